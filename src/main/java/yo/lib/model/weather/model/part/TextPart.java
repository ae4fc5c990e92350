/*
 * A string that is null when not provided; setString copies another part's string.
 */
package yo.lib.model.weather.model.part;

public class TextPart {
    private String myValue;

    public String getValue() {
        return myValue;
    }

    public void setValue(String value) {
        myValue = value;
    }

    public void setString(TextPart other) {
        myValue = other.myValue;
    }
}
