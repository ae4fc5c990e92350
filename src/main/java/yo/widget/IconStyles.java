/*
 * Tints a widget icon through RemoteViews by style name and may swap its drawable; the image
 * resource is set last so any swap takes effect.
 */
package yo.widget;

import android.graphics.Color;
import android.widget.RemoteViews;

import yo.app.R;
import yo.widget.util.TintHelper;

public class IconStyles {

	public static void applyStyle(RemoteViews remoteViews, int iconViewId, String iconsStyleName, int iconRes) {
		if ("shape".equals(iconsStyleName)) {
			TintHelper.setColorFilter(remoteViews, iconViewId, Color.WHITE);
			// Only this one colored drawable is replaced under the shape style; all others pass
			// through unchanged.
			if (iconRes == R.drawable.weather_icons_color_large_15) iconRes = R.drawable.weather_icons_large_15;
			TintHelper.setAlpha(remoteViews, iconViewId, 0xcc);
		}
		else if ("colorBright".equals(iconsStyleName)) {
			// The offset shift below relies on bright ids 05 to 10 keeping the same spacing as the
			// color ids.
			TintHelper.setColorFilter(remoteViews, iconViewId, 0x00ffffff);
			// Swap colored icons for their bright variants where one exists
			if (iconRes >= R.drawable.weather_icons_color_large_05 && iconRes <= R.drawable.weather_icons_color_large_10)
				iconRes += R.drawable.weather_icons_color_bright_large_05 - R.drawable.weather_icons_color_large_05;
			// Every id from 13 through 16 maps to the single bright drawable 20.
			if (iconRes >= R.drawable.weather_icons_color_large_13 && iconRes <= R.drawable.weather_icons_color_large_16)
				iconRes = R.drawable.weather_icons_color_bright_large_20;
			if (iconRes == R.drawable.weather_icons_color_large_21)
				iconRes = R.drawable.weather_icons_color_bright_large_21;
			TintHelper.setAlpha(remoteViews, iconViewId, 255);
		}
		else {
			// Unknown or null style names land here, since equals is called on the literal.
			TintHelper.setColorFilter(remoteViews, iconViewId, 0x00ffffff);
			TintHelper.setAlpha(remoteViews, iconViewId, 255);
		}
		remoteViews.setImageViewResource(iconViewId, iconRes);
	}

	public static int getDefaultIcon(String iconsStyleName) {
		// Returns the same drawable whatever style name is passed.
		return R.drawable.weather_icons_color_large_00;
	}

}
