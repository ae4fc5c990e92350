/*
 * Keeps one MomentWeather in step with the host's moment and its location's current and forecast
 * weather. Location, moment and debug-weather events, plus a one-minute timer in live nowcasting
 * mode, only mark the controller invalid and set the host delta's weather flag. The actual rebuild
 * happens lazily in apply(). It first updates the timer, then picks current, forecast, a blend of
 * both, or cleared data depending on how far the moment lies from now and on the provider. Debug
 * values are then laid over the result. setEnabled(true) registers the listeners and requires the
 * host location to have weather.
 */
package yo.lib.model.location.moment;

import java.util.Objects;

import rs.lib.RsError;
import rs.lib.RsLib;
import rs.lib.g.Event;
import rs.lib.g.EventListener;
import rs.lib.time.TimeUtil;
import rs.lib.util.Timer;

import yo.lib.model.location.weather.CurrentWeather;
import yo.lib.model.location.weather.ForecastWeather;
import yo.lib.model.location.weather.LocationWeather;
import yo.lib.model.location.weather.WeatherPoint;
import yo.lib.model.weather.model.MomentWeather;
import yo.lib.model.weather.model.MomentWeatherOriginal;
import yo.lib.model.weather.model.part.Clouds;
import yo.lib.model.weather.model.part.Wind;

public class MomentWeatherController {
    /**
     * 900 seconds is 15 minutes; nowcasting current data younger than this is shown directly.
     */
    private static final long NOWCASTING_EXPIRATION_AGE_SEC = 900;
    private MomentModel myHost;
    private MomentWeather myWeather;
    /**
     * Optional override values, laid over the computed weather in every validate; their change
     * events invalidate the controller.
     */
    private MomentWeather myDebugWeather;
    /**
     * Created only the first time live mode is seen; after that it is paused and resumed, not
     * recreated.
     */
    private Timer myLiveTimer;
    private EventListener<Event> onLocationChange = new EventListener<Event>() {
        @Override
        public void onEvent(Event event) {
            MomentWeatherController.this.invalidate();
        }
    };
    private EventListener<Event> onMomentChange = new EventListener<Event>() {
        @Override
        public void onEvent(Event event) {
            // A moment change flags the delta's moment part as well as its weather part.
            MomentWeatherController.this.myHost.requestDelta().moment = true;
            MomentWeatherController.this.invalidate();
        }
    };
    private EventListener<Event> onLocationWeatherTaskLaunch = new EventListener<Event>() {
        @Override
        public void onEvent(Event event) {
        }
    };
    private EventListener<Event> onLiveTick = new EventListener<Event>() {
        @Override
        public void onEvent(Event event) {
            RsLib.log("MomentWeatherController.onLiveTick()");
            MomentWeatherController.this.invalidate();
        }
    };
    private EventListener<Event> onDebugWeatherChange = new EventListener<Event>() {
        @Override
        public void onEvent(Event event) {
            MomentWeatherController.this.invalidate();
        }
    };

    /**
     * False means the next apply() must rebuild myWeather.
     */
    private boolean myIsValid = false;
    private boolean myIsEnabled = false;

    /**
     * -1 turns limiting off; any other value is a day count checked in updateWeather.
     */
    private int myLimitedDaysCount = -1;

    public MomentWeatherController(MomentModel host, MomentWeather weather) {
        myHost = host;
        myWeather = weather;
    }

    /**
     * apply() must not be called after this, because validate dereferences myWeather, which is now
     * null.
     */
    public void dispose() {
        setEnabled(false);
        myWeather = null;
        if (myLiveTimer != null) {
            myLiveTimer.onTick.remove(onLiveTick);
            myLiveTimer.stop();
            myLiveTimer = null;
        }

        if (myDebugWeather != null) {
            myDebugWeather.onChange.remove(onDebugWeatherChange);
            myDebugWeather = null;
        }
    }

    public void setEnabled(boolean isEnabled) {
        // Returning early on an unchanged state keeps listeners from being added twice.
        if (myIsEnabled == isEnabled) return;

        myIsEnabled = isEnabled;

        // Both enabling and disabling need location.weather to be non-null, since they touch its
        // onNewTask.
        if (myHost.location.weather == null) {
            throw new RuntimeException("myHost.location.weather is null");
        }

        if (!isEnabled) {
            myHost.location.onChange.remove(onLocationChange);
            myHost.location.weather.onNewTask.remove(onLocationWeatherTaskLaunch);
            myHost.moment.onChange.remove(onMomentChange);
        } else {
            myHost.location.onChange.add(onLocationChange);
            myHost.location.weather.onNewTask.add(onLocationWeatherTaskLaunch);
            myHost.moment.onChange.add(onMomentChange);

            // Enabling marks the weather invalid, so the next apply() builds it from the current
            // state.
            invalidate();
        }
    }

    public void invalidate() {
        myIsValid = false;

        MomentModelDelta delta = myHost.requestDelta();
        // Without a delta the weather flag is not set, but myIsValid stays false, so a later
        // apply() still rebuilds.
        if (delta == null) {
            RsLib.error("MomentWeatherController, delta is null");
            return;
        }

        delta.weather = true;
    }

    public void apply() {
        // A rebuild happens at most once for each invalidation, however many times apply() is
        // called.
        if (myIsValid) return;

        validate();
        myIsValid = true;
    }

    /**
     * The debug override runs after the weather is chosen so its values win. myWeather.apply()
     * comes last so it sees the final content.
     */
    private void validate() {
        updateLiveTimer();
        updateWeather();
        debugOverrideWeather();

        myWeather.apply();
    }

    private void updateWeather() {
        // originalWeather is reset on each pass; only paths through fillOriginal fill it again.
        myWeather.originalWeather.clear();

        if (myHost.moment.isLive()) {
            updateLiveWeather();
            return;
        }

        LocationWeather weather = myHost.location.weather;

        long momentTime = myHost.moment.getTime();
        long nowTime = TimeUtil.now();

        long limitedStartTime = myHost.moment.getLimitedStartTime();
        long limitedFinishTime = myHost.moment.getLimitedFinishTime();

        // -1 never limits; otherwise limited once TimeUtil.daysBetween(finish, start) reaches myLimitedDaysCount.
        myWeather.setLimited(myLimitedDaysCount != -1 && TimeUtil.daysBetween(limitedFinishTime, limitedStartTime) >= myLimitedDaysCount);

        // Positive for future moments: a moment 90 minutes ahead gives 1.5, one 30 minutes ago
        // gives -0.5.
        float hoursBeforeNow = (float) (momentTime - nowTime) / 1000 / 60 / 60;
        // Past and present moments only show current weather when within the snap radius; older
        // moments get cleared weather.
        if (hoursBeforeNow <= 0) {
            float valueToSnapToCurrentWeather = MomentWeather.CURRENT_WEATHER_ADVANTAGE_RADIUS_HOURS;
            if (Math.abs(hoursBeforeNow) < valueToSnapToCurrentWeather) {
                reflectCurrent();
                return;
            }

            myWeather.clear();
            return;
        }

        // future
        ForecastWeather forecast = weather.forecast;

        WeatherPoint forecastPoint = forecast.findForecastPointForGmt(momentTime);

        float valueToSnapToCurrentWeather = MomentWeather.CURRENT_WEATHER_ADVANTAGE_RADIUS_HOURS;
        float cloudsTransitionTimeHours = MomentWeather.DEFAULT_CLOUD_TRANSITION_TIME_HOURS;

        if (Math.abs(hoursBeforeNow) < valueToSnapToCurrentWeather) {
            // close to now

            if (forecastPoint == null) {
                updateLiveWeather();
                return;
            }

            boolean isForeca = "foreca".equals(forecast.getDataProviderId());
            long fromTime;
            long toTime;

            if (isForeca) {
                // For this provider, a moment more than half an hour ahead uses the forecast
                // point. Closer moments blend over the 30 minutes from now. For example, 15
                // minutes ahead gives phase 15/30 = 0.5 over a 30-minute span.
                if (hoursBeforeNow > 0.5) {
                    reflectForecast(momentTime, forecastPoint);
                    return;
                }

                fromTime = nowTime;
                toTime = (long) (nowTime + 60d * 30 * 1000);
            } else {
                // For other providers, live weather is kept until the last cloud-transition hours
                // of the snap radius. The blend then runs from the start of that window (phase 0)
                // to the radius itself (phase 1).
                if (hoursBeforeNow < valueToSnapToCurrentWeather - cloudsTransitionTimeHours) {
                    updateLiveWeather();
                    return;
                }

                fromTime = (long) (nowTime + (valueToSnapToCurrentWeather - cloudsTransitionTimeHours) * 1000d * 60 * 60);
                toTime = (long) (nowTime + valueToSnapToCurrentWeather * 1000d * 60 * 60);
            }

            float phase = (float) (momentTime - fromTime) / (toTime - fromTime);
            long phaseLengthMinutes = (long) ((toTime - fromTime) / 1000d / 60d);
            interpolateBetweenCurrentAndForecast(phase, forecastPoint, phaseLengthMinutes);
            return;
        }

        WeatherPoint firstForecastPoint = null;
        if (forecast.getForecastPoints().size() != 0) {
            firstForecastPoint = forecast.getForecastPoints().get(0);
        }

        // A future moment beyond the snap radius but earlier than the first forecast point still
        // shows live weather.
        boolean isBeforeFirstForecastPoint = forecastPoint == null && firstForecastPoint != null && momentTime < firstForecastPoint.getStart();
        if (isBeforeFirstForecastPoint) {
            // use current for now
            updateLiveWeather();
            return;
        }

        if (!forecast.have()) {
            myWeather.clear();
            return;
        }

        if (forecastPoint == null) {
            // too far away
            myWeather.clear();
            return;
        }

        reflectForecast(momentTime, forecastPoint);
    }

    private void updateLiveWeather() {
        CurrentWeather current = myHost.location.weather.current;
        // When forecastFallback is off, live weather is always the plain current data.
        if (RsLib.forecastFallback) {
            // Only when RsLib.forecastFallback is set are expired or empty current data replaced by the
            // forecast point for now.
            if (current.isExpired() || RsLib.forecastFallback && !current.have()) {
                updateLiveWeatherFromForecast();
                return;
            }

            // Nowcasting data gets its own age-based choice between current and forecast.
            if ("foreca-nowcasting".equals(current.getLastResponseProviderId())) {
                updateLiveWeatherOfNowcasting();
                return;
            }
        }

        reflectCurrent();
    }

    private void updateLiveWeatherOfNowcasting() {
        CurrentWeather current = myHost.location.weather.current;

        long nowTime = TimeUtil.now();

        long updateTime = current.getUpdateTime();
        long dataAge = nowTime - updateTime;
        // An update time later than now is treated as age 0.
        if (dataAge < 0) dataAge = 0;
        if (dataAge < 1000 * NOWCASTING_EXPIRATION_AGE_SEC) {
            reflectCurrent();
            return;
        }

        ForecastWeather forecast = myHost.location.weather.forecast;
        if (!"foreca".equals(forecast.getDataProviderId())) {
            reflectCurrent();
            return;
        }

        // foreca, let's give chance to point for current time
        WeatherPoint point = forecast.findForecastPointForGmt(nowTime);
        if (point == null) {
            reflectCurrent();
            return;
        }

        long pointLength = point.getEnd() - point.getStart();
        // adjust expiration age for foreca
        if (dataAge < 1000 * 60 * 60 && pointLength > 1000 * 60 * 30) {
            reflectCurrent();
            return;
        }

        // Records the current data's status in originalWeather before the forecast for now
        // replaces what is shown.
        fillOriginal(current);
        reflectForecast(nowTime);
    }

    private void updateLiveWeatherFromForecast() {
        CurrentWeather current = myHost.location.weather.current;
        fillOriginal(current);

        long nowTime = TimeUtil.now();
        reflectForecast(nowTime);
    }

    private void interpolateBetweenCurrentAndForecast(float phase, WeatherPoint forecastPoint, long pointLengthMinutes) {
        // make it as current first

        updateLiveWeather();

        MomentWeather forecastWeather = forecastPoint.getWeather();
        interpolateWeather(phase, myWeather, forecastWeather, pointLengthMinutes);
    }

    private void reflectCurrent() {
        CurrentWeather current = myHost.location.weather.current;

        myWeather.setContent(current.getWeather());
        // The expired flag is copied from the current data, unlike the forecast path, which always
        // clears it.
        myWeather.setExpired(current.isExpired());
        myWeather.setSource("current");
        myWeather.providerId = current.getLastResponseProviderId();
        myWeather.link = current.getWeatherLink();
    }

    private void reflectForecast(long gmt) {
        ForecastWeather forecast = myHost.location.weather.forecast;
        WeatherPoint forecastPoint = forecast.findForecastPointForGmt(gmt);
        // With no point for gmt, myWeather keeps whatever content it already had.
        if (forecastPoint == null) return;
        reflectForecast(gmt, forecastPoint);
    }

    private void reflectForecast(long gmt, WeatherPoint forecastPoint) {
        ForecastWeather forecast = myHost.location.weather.forecast;
        RsError error = forecast.error;
        // An existing error is only overwritten when the forecast has one; it is not cleared here.
        if (error != null) myWeather.setError(error);

        myWeather.setContent(forecastPoint.getWeather());
        myWeather.apply();

        myWeather.setExpired(false);
        myWeather.updateTime.value = forecast.getUpdateTime();
        myWeather.setSource("forecast");
        myWeather.providerId = forecast.getDataProviderId();
        myWeather.link = forecast.getWeatherLink();

        // The last point has no successor, so its values are shown without interpolation.
        if (forecastPoint.getNext() == null) return;

        long start = forecastPoint.getStart();
        long end = forecastPoint.getEnd();
        long diffMs = end - start;
        // For a 60-minute point with gmt 15 minutes after its start, this gives 0.25.
        float pointProgress = (float) (gmt - start) / diffMs;

        MomentWeather nextWeather = forecastPoint.getNext().getWeather();
        long pointLengthMinutes = (long) (diffMs / 1000d / 60d);
        interpolateWeather(pointProgress, myWeather, nextWeather, pointLengthMinutes);
    }

    private void interpolateWeather(float t, MomentWeather toInterpolate, MomentWeather nextWeather, long pointLengthMinutes) {
        toInterpolate.temperature.interpolate(nextWeather.temperature, t);
        Wind wind = toInterpolate.wind;
        Wind nextWind = nextWeather.wind;
        wind.speed.interpolate(nextWind.speed, t);
        wind.gustsSpeed.interpolate(nextWind.gustsSpeed, t);
        wind.direction.interpolate(nextWind.direction, t);
        toInterpolate.pressure.interpolate(nextWeather.pressure, t);
        toInterpolate.humidity.interpolate(nextWeather.humidity, t);

        // Visibility and clouds only change during the final 40 minutes of the span. The other
        // values blend across the whole span.
        float cloudsTransitionDuration = 40;
        // e.g. last 40 minutes of hour
        float sinceFewMinutes = (long) (pointLengthMinutes * t) - (pointLengthMinutes - cloudsTransitionDuration);
        float t2 = sinceFewMinutes / cloudsTransitionDuration;
        // t2 is capped at 1 because t above 1 would overshoot.
        if (t2 > 1) t2 = 1;

        if (t2 >= 0) {
            toInterpolate.visibility.interpolate(nextWeather.visibility, t2);

            Clouds clouds = toInterpolate.sky.clouds;
            Clouds nextClouds = nextWeather.sky.clouds;

            // A cloud transition is only set up when the two cloud values differ.
            if (!Objects.equals(clouds.getValue(), nextClouds.getValue())) {
                // clouds
                toInterpolate.sky.setCloudsTransitionPhase(t2);
                toInterpolate.sky.cloudsNext.setString(nextClouds);
            }
        }
    }

    private void updateLiveTimer() {
        CurrentWeather current = myHost.location.weather.current;
        // Live mode needs both myHost.moment.isLive() and current data from foreca-nowcasting.
        boolean isLiveMode = myHost.moment.isLive() && "foreca-nowcasting".equals(current.getLastResponseProviderId());

        if (myLiveTimer == null) {
            if (!isLiveMode) {
                return;
            }

            // Each tick, every 60 000 ms, invalidates the weather so nowcasting data is
            // re-evaluated.
            myLiveTimer = new Timer(60000);
            myLiveTimer.onTick.add(onLiveTick);
            myLiveTimer.start();
        } else {
            // The existing timer is paused or resumed to follow the mode.
            myLiveTimer.setRunning(isLiveMode);
        }
    }

    private void debugOverrideWeather() {
        // Only fields the debug weather provides replace computed ones; everything else stays.
        if (myDebugWeather == null) return;

        MomentWeather dstWeather = myWeather;
        MomentWeather srcWeather = myDebugWeather;

        if (srcWeather.have) {
            dstWeather.have = true;
        }

        if (srcWeather.temperature.isProvided()) {
            dstWeather.temperature.setNumber(srcWeather.temperature);
        }

        if (srcWeather.sky.clouds.getValue() != null) {
            dstWeather.sky.clouds.setString(srcWeather.sky.clouds);
        }

        if (srcWeather.sky.precipitation.isProvided()) {
            dstWeather.sky.precipitation.setContent(srcWeather.sky.precipitation);
            // Debug precipitation drops the computed visibility.
            dstWeather.visibility.clear();
        }

        if (srcWeather.sky.thunderstorm.isProvided()) {
            dstWeather.sky.thunderstorm.setContent(srcWeather.sky.thunderstorm);
            dstWeather.sky.description.setValue("Thunderstorm");

            if (srcWeather.sky.thunderstorm.have()) {
                // An active debug thunderstorm forces overcast clouds, even over debug clouds set
                // above.
                dstWeather.sky.clouds.setValue("overcast");
            }
        }

        if (srcWeather.wind.speed.isProvided()) {
            dstWeather.wind.speed.setNumber(srcWeather.wind.speed);
            dstWeather.wind.speed.calm = srcWeather.wind.speed.calm;
            dstWeather.wind.gustsSpeed.setNumber(srcWeather.wind.gustsSpeed);
        }

        if (srcWeather.wind.direction.isProvided()) {
            dstWeather.wind.direction.setNumber(srcWeather.wind.direction);
            dstWeather.wind.direction.variable = srcWeather.wind.direction.variable;
        }

        if (srcWeather.visibility.isProvided()) {
            dstWeather.visibility.set(srcWeather.visibility);
        }

        if (srcWeather.humidity.isProvided()) {
            dstWeather.humidity.setNumber(srcWeather.humidity);
        }
    }

    public void setDebugWeather(MomentWeather weather) {
        // The listener moves from the old debug weather to the new one, so only the current one
        // can invalidate.
        if (myDebugWeather != null) myDebugWeather.onChange.remove(onDebugWeatherChange);
        myDebugWeather = weather;
        if (weather != null) weather.onChange.add(onDebugWeatherChange);
        invalidate();
    }

    public void setLimitedDaysCount(int count) {
        // An unchanged count keeps the weather valid.
        if (myLimitedDaysCount == count) return;

        myLimitedDaysCount = count;
        invalidate();
    }

    private void fillOriginal(CurrentWeather current) {
        MomentWeatherOriginal weather = myWeather.originalWeather;
        weather.source = "current";

        // The error is taken from the current data's weather object, while the other fields come
        // from the CurrentWeather itself.
        weather.error = current.weather.getError();
        weather.have = current.have();
        weather.expired = current.isExpired();
        weather.updateTime = current.getUpdateTime();
    }

    public MomentWeather getDebugWeather() {
        if (myDebugWeather != null) return myDebugWeather;

        // Created on first request and registered at once, so later edits to it invalidate the
        // weather.
        myDebugWeather = new MomentWeather();
        myDebugWeather.onChange.add(onDebugWeatherChange);

        return myDebugWeather;
    }
}
