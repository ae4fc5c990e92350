package yo.lib.model.weather.model;

import rs.lib.RsError;

/**
 * The current data's status, kept when the forecast stands in for it.
 */
public class MomentWeatherOriginal {
    public String source;
    public RsError error;
    public boolean have;
    public boolean expired;
    public long updateTime;

    public void clear() {
        source = null;
        error = null;
        have = false;
        expired = false;
        updateTime = 0;
    }
}
