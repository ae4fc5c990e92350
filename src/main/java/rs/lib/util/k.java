package rs.lib.util;

import android.os.Handler;
import android.os.Looper;

import rs.lib.g.b_2;
import rs.lib.g.e;

/**
 * Repeating timer on the main looper; c fires on each tick.
 */
public class k {
    public final e<b_2> c = new e<>();
    private final long myDelay;
    private final Handler myHandler = new Handler(Looper.getMainLooper());
    private boolean myIsRunning;
    private final Runnable myTick = new Runnable() {
        @Override
        public void run() {
            myHandler.postDelayed(this, myDelay);
            c.b(new b_2());
        }
    };

    public k(long delay) {
        myDelay = delay;
    }

    public void a() {
        if (myIsRunning) return;
        myIsRunning = true;
        myHandler.postDelayed(myTick, myDelay);
    }

    public void b() {
        myIsRunning = false;
        myHandler.removeCallbacks(myTick);
    }

    public void a(boolean run) {
        if (run) a();
        else b();
    }
}
