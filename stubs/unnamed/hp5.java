// Stand-in name for androidx.compose.ui.unit.TextUnitKt.getSp(n): n sp.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class hp5 {
    public static long q(int n) {
        return TextUnitKt.getSp(n);
    }
}
