// Stand-in for androidx.core's ContextCompat, under the name the app calls it by.
package androidx.core.content;

import android.content.Context;

public final class b_2 {
	public static int c(Context context, int id) {
		return context.getColor(id);
	}
}
