/*
 * Drives the MomentWeatherController through a MomentModel on one Location: a current reading of 5
 * degrees from provider station, plus forecast points each test adds as offsets from a captured
 * now. The helpers pin the moment or make it live and call apply(), after which the tests read
 * model.weather. Each test gets fresh instance fields, so only the static RsLib.forecastFallback
 * could leak between tests, and the @After method resets it.
 */
package yo.lib.model.location.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rs.lib.RsLib;
import rs.lib.g.Event;
import rs.lib.time.TimeUtil;

import yo.lib.model.location.Location;
import yo.lib.model.location.weather.CurrentWeather;
import yo.lib.model.location.weather.ForecastWeather;
import yo.lib.model.location.weather.WeatherPoint;
import yo.lib.model.weather.model.MomentWeather;

@RunWith(RobolectricTestRunner.class)
public class MomentWeatherControllerTest {
    /**
     * Milliseconds, the unit of TimeUtil.now().
     */
    static final long MIN = 60_000, HOUR = 60 * MIN;
    /**
     * Captured once; points and fixed moments are offsets from it, while live moments read the
     * clock again.
     */
    final long now = TimeUtil.now();
    final Location location = new Location();
    final CurrentWeather current = location.weather.current;
    final ForecastWeather forecast = location.weather.forecast;
    final MomentModel model = new MomentModel(location);

    {
        current.weather.have = true;
        current.weather.temperature.setValue(5);
        current.setLastResponseProviderId("station");
        current.setWeatherLink("current-link");
        forecast.setDataProviderId("yr");
    }

    @After
    public void liveFallbackOff() {
        // Static, so leaving it true would turn fallback on for later tests.
        RsLib.forecastFallback = false;
    }

    /**
     * Each call appends to the forecast, so calls must come in time order for the next links to
     * match.
     */
    WeatherPoint point(long start, long end, float temperature, String clouds) {
        WeatherPoint point = new WeatherPoint(now + start, now + end);
        point.getWeather().have = true;
        point.getWeather().temperature.setValue(temperature);
        point.getWeather().sky.clouds.setValue(clouds);
        forecast.addForecastPoint(point);
        return point;
    }

    MomentWeather at(long offset) {
        // setTime marks the delta's moment flag; apply() then recomputes and drops the delta.
        model.moment.setTime(now + offset);
        model.apply();
        return model.weather;
    }

    MomentWeather live() {
        model.moment.setLive();
        model.apply();
        return model.weather;
    }

    @Test
    public void momentWeatherComesFromCurrentAndForecast() {
        point(3 * HOUR, 4 * HOUR, 10, "clear");
        point(4 * HOUR, 5 * HOUR, 20, "clear");
        MomentWeather weather = at(3 * HOUR + 15 * MIN);
        // 15 minutes is a quarter into the first point, moving toward the next point's 20: 10 +
        // (20 - 10) x 0.25 = 12.5.
        assertEquals(12.5f, weather.temperature.value, 0.001);
        assertEquals("forecast", weather.getSource());
        assertEquals("yr", weather.providerId);
        // Live switches to the current reading, and provider and link then come from
        // CurrentWeather.
        weather = live();
        assertEquals(5f, weather.temperature.value, 0);
        assertEquals("current", weather.getSource());
        assertEquals("station", weather.providerId);
        assertEquals("current-link", weather.link);
    }

    @Test
    public void pastTakesCurrentWithinTwoHoursElseClears() {
        current.setExpired(true);
        // An hour back the expired current reading is still used and carries its expired flag;
        // three hours back gives empty weather with temperature NaN.
        assertTrue(at(-HOUR).isExpired());
        assertEquals(5f, model.weather.temperature.value, 0);
        assertFalse(at(-3 * HOUR).have);
        assertFalse(model.weather.temperature.isProvided());
    }

    @Test
    public void forecaNearNowBlendsOverHalfAnHour() {
        forecast.setDataProviderId("foreca");
        point(-HOUR, 3 * HOUR, 20, "clear");
        // 45 min ahead already gives the point's own 20 degrees.
        assertEquals(20f, at(45 * MIN).temperature.value, 0);
        // 15 min ahead is halfway through the half-hour blend from the current reading: 5 + (20 -
        // 5) x 0.5 = 12.5.
        assertEquals(12.5f, at(15 * MIN).temperature.value, 0.01);
    }

    @Test
    public void otherProvidersNearNowBlendOverTheSecondHour() {
        // With no forecast, 90 min ahead still shows the current reading.
        assertEquals(5f, at(90 * MIN).temperature.value, 0);
        point(-HOUR, 3 * HOUR, 20, "clear");
        // Within the first hour the current 5 degrees win even though a point covers the moment.
        assertEquals(5f, at(30 * MIN).temperature.value, 0);
        // 90 min ahead is halfway through the second hour: 5 + (20 - 5) x 0.5 = 12.5.
        assertEquals(12.5f, at(90 * MIN).temperature.value, 0.01);
    }

    @Test
    public void laterMomentsFollowTheForecastPoints() {
        // With no points and no current reach, 3 h ahead has no weather.
        assertFalse(at(3 * HOUR).have);
        point(3 * HOUR, 4 * HOUR, 10, "clear");
        point(4 * HOUR, 5 * HOUR, 20, "overcast");
        point(5 * HOUR, 6 * HOUR, 30, "overcast");
        // Before the first point the current 5 degrees are still shown.
        assertEquals(5f, at(2 * HOUR + 30 * MIN).temperature.value, 0);
        // 10 minutes into a clear point followed by overcast, no change has started and no next
        // clouds are set.
        assertEquals(0f, at(3 * HOUR + 10 * MIN).sky.getCloudsTransitionPhase(), 0);
        assertNull(model.weather.sky.cloudsNext.getValue());
        // 40 minutes in, the change to the next point's overcast is half done.
        assertEquals(0.5f, at(3 * HOUR + 40 * MIN).sky.getCloudsTransitionPhase(), 0.01);
        assertEquals("overcast", model.weather.sky.cloudsNext.getValue());
        // An overcast point followed by overcast has no pending change.
        assertNull(at(4 * HOUR + 50 * MIN).sky.cloudsNext.getValue());
        assertEquals(30f, at(5 * HOUR + 30 * MIN).temperature.value, 0);
        // 6 h is the last point's exclusive end, so no point covers it.
        assertFalse(at(6 * HOUR).have);
    }

    @Test
    public void liveFallsBackToForecastWhenTheAppAllowsIt() {
        point(-HOUR, HOUR, 20, "clear");
        current.setExpired(true);
        // An expired current reading alone doesn't switch live weather to the forecast while
        // fallback is off.
        assertEquals("current", live().getSource());
        RsLib.forecastFallback = true;
        // The flag change sends no event, so invalidate() is what makes the next apply recompute.
        model.weatherController.invalidate();
        assertEquals("forecast", live().getSource());
        // The replaced current data's status is kept in originalWeather.
        assertTrue(model.weather.originalWeather.have);
        assertTrue(model.weather.originalWeather.expired);
        current.setExpired(false);
        current.weather.have = false;
        // Dispatching the location change is how the controller sees that current data is gone;
        // afterwards originalWeather reports no current data.
        location.onChange.dispatch(new Event());
        assertEquals(20f, live().temperature.value, 0);
        assertFalse(model.weather.originalWeather.have);
    }

    @Test
    public void oldNowcastingGivesWayToTheForecaPoint() {
        RsLib.forecastFallback = true;
        current.setLastResponseProviderId("foreca-nowcasting");
        current.setUpdateTime(now - 20 * MIN);
        point(-HOUR, HOUR, 20, "clear");
        // With a yr forecast, 20-minute-old nowcasting stays in use.
        assertEquals("current", live().getSource());
        forecast.setDataProviderId("foreca");
        model.weatherController.invalidate();
        // A foreca forecast still keeps 20-minute-old nowcasting.
        assertEquals("current", live().getSource());
        current.setUpdateTime(now - 2 * HOUR);
        model.weatherController.invalidate();
        // Two hours old, nowcasting yields to the foreca point, and originalWeather records that
        // current data was replaced.
        assertEquals("forecast", live().getSource());
        assertEquals("current", model.weather.originalWeather.source);
        current.setUpdateTime(now - 5 * MIN);
        model.weatherController.invalidate();
        // Five minutes old, nowcasting is used again.
        assertEquals("current", live().getSource());
    }

    @Test
    public void liveNowcastingTicksEveryMinuteUntilItEnds() {
        current.setLastResponseProviderId("foreca-nowcasting");
        live();
        // Live with nowcasting, a minute of main-looper time fires a tick that marks the weather
        // delta.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(model.requestDelta().weather);
        at(HOUR);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        // A fixed moment stops the ticks: two more minutes leave the fresh delta unmarked.
        assertFalse(model.requestDelta().weather);
        live();
        model.weatherController.dispose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        // After dispose() no tick marks the delta even while live.
        assertFalse(model.requestDelta().weather);
    }

    @Test
    public void limitedFromTheGivenDayCount() {
        // 48 h ahead is always two GMT calendar days by TimeUtil.daysBetween; the test expects a
        // count of 2 to mark it limited, 3 not to, and -1 to turn limiting off.
        model.weatherController.setLimitedDaysCount(2);
        assertTrue(at(48 * HOUR).isLimited());
        model.weatherController.setLimitedDaysCount(3);
        assertFalse(at(48 * HOUR).isLimited());
        model.weatherController.setLimitedDaysCount(-1);
        assertFalse(at(48 * HOUR).isLimited());
    }

    @Test
    public void debugWeatherOverridesUntilDropped() {
        current.weather.visibility.setValue(10000);
        // The debug weather replaces the computed one on each apply until set to null.
        MomentWeather debug = model.weatherController.getDebugWeather();
        debug.temperature.setValue(30);
        debug.sky.precipitation.kind = "rain";
        debug.sky.thunderstorm.setValue(true);
        debug.apply();
        MomentWeather weather = live();
        assertEquals(30f, weather.temperature.value, 0);
        // Visibility from the current reading doesn't carry into the debug result.
        assertFalse(weather.visibility.isProvided());
        // Clouds and description are filled from the debug precipitation and thunderstorm, though
        // the test never set them.
        assertEquals("overcast", weather.sky.clouds.getValue());
        assertEquals("Thunderstorm", weather.sky.description.getValue());
        model.weatherController.setDebugWeather(null);
        model.apply();
        // Dropping the debug weather restores the current 5 degrees in the same MomentWeather
        // object.
        assertEquals(5f, weather.temperature.value, 0);
    }

    @Test
    public void changesMarkTheDeltaWhileEnabled() {
        model.apply();
        current.weather.temperature.setValue(7);
        model.apply();
        // Editing a part without a location event isn't noticed, so apply keeps 5.
        assertEquals(5f, model.weather.temperature.value, 0);
        location.onChange.dispatch(new Event());
        assertTrue(model.requestDelta().weather);
        // The location change marks only the weather flag.
        assertFalse(model.requestDelta().moment);
        model.apply();
        assertEquals(7f, model.weather.temperature.value, 0);
        model.moment.setTime(now);
        assertTrue(model.requestDelta().moment);
        model.apply();
        // Once disabled, neither the location nor the moment signal marks the delta.
        model.weatherController.setEnabled(false);
        location.onChange.dispatch(new Event());
        model.moment.setLive();
        assertFalse(model.requestDelta().weather);
        location.weather = null;
        // With location.weather null, enabling again throws.
        assertThrows(RuntimeException.class, () -> model.weatherController.setEnabled(true));
    }
}
