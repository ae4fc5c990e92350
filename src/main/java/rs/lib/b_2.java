package rs.lib;

import android.util.Log;

public class b_2 {
    /**
     * Lets live weather fall back to the forecast and nowcasting; off unless the app sets it.
     */
    public static boolean b_4 = false;

    public static void a(String message) {
        Log.d("rs", message);
    }

    public static void b(String message) {
        Log.e("rs", message);
    }
}
