/*
 * Direction in degrees; interpolate takes the shorter way round.
 */
package yo.lib.model.weather.model.part;

/**
 * Degrees; interpolates the short way round the circle.
 */
public class WindDirection extends NumberPart {
    public boolean variable;

    @Override
    public void set(NumberPart other) {
        super.set(other);
        // other must be a WindDirection or this cast throws.
        variable = ((WindDirection) other).variable;
    }

    @Override
    public void interpolate(NumberPart other, float t) {
        if (!isProvided() || !other.isProvided()) return;
        // Signed shortest turn in -180..180: from 350 to 10, (-340 % 360 + 540) % 360 - 180 = 20,
        // so t 0.5 lands on 0, not 180.
        float delta = ((other.value - value) % 360 + 540) % 360 - 180;
        value = ((value + delta * t) % 360 + 360) % 360;
    }
}
