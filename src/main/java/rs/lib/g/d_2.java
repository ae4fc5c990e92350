package rs.lib.g;

public interface d_2<T> {
    void onEvent(T event);
}
