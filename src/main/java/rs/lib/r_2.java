package rs.lib;

public class r_2 {
    public final String message;

    public r_2(String message) {
        this.message = message;
    }
}
