package d.a.a;

/**
 * Null check for values that the listeners receive or look up: a null value fails with the name
 * that it is given.
 */
public final class a_2 {
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
