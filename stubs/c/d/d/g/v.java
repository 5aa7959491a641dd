// Stand-in for the Firebase component runtime's container (shrunk name c.d.d.g.v): it is made from
// the components it holds.
package c.d.d.g;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class v implements e_2 {
    private final List<Object> components;

    public v(Object... components) {
        this.components = Arrays.asList(components);
    }

    /** Every held component of the given type. */
    public <T> Set<T> b(Class<T> type) {
        Set<T> found = new HashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
        }
        return found;
    }
}
