/*
 * Groups speed, gusts and direction; set copies each through its own set, so the calm and variable
 * flags come along.
 */
package yo.lib.model.weather.model.part;

public class Wind {
    public final WindSpeed speed = new WindSpeed();
    public final NumberPart gustsSpeed = new NumberPart();
    public final WindDirection direction = new WindDirection();

    public void set(Wind other) {
        speed.set(other.speed);
        gustsSpeed.set(other.gustsSpeed);
        direction.set(other.direction);
    }
}
