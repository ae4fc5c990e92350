/*
 * Keeps listeners in add order and calls each with every dispatched event; adding a listener twice
 * makes it run twice.
 */
package rs.lib.g;

import java.util.ArrayList;
import java.util.List;

public class Signal<T> {
    private final List<EventListener<T>> myListeners = new ArrayList<>();

    public void add(EventListener<T> listener) {
        myListeners.add(listener);
    }

    public void remove(EventListener<T> listener) {
        myListeners.remove(listener);
    }

    public void dispatch(T event) {
        // Iterates a copy, so a listener may add or remove listeners mid-dispatch without breaking
        // the loop.
        for (EventListener<T> listener : new ArrayList<>(myListeners)) listener.onEvent(event);
    }
}
