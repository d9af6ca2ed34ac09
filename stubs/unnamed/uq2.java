// Stand-in name for a composable lambda taking (scope, composer, changed): Compose content `@Composable RowScope.() -> Unit`.
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface uq2 extends Function3<RowScope, Composer, Integer, Unit> {
}
