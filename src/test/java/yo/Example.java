/*
 * Prints what three parts give under Robolectric: the tint a YoImageView takes from its yoTint
 * attribute, the icon resource and alpha each widget icon style leaves after the RemoteViews are
 * inflated, and the temperature a MomentModel computes from two forecast points.
 */
package yo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rs.lib.time.TimeUtil;
import yo.app.R;
import yo.lib.android.view.YoImageView;
import yo.lib.model.location.Location;
import yo.lib.model.location.moment.MomentModel;
import yo.lib.model.location.weather.WeatherPoint;
import yo.widget.IconStyles;

/** Runs each part once and prints what it gives: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		YoImageView view = new YoImageView(context, Robolectric.buildAttributeSet()
				.addAttribute(yo.lib.R.attr.yoTint, "@android:color/holo_red_dark").build());
		System.out.printf("YoImageView tint: #%08x%n", view.getImageTintList().getDefaultColor());

		// Each style gets a fresh RemoteViews, so one style's filter or alpha can't carry into the
		// next.
		for (String style : new String[] {"shape", "colorBright", "color"}) {
			RemoteViews views = new RemoteViews(context.getPackageName(), android.R.layout.activity_list_item);
			IconStyles.applyStyle(views, android.R.id.icon, style, R.drawable.weather_icons_color_large_15);
			// Inflating into a throwaway parent is what lets the drawable and alpha be read back
			// from a real ImageView.
			ImageView icon = views.apply(context, new FrameLayout(context)).findViewById(android.R.id.icon);
			System.out.printf("%s icon for colour 15: %s, alpha %d%n", style,
					context.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()), icon.getImageAlpha());
		}

		long now = TimeUtil.now(), hour = 3600_000;
		Location location = new Location();
		location.weather.forecast.setDataProviderId("yr");
		for (int i = 0; i < 2; i++) {
			// Two hour-long points, 3 to 4 h and 4 to 5 h ahead, at 10 and 20 degrees, added in
			// time order so the first links to the second.
			WeatherPoint point = new WeatherPoint(now + (3 + i) * hour, now + (4 + i) * hour);
			point.getWeather().have = true;
			point.getWeather().temperature.setValue(10 + 10 * i);
			location.weather.forecast.addForecastPoint(point);
		}
		MomentModel model = new MomentModel(location);
		// 3 h 15 min is a quarter into the first point; the controller test with this same setup
		// expects 10 + (20 - 10) x 0.25 = 12.5, from source forecast and provider yr.
		model.moment.setTime(now + 3 * hour + hour / 4);
		model.apply();
		System.out.printf("Weather in 3 h 15 min: %s from %s, %.1f degrees%n",
				model.weather.getSource(), model.weather.providerId, model.weather.temperature.value);
	}
}
