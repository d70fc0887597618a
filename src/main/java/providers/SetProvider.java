package providers;

import inject.ValueProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SetProvider {
    /** Null until the set is made. */
    public Set values;
    public final List<ValueProvider> pending = new ArrayList<>();
}
