/*
 * Checks IconStyles.applyStyle on a widget RemoteViews layout that Robolectric inflates, so the
 * shown drawable, alpha and colour filter can be read back. shape shows plain white icons at alpha
 * 0xcc (about 80 percent), colorBright swaps some icons for bright variants at full alpha, and
 * other styles keep the given icon.
 */
package yo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yo.app.R;

@RunWith(RobolectricTestRunner.class)
public class IconStylesTest {

	/** Styles the icon on a widget layout, applies it, checks the shown icon, alpha and filter. */
	static void check(String style, int iconRes, int shownRes, int alpha, int filter) {
		Context context = RuntimeEnvironment.getApplication();
		// activity_list_item supplies an ImageView with id android.R.id.icon for the style to act
		// on.
		RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.activity_list_item);
		IconStyles.applyStyle(views, android.R.id.icon, style, iconRes);
		ImageView icon = views.apply(context, new FrameLayout(context)).findViewById(android.R.id.icon);
		// Robolectric's shadow records which resource the drawable was loaded from.
		assertEquals(shownRes, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(alpha, icon.getImageAlpha());
		// PorterDuffColorFilter compares by colour and mode; unfiltered cases expect transparent
		// white, 0x00ffffff.
		assertEquals(new PorterDuffColorFilter(filter, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
	}

	@Test
	public void shapeShowsWhiteIconsAtEightyPercent() {
		check("shape", R.drawable.weather_icons_color_large_15, R.drawable.weather_icons_large_15, 0xcc, 0xffffffff);
		// Icon 05 keeps its colour resource under shape but still gets the white filter and alpha.
		check("shape", R.drawable.weather_icons_color_large_05, R.drawable.weather_icons_color_large_05, 0xcc, 0xffffffff);
	}

	@Test
	public void colorBrightSwapsForBrightVariants() {
		check("colorBright", R.drawable.weather_icons_color_large_05, R.drawable.weather_icons_color_bright_large_05, 255, 0x00ffffff);
		check("colorBright", R.drawable.weather_icons_color_large_10, R.drawable.weather_icons_color_bright_large_10, 255, 0x00ffffff);
		// Icons 13 and 16 both map to bright 20, so the swap is not one to one.
		check("colorBright", R.drawable.weather_icons_color_large_13, R.drawable.weather_icons_color_bright_large_20, 255, 0x00ffffff);
		check("colorBright", R.drawable.weather_icons_color_large_16, R.drawable.weather_icons_color_bright_large_20, 255, 0x00ffffff);
		check("colorBright", R.drawable.weather_icons_color_large_21, R.drawable.weather_icons_color_bright_large_21, 255, 0x00ffffff);
		// Icon 00 keeps its colour resource.
		check("colorBright", R.drawable.weather_icons_color_large_00, R.drawable.weather_icons_color_large_00, 255, 0x00ffffff);
	}

	@Test
	public void otherStylesShowTheGivenIcon() {
		check("color", R.drawable.weather_icons_color_large_15, R.drawable.weather_icons_color_large_15, 255, 0x00ffffff);
		// The default icon for shape is colour icon 00.
		assertEquals(R.drawable.weather_icons_color_large_00, IconStyles.getDefaultIcon("shape"));
	}
}
