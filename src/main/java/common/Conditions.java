/*
 * Throws IllegalStateException, with no message, when the given condition is false.
 */
package common;

public final class Conditions {
    private Conditions() {
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
