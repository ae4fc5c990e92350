/*
 * Sets an image's colour filter or alpha on RemoteViews by naming setColorFilter or setImageAlpha
 * for the view to call.
 */
package yo.widget.util;

import android.widget.RemoteViews;

public class TintHelper {

	public static void setColorFilter(RemoteViews remoteViews, int viewId, int color) {
		remoteViews.setInt(viewId, "setColorFilter", color);
	}

	public static void setAlpha(RemoteViews remoteViews, int viewId, int alpha) {
		remoteViews.setInt(viewId, "setImageAlpha", alpha);
	}

}
