// Stand-in name for material3's Text(text, modifier, color, fontSize, ...): runs the real Text with
// that text, colour and size, every other parameter at its default (0L: the default colour or size).
@file:JvmName("w47")
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

fun b(
    text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
    letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: Any?, composer: yr2, changed: Int, changed1: Int, defaults: Int,
) {
    val content: @Composable () -> Unit = {
        Text(
            text,
            color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            // A TextUnit keeps its float value in the low 32 bits.
            fontSize = if (fontSize == 0L) TextUnit.Unspecified else Float.fromBits(fontSize.toInt()).sp,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer.composer, 0)
}
