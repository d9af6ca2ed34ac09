// Stand-in name for kotlin.jvm.internal.Intrinsics.areEqual: null-safe equals.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class hh3 {
    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
