// Java cannot call material3's Text or name Color.White (their JVM names are mangled), so the
// Java screen code reaches them here. Text runs the real Text with that text, colour and size,
// every other parameter at its default (0L: the default colour or size).
@file:JvmName("ComposeText")
@file:Suppress("UNUSED_PARAMETER", "FunctionName")

package io.nekohasekai.sfa.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@JvmField
val White: Long = Color.White.value.toLong()

fun Text(
    text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
    letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    val content: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text,
            color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
            // A TextUnit keeps its float value in the low 32 bits.
            fontSize = if (fontSize == 0L) TextUnit.Unspecified else Float.fromBits(fontSize.toInt()).sp,
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
