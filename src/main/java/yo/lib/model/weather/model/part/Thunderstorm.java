/*
 * A three-state flag: null means not provided, so isProvided() can be true while have() is false.
 */
package yo.lib.model.weather.model.part;

public class Thunderstorm {
    private Boolean myValue;

    public boolean isProvided() {
        return myValue != null;
    }

    public boolean have() {
        return Boolean.TRUE.equals(myValue);
    }

    public void setValue(Boolean value) {
        myValue = value;
    }

    public void setContent(Thunderstorm other) {
        myValue = other.myValue;
    }
}
