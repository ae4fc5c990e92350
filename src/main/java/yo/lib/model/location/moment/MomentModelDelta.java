/*
 * Flags for whether the moment or the weather changed since apply().
 */
package yo.lib.model.location.moment;

public class MomentModelDelta {
    public boolean moment;
    public boolean weather;
}
