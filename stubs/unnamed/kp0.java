// Stand-in names for kotlin.collections.CollectionsKt: plus(collection, iterable) and minus(iterable, element).
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class kp0 {
    public static <T> List<T> G0(Collection<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.plus(first, second);
    }

    public static <T> List<T> F0(Iterable<? extends T> list, T element) {
        return CollectionsKt.minus(list, element);
    }
}
