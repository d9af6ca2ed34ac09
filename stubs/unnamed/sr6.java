// Stand-in name for kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase).
package unnamed;

import kotlin.text.StringsKt;

public final class sr6 {
    public static boolean j0(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
