/*
 * Holds one moment's weather as value parts plus status fields (provider, link, source, error,
 * limited and expired flags) and the kept status of the original current data. Parts are changed
 * directly and listeners hear of it only through apply(). setContent and clear reset values but
 * leave most status fields as they were, so a caller filling a weather must set status separately.
 */
package yo.lib.model.weather.model;

import rs.lib.RsError;
import rs.lib.g.Event;
import rs.lib.g.Signal;

import yo.lib.model.weather.model.part.NumberPart;
import yo.lib.model.weather.model.part.Sky;
import yo.lib.model.weather.model.part.UpdateTime;
import yo.lib.model.weather.model.part.Wind;

public class MomentWeather {
    public static final float CURRENT_WEATHER_ADVANTAGE_RADIUS_HOURS = 2f;
    public static final float DEFAULT_CLOUD_TRANSITION_TIME_HOURS = 1f;

    public boolean have;
    public String providerId;
    public String link;
    public final UpdateTime updateTime = new UpdateTime();
    public final Signal<Event> onChange = new Signal<>();
    public final MomentWeatherOriginal originalWeather = new MomentWeatherOriginal();
    public final NumberPart temperature = new NumberPart();
    public final Wind wind = new Wind();
    public final NumberPart pressure = new NumberPart();
    public final NumberPart humidity = new NumberPart();
    public final NumberPart visibility = new NumberPart();
    public final Sky sky = new Sky();
    private boolean myIsLimited;
    private boolean myIsExpired;
    private String mySource;
    private RsError myError;

    /**
     * Copies have and the parts only; providerId, link, updateTime, source, limited, expired,
     * error and originalWeather keep their values, and no event fires.
     */
    public void setContent(MomentWeather other) {
        have = other.have;
        temperature.set(other.temperature);
        wind.set(other.wind);
        pressure.set(other.pressure);
        humidity.set(other.humidity);
        visibility.set(other.visibility);
        sky.setContent(other.sky);
    }

    public void clear() {
        // Copying from a fresh instance makes every part not provided (NaN or null) and have
        // false; the error needs its own reset because setContent skips it.
        setContent(new MomentWeather());
        myError = null;
    }

    public void apply() {
        // The only place onChange fires.
        onChange.dispatch(new Event());
    }

    public boolean isLimited() {
        return myIsLimited;
    }

    public void setLimited(boolean limited) {
        myIsLimited = limited;
    }

    public boolean isExpired() {
        return myIsExpired;
    }

    public void setExpired(boolean expired) {
        myIsExpired = expired;
    }

    public String getSource() {
        return mySource;
    }

    public void setSource(String source) {
        mySource = source;
    }

    public RsError getError() {
        return myError;
    }

    public void setError(RsError error) {
        myError = error;
    }
}
