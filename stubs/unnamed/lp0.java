// Stand-in name for kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, default).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class lp0 {
    public static int e0(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
