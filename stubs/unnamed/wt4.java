// Stand-in name for androidx.compose.ui.graphics.ColorKt.Color(argb): that Color's value.
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public final class wt4 {
    public static long c(long argb) {
        return ColorKt.Color(argb);
    }
}
