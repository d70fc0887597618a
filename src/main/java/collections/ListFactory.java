/*
 * Copies the arguments into a new, resizable ArrayList, unlike the fixed-size Arrays.asList view.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static List of(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
