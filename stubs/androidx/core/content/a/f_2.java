// Stand-in for androidx.core's ResourcesCompat, under the name the app calls it by.
package androidx.core.content.a;

import android.content.res.Resources;

public final class f_2 {
	public static int b(Resources resources, int id, Resources.Theme theme) {
		return resources.getColor(id, theme);
	}
}
