/*
 * Holds a location's weather and a change signal that callers dispatch themselves.
 */
package yo.lib.model.location;

import rs.lib.g.Event;
import rs.lib.g.Signal;

import yo.lib.model.location.weather.LocationWeather;

public class Location {
    public final Signal<Event> onChange = new Signal<>();
    public LocationWeather weather = new LocationWeather();
}
