/*
 * A wind speed with a calm flag that set also copies.
 */
package yo.lib.model.weather.model.part;

public class WindSpeed extends NumberPart {
    public boolean calm;

    @Override
    public void set(NumberPart other) {
        super.set(other);
        calm = ((WindSpeed) other).calm;
    }
}
