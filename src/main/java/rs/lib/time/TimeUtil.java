package rs.lib.time;

public class TimeUtil {
    private static final long DAY_MS = 24 * 60 * 60 * 1000;

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Whole calendar days (GMT dates) from start to finish.
     */
    public static int daysBetween(long finish, long start) {
        return (int) (Math.floorDiv(finish, DAY_MS) - Math.floorDiv(start, DAY_MS));
    }
}
