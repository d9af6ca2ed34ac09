// Stand-in name for androidx.compose.ui.graphics.Color.White: its value in sp0.e.
@file:JvmName("sp0")

package unnamed

import androidx.compose.ui.graphics.Color

@JvmField
val e: Long = Color.White.value.toLong()
