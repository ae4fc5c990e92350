package rs.lib;

import android.util.Log;

public class RsLib {
    /**
     * Lets live weather fall back to the forecast and nowcasting; off unless the app sets it.
     */
    public static boolean forecastFallback = false;

    public static void log(String message) {
        Log.d("rs", message);
    }

    public static void error(String message) {
        Log.e("rs", message);
    }
}
