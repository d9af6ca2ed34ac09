// Stand-in name for kotlin.collections.CollectionsKt.listOf(element).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class gb4 {
    public static <T> List<T> M(T element) {
        return CollectionsKt.listOf(element);
    }
}
