// Stand-in name for kotlin.enums.EnumEntriesKt.enumEntries(E[]).
package unnamed;

import kotlin.enums.EnumEntriesKt;

public final class pu0 {
    public static <E extends Enum<E>> bx1<E> d(E[] values) {
        return new bx1<>(EnumEntriesKt.enumEntries(values));
    }
}
