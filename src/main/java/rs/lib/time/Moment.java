/*
 * Holds either a fixed time in milliseconds or the live state, and fires onChange after every
 * setTime or setLive, even when the value is unchanged.
 */
package rs.lib.time;

import rs.lib.g.Event;
import rs.lib.g.Signal;

/**
 * The moment: live (now) or a fixed time; onChange fires on every change.
 */
public class Moment {
    public final Signal<Event> onChange = new Signal<>();
    /**
     * -1 marks live, so setTime(-1) equals setLive() and getTime then reads the clock.
     */
    private long myTime = -1;

    public boolean isLive() {
        return myTime == -1;
    }

    public long getTime() {
        return isLive() ? TimeUtil.now() : myTime;
    }

    public long getLimitedStartTime() {
        return TimeUtil.now();
    }

    public long getLimitedFinishTime() {
        return getTime();
    }

    public void setTime(long time) {
        myTime = time;
        onChange.dispatch(new Event());
    }

    public void setLive() {
        setTime(-1);
    }
}
