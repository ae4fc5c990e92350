package rs.lib.util;

import java.util.Objects;

public class h {
    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
