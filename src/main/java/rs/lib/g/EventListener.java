/*
 * Callback that a Signal calls once per listener entry for each dispatched event.
 */
package rs.lib.g;

public interface EventListener<T> {
    void onEvent(T event);
}
