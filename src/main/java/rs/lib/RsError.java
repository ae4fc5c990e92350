/*
 * Holds only an error message, set once in the constructor.
 */
package rs.lib;

public class RsError {
    public final String message;

    public RsError(String message) {
        this.message = message;
    }
}
