package rs.lib.time;

import rs.lib.g.b_2;
import rs.lib.g.e;

/**
 * The moment: live (now) or a fixed time; a fires on every change.
 */
public class g {
    public final e<b_2> a = new e<>();
    private long myTime = -1;

    public boolean b() {
        return myTime == -1;
    }

    public long d() {
        return b() ? f_2.a() : myTime;
    }

    public long m() {
        return f_2.a();
    }

    public long f() {
        return d();
    }

    public void c(long time) {
        myTime = time;
        a.b(new b_2());
    }

    public void e() {
        c(-1);
    }
}
