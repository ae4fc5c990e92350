/*
 * A TextPart type for cloud cover, adding no behaviour.
 */
package yo.lib.model.weather.model.part;

public class Clouds extends TextPart {
}
