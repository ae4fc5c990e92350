// Stand-in for androidx.appcompat's AppCompatImageView: a plain ImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {
	/**
	 * The only constructor here, and it adds no tint or background handling, unlike the library
	 * class, which also offers one- and two-argument constructors.
	 */
	public AppCompatImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}
}
