package rs.lib.g;

import java.util.ArrayList;
import java.util.List;

public class e<T> {
    private final List<d_2<T>> myListeners = new ArrayList<>();

    public void a(d_2<T> listener) {
        myListeners.add(listener);
    }

    public void c(d_2<T> listener) {
        myListeners.remove(listener);
    }

    public void b(T event) {
        for (d_2<T> listener : new ArrayList<>(myListeners)) listener.onEvent(event);
    }
}
