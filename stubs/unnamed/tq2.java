// Stand-in name for a composable lambda taking (composer, changed): Compose content `@Composable () -> Unit`.
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface tq2 extends Function2<Composer, Integer, Unit> {
}
