/*
 * One forecast span with its own weather, linked to the next point by
 * ForecastWeather.addForecastPoint.
 */
package yo.lib.model.location.weather;

import yo.lib.model.weather.model.MomentWeather;

/**
 * A forecast span [start, end) with its weather.
 */
public class WeatherPoint {
    private final long myStart;
    private final long myEnd;
    private final MomentWeather myWeather = new MomentWeather();
    /**
     * Package-private so ForecastWeather can set it; null for the last point added.
     */
    WeatherPoint myNext;

    public WeatherPoint(long start, long end) {
        myStart = start;
        myEnd = end;
    }

    public long getStart() {
        return myStart;
    }

    public long getEnd() {
        return myEnd;
    }

    public WeatherPoint getNext() {
        return myNext;
    }

    public MomentWeather getWeather() {
        return myWeather;
    }
}
