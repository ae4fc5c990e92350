package rs.lib.util;

import java.util.Objects;

public class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
