/*
 * Compose UI tests for VoloActivity under Robolectric: ActivityScenario launches the activity, the
 * compose rule waits for texts and clicks them, and Robolectric shadows record started activities,
 * services and install sessions. The tests cover the plan lines and links, connecting and
 * disconnecting with the running engine, refused permission, no API, code redemption, the update
 * flow and the installer's receiver.
 */
package io.nekohasekai.sfa.volo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInstaller
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Api
import io.nekohasekai.sfa.vendor.InstallResultReceiver
import io.nekohasekai.sfa.vendor.SystemPackageInstaller
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class VoloActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // The status flow is a shared companion value, so each test resets it before launching.
        VoloVpnService.status.value = VoloVpnService.Status.Stopped
        Api.server.apk = null
    }

    private var scenario: ActivityScenario<VoloActivity>? = null

    @After
    fun close() {
        // Closes the activity launched by the test, if any.
        scenario?.close()
    }

    /** Launches the screen with the VPN permission granted unless [vpnAllowed] is false. */
    private fun launch(vpnAllowed: Boolean = true): VoloActivity {
        // A null prepare result means permission is already granted; without it, connect gets a
        // request intent, which refusedPermission relies on.
        if (vpnAllowed) ShadowVpnService.setPrepareResult(null)
        lateinit var activity: VoloActivity
        // onActivity runs before launch returns, so activity is set by then.
        scenario = ActivityScenario.launch(VoloActivity::class.java).onActivity { activity = it }
        return activity
    }

    /**
     * Waits up to ten seconds for each text in turn and fails the test if one never appears.
     */
    private fun shows(vararg texts: String) = texts.forEach { text ->
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * onNodeWithText needs exactly one matching node.
     */
    private fun click(text: String) {
        shows(text)
        rule.onNodeWithText(text).performClick()
    }

    /**
     * Takes the next activity intent that Robolectric recorded for the app.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun startScreenShowsPlanAndOpensLinks() {
        // Registers first, so the plan text loads on launch.
        runBlocking { VoloAccount.ensureRegistered() }
        launch()
        shows(VoloTexts.STATE_OFF, VoloTexts.CONNECT, VoloTexts.SERVER_AUTO, "Бесплатный тариф", VoloTexts.CODE_BUTTON)
        click(VoloTexts.PREMIUM_BUTTON)
        assertEquals(Intent.ACTION_VIEW, started().also { assertTrue(it.dataString!!.startsWith("https://t.me/")) }.action)
        click(VoloTexts.ADVANCED)
        assertEquals(Settings.ACTION_VPN_SETTINGS, started().action)
    }

    @Test
    fun premiumPlanWithoutTimeLeft() {
        val info = """{"status_text":"Premium","allowed":false,"unlimited":true,"bot_url":"https://t.me/own"}"""
        // The own info answers allowed false with a bot address, so both hints, the renew label
        // and that address are expected.
        Api.own(mapOf("/api/register" to """{"sub_url":"/s/own"}""", "/s/own/info" to info)) {
            runBlocking { VoloAccount.ensureRegistered() }
            launch()
            shows(VoloTexts.LIMIT_HINT, VoloTexts.PREMIUM_HINT)
            click(VoloTexts.PREMIUM_RENEW)
            assertEquals("https://t.me/own", started().dataString)
        }
    }

    @Test
    fun connectsAndDisconnects() {
        launch()
        click(VoloTexts.CONNECT)
        shows(VoloTexts.CONNECTING)
        // The activity only calls startService; the test builds the service from that recorded
        // intent and runs its start command.
        val service = Robolectric.buildService(VoloVpnService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        shows(VoloTexts.STATE_ON, "Бесплатный тариф")
        // The running engine reports the auto group first.
        assertEquals("auto", Libbox.runningService()!!.groups()[0].tag)
        click(VoloTexts.DISCONNECT)
        shows(VoloTexts.DISCONNECTING)
        // The test destroys the service itself; onDestroy sets Stopped and closes the engine.
        service.destroy()
        shows(VoloTexts.STATE_OFF, VoloTexts.CONNECT)
        assertNull(Libbox.runningService())
    }

    @Test
    fun refusedPermission() {
        val activity = launch(vpnAllowed = false)
        click(VoloTexts.CONNECT)
        val request = shadowOf(activity).nextStartedActivityForResult
        // Cancelling the permission request makes the launcher callback show the permission text.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shows(VoloTexts.VPN_PERMISSION_NEEDED)
    }

    @Test
    fun noServiceWithoutApi() = Api.down {
        launch()
        click(VoloTexts.CONNECT)
        shows(VoloTexts.NO_SERVICE)
        click(VoloTexts.PREMIUM_BUTTON)
        assertEquals(VoloTexts.BOT_FALLBACK_URL, started().dataString)
    }

    /**
     * Opens the code dialog, types a code into the placeholder field, applies it and waits for
     * each expected text.
     */
    private fun redeem(vararg result: String) {
        launch()
        click(VoloTexts.CODE_BUTTON)
        shows(VoloTexts.CODE_TITLE, VoloTexts.CODE_PLACEHOLDER, VoloTexts.CODE_CANCEL)
        rule.onNodeWithText(VoloTexts.CODE_PLACEHOLDER).performTextInput("VOLO-1234-5678")
        click(VoloTexts.CODE_APPLY)
        shows(*result)
    }

    @Test
    fun codeRefusedByServer() = redeem("Этот сервер не принимает коды.")

    @Test
    fun codeAccepted() = Api.own(
        mapOf("/api/register" to """{"sub_url":"/s/own"}""", "/s/own/redeem" to """{"days":30}""")
    ) { redeem(VoloTexts.CODE_OK.format(30)) }

    private fun offerUpdate(canInstall: Boolean): VoloActivity {
        // A 200000-byte file and version 1.0.5 make the screen offer an update.
        Api.server.apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        Api.server.version = "1.0.5"
        shadowOf(app.packageManager).setCanRequestPackageInstalls(canInstall)
        return launch().also { shows(VoloTexts.UPDATE_AVAILABLE) }
    }

    @Test
    fun updateDownloadsAndInstalls() {
        val activity = offerUpdate(true)
        click(VoloTexts.UPDATE_BUTTON)
        shows(VoloTexts.UPDATE_INSTALLING)
        // The last chunk brings done up to the content length, giving exactly 100.
        assertEquals(100f, activity.updateProgress)
        assertArrayEquals(Api.server.apk!!.readBytes(), File(app.cacheDir, "update.apk").readBytes())
        // One session, opened for this package; the test then marks it as succeeded.
        val session = app.packageManager.packageInstaller.allSessions.single()
        assertEquals(app.packageName, session.appPackageName)
        shadowOf(app.packageManager.packageInstaller).setSessionSucceeds(session.sessionId)
    }

    @Test
    fun updateNeedsPermission() {
        offerUpdate(false)
        click(VoloTexts.UPDATE_BUTTON)
        shows(VoloTexts.UPDATE_ALLOW)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started().action)
    }

    @Test
    fun updateDownloadFails() {
        offerUpdate(true)
        Api.server.apk!!.delete()
        click(VoloTexts.UPDATE_BUTTON)
        shows(VoloTexts.UPDATE_FAILED)
    }

    @Test
    fun installFailureAbandonsSession() {
        // Installing a missing file throws IOException and leaves no session open.
        assertThrows(IOException::class.java) { SystemPackageInstaller.INSTANCE.install(app, File(app.cacheDir, "none.apk")) }
        assertEquals(0, app.packageManager.packageInstaller.allSessions.size)
    }

    @Test
    fun installerAsksForConfirmation() {
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // A pending-user-action status must start the confirmation intent carried in EXTRA_INTENT.
        InstallResultReceiver().onReceive(
            app, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm)
        )
        assertEquals(confirm.action, started().action)
    }
}
