/*
 * A long update time, 0 until set.
 */
package yo.lib.model.weather.model.part;

public class UpdateTime {
    public long value;
}
