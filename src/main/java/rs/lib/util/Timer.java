/*
 * Fires onTick every delay milliseconds on the main looper from start() until stop(); the first
 * tick comes one delay after start, and setRunning picks between the two.
 */
package rs.lib.util;

import android.os.Handler;
import android.os.Looper;

import rs.lib.g.Event;
import rs.lib.g.Signal;

/**
 * Repeating timer on the main looper; onTick fires on each tick.
 */
public class Timer {
    public final Signal<Event> onTick = new Signal<>();
    private final long myDelay;
    private final Handler myHandler = new Handler(Looper.getMainLooper());
    private boolean myIsRunning;
    private final Runnable myTick = new Runnable() {
        @Override
        public void run() {
            // Reposts before dispatching, so a listener that calls stop() removes the tick just
            // queued and no further tick fires.
            myHandler.postDelayed(this, myDelay);
            onTick.dispatch(new Event());
        }
    };

    public Timer(long delay) {
        myDelay = delay;
    }

    public void start() {
        // Without this guard a second start() would post a second chain of ticks.
        if (myIsRunning) return;
        myIsRunning = true;
        myHandler.postDelayed(myTick, myDelay);
    }

    public void stop() {
        myIsRunning = false;
        myHandler.removeCallbacks(myTick);
    }

    public void setRunning(boolean run) {
        if (run) start();
        else stop();
    }
}
