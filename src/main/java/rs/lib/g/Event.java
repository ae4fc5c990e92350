/*
 * An empty object that listeners receive only as a notice of change.
 */
package rs.lib.g;

public class Event {
}
