/*
 * Holds the latest current-conditions weather with its provider id, link, update time and expiry
 * flag; every field is set from outside, and have() just reflects weather.have.
 */
package yo.lib.model.location.weather;

import yo.lib.model.weather.model.MomentWeather;

public class CurrentWeather {
    public final MomentWeather weather = new MomentWeather();
    /**
     * Only setExpired changes it; nothing here derives expiry from the update time.
     */
    private boolean myIsExpired;
    private String myLastResponseProviderId;
    private String myWeatherLink;
    /**
     * Milliseconds on the TimeUtil.now() clock; the tests set it to now minus a few minutes or
     * hours to age nowcasting data.
     */
    private long myUpdateTime;

    public MomentWeather getWeather() {
        return weather;
    }

    public boolean have() {
        return weather.have;
    }

    public boolean isExpired() {
        return myIsExpired;
    }

    public void setExpired(boolean expired) {
        myIsExpired = expired;
    }

    public String getLastResponseProviderId() {
        return myLastResponseProviderId;
    }

    public void setLastResponseProviderId(String providerId) {
        myLastResponseProviderId = providerId;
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
