package io.nekohasekai.sfa.volo

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.core.view.drawToBitmap
import io.nekohasekai.sfa.Api
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (README): the host's part. Starts VoloActivity against the API stand-in, prints its texts, saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    init {
        Api.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<VoloActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        // Walks the unmerged tree level by level: generateSequence yields each level's children
        // until a level is empty, so the texts of every node come out in breadth order.
        val texts = rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }
        texts.forEach { println("screen: $it") }
        // The path is relative to the test run's working directory.
        File("target/screen.png").outputStream().use {
            rule.activity.window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
