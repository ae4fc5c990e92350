/*
 * A float that is NaN while not provided; set and setNumber copy the value, and subclasses
 * override set to copy their own flags too.
 */
package yo.lib.model.weather.model.part;

/**
 * A number value; NaN when not provided.
 */
public class NumberPart {
    public float value = Float.NaN;

    public boolean isProvided() {
        return !Float.isNaN(value);
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setNumber(NumberPart other) {
        value = other.value;
    }

    public void set(NumberPart other) {
        setNumber(other);
    }

    public void clear() {
        value = Float.NaN;
    }

    public void interpolate(NumberPart other, float t) {
        // Moves toward other by fraction t: 10 toward 20 at t 0.25 gives 12.5; if either side is
        // NaN the value stays as it was.
        if (isProvided() && other.isProvided()) value += (other.value - value) * t;
    }
}
