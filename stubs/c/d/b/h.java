// Stand-in for the Kotlin runtime's null checks on parameters.
package c.d.b;

public final class h {
	public static void b(Object value, String name) {
		if (value == null) throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
	}
}
