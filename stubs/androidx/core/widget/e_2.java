// Stand-in for androidx.core's ImageViewCompat, under the name the app calls it by.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class e_2 {
	public static void a(ImageView view, ColorStateList tint) {
		view.setImageTintList(tint);
	}
}
