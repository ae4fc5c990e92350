package rs.lib.g;

public class b_2 {
}
