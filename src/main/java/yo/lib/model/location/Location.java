package yo.lib.model.location;

import rs.lib.g.b_2;
import rs.lib.g.e;

import yo.lib.model.location.weather.LocationWeather;

public class Location {
    public final e<b_2> onChange = new e<>();
    public LocationWeather weather = new LocationWeather();
}
