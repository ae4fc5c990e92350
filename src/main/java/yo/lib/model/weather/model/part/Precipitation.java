/*
 * Kind and intensity strings; provided only when kind is non-null, whatever intensity holds.
 */
package yo.lib.model.weather.model.part;

public class Precipitation {
    public String kind;
    public String intensity;

    public boolean isProvided() {
        return kind != null;
    }

    public void setContent(Precipitation other) {
        kind = other.kind;
        intensity = other.intensity;
    }
}
