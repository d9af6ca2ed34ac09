// Stand-in names for kotlin.text.StringsKt: split(s, chars) with its defaults, trim and trimEnd(s, char).
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class lr6 {
    /** The mask names the parameters left at their defaults (ignoreCase, limit). */
    public static List<String> J0(CharSequence s, char[] delimiters, int defaults) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static CharSequence R0(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String U0(String s, char c) {
        return StringsKt.trimEnd(s, c);
    }
}
