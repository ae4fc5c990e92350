/*
 * Keeps forecast points in add order, links each to the one added after it, and looks up the point
 * whose [start, end) span holds a GMT time; have() is true once any point exists.
 */
package yo.lib.model.location.weather;

import java.util.ArrayList;
import java.util.List;

import rs.lib.RsError;

public class ForecastWeather {
    public RsError error;
    private final List<WeatherPoint> myForecastPoints = new ArrayList<>();
    private String myDataProviderId;
    private String myWeatherLink;
    private long myUpdateTime;

    public List<WeatherPoint> getForecastPoints() {
        return myForecastPoints;
    }

    /**
     * Appends the point, linking it as the last one's next.
     */
    public void addForecastPoint(WeatherPoint point) {
        // Links follow call order, not time; points added straight through getForecastPoints() get
        // no link.
        if (!myForecastPoints.isEmpty()) myForecastPoints.get(myForecastPoints.size() - 1).myNext = point;
        myForecastPoints.add(point);
    }

    public WeatherPoint findForecastPointForGmt(long gmt) {
        for (WeatherPoint point : myForecastPoints) {
            // Linear scan returning the first match; with spans 3-4 h and 4-5 h, a time of exactly
            // 4 h falls in the later one because end is exclusive.
            if (point.getStart() <= gmt && gmt < point.getEnd()) return point;
        }
        // Also null for an empty list.
        return null;
    }

    public boolean have() {
        return !myForecastPoints.isEmpty();
    }

    public String getDataProviderId() {
        return myDataProviderId;
    }

    public void setDataProviderId(String providerId) {
        myDataProviderId = providerId;
    }

    public String getWeatherLink() {
        return myWeatherLink;
    }

    public void setWeatherLink(String link) {
        myWeatherLink = link;
    }

    public long getUpdateTime() {
        return myUpdateTime;
    }

    public void setUpdateTime(long time) {
        myUpdateTime = time;
    }
}
