// Stand-in for the Kotlin runtime's default-constructor marker.
package c.d.b;

public final class e_2 {
}
