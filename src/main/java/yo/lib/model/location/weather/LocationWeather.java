package yo.lib.model.location.weather;

import rs.lib.g.b_2;
import rs.lib.g.e;

public class LocationWeather {
    public final CurrentWeather current = new CurrentWeather();
    public final ForecastWeather forecast = new ForecastWeather();
    public final e<b_2> onNewTask = new e<>();
}
