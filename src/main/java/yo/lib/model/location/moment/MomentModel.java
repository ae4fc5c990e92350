/*
 * Ties a location to a moment and the weather computed for them by a MomentWeatherController,
 * created and enabled in the constructor; changes gather in a lazily made delta that apply() drops
 * after the controller has applied.
 */
package yo.lib.model.location.moment;

import rs.lib.time.Moment;

import yo.lib.model.location.Location;
import yo.lib.model.weather.model.MomentWeather;

/**
 * The weather of a location at a moment; changes gather in the delta until apply().
 */
public class MomentModel {
    public final Location location;
    public final Moment moment = new Moment();
    public final MomentWeather weather = new MomentWeather();
    public final MomentWeatherController weatherController;
    private MomentModelDelta myDelta;

    public MomentModel(Location location) {
        this.location = location;
        weatherController = new MomentWeatherController(this, weather);
        weatherController.setEnabled(true);
    }

    public MomentModelDelta requestDelta() {
        // Made on first request and shared by later calls until apply().
        if (myDelta == null) myDelta = new MomentModelDelta();
        return myDelta;
    }

    public void apply() {
        weatherController.apply();
        // Cleared after the controller applies, so later changes start a fresh delta.
        myDelta = null;
    }
}
