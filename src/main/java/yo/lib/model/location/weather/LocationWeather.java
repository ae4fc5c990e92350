/*
 * Groups a location's current and forecast weather with an onNewTask signal.
 */
package yo.lib.model.location.weather;

import rs.lib.g.Event;
import rs.lib.g.Signal;

public class LocationWeather {
    public final CurrentWeather current = new CurrentWeather();
    public final ForecastWeather forecast = new ForecastWeather();
    public final Signal<Event> onNewTask = new Signal<>();
}
