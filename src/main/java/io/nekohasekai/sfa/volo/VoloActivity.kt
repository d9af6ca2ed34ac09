/*
 * Hosts the main screen and keeps its state in Compose state fields, which VoloScreen reads and
 * sets. On creation it loads account info and asks the API for the newest version. connect first
 * obtains VPN permission, and then prepare makes sure a profile exists and starts VoloVpnService,
 * whose shared status flow the screen follows. redeem, premium and advanced handle the screen's
 * buttons, and onUpdate downloads the offered APK into the cache and passes it to the system
 * package installer. Failures are shown as text in message; they are not rethrown.
 */
package io.nekohasekai.sfa.volo

import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sfa.vendor.SystemPackageInstaller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The main screen: connect, plan, activation code, Premium, update and the system's VPN settings. */
class VoloActivity : ComponentActivity() {

    var info by mutableStateOf<VoloAccount.Info?>(null)
    var message by mutableStateOf<String?>(null)
    var preparing by mutableStateOf(false)
    var codeDialog by mutableStateOf(false)
    /** The newest version's APK address, when it is not this version. */
    var updateUrl by mutableStateOf<String?>(null)
    var updateProgress = 0f

    /**
     * Registered as a field initializer, before the activity starts; a refused or cancelled dialog
     * leaves the service unstarted and shows the permission text.
     */
    private val vpnPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) prepare() else message = VoloTexts.VPN_PERMISSION_NEEDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { VoloScreen(this) }
        lifecycleScope.launch {
            info = VoloAccount.info()
            // Any failure of the version request leaves updateUrl null, so no update is offered;
            // the check is an exact string comparison, so an answer of 1.0.5 offers the update and
            // 1.0.4 does not.
            runCatching {
                val json = JSONObject(withContext(Dispatchers.IO) { VoloApi.request("/api/version", "GET", null) })
                if (json.getString("version") != "1.0.4") updateUrl = json.getString("url")
            }
        }
    }

    fun connect() {
        // prepare returns null when permission is already granted, so the service starts without a
        // dialog.
        val intent = VpnService.prepare(this)
        if (intent != null) vpnPermission.launch(intent) else prepare()
    }

    private fun prepare() {
        lifecycleScope.launch {
            message = null
            preparing = true
            // Any exception from ensureProfile counts as not ready; preparing disables the
            // screen's main button for the whole wait.
            val ready = runCatching { VoloAccount.ensureProfile() }.isSuccess
            preparing = false
            if (!ready) {
                message = VoloTexts.NO_SERVICE
                return@launch
            }
            // Set here so the screen shows connecting before the service's onStartCommand runs.
            VoloVpnService.status.value = VoloVpnService.Status.Starting
            startService(Intent(this@VoloActivity, VoloVpnService::class.java))
            // Reloaded because ensureProfile may have just registered the account.
            info = VoloAccount.info()
        }
    }

    fun disconnect() {
        // Stopping stays shown until the service's onDestroy sets Stopped.
        VoloVpnService.status.value = VoloVpnService.Status.Stopping
        stopService(Intent(this, VoloVpnService::class.java))
    }

    fun redeem(code: String) {
        lifecycleScope.launch {
            // Every outcome closes the dialog; only Ok reloads info so the new plan shows, e.g.
            // days 30 is formatted into CODE_OK.
            message = when (val result = VoloAccount.redeem(code)) {
                is VoloAccount.RedeemResult.Ok -> VoloTexts.CODE_OK.format(result.days).also { info = VoloAccount.info() }
                is VoloAccount.RedeemResult.Rejected -> result.message
                VoloAccount.RedeemResult.NoConnection -> VoloTexts.CODE_NO_CONNECTION
            }
            codeDialog = false
        }
    }

    /**
     * Falls back to the fixed link when info, or its botUrl, is null.
     */
    fun premium() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info?.botUrl ?: VoloTexts.BOT_FALLBACK_URL)))

    fun advanced() = startActivity(Intent(Settings.ACTION_VPN_SETTINGS))

    /** Downloads the update through the API bases into the cache and installs it. */
    fun onUpdate() {
        // Without install permission the user is sent to this app's unknown-sources page and must
        // press update again afterwards.
        if (!packageManager.canRequestPackageInstalls()) {
            message = VoloTexts.UPDATE_ALLOW
            startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")))
            return
        }
        // Only the path is kept, so the download can be prefixed with each base that VoloApi.call
        // passes in.
        val path = VoloApi.pathOf(updateUrl!!)
        val apk = File(cacheDir, "update.apk")
        // VoloDispatch kind 1 runs VoloUpdateProgress.show, which stores the percentage and writes
        // it, as a whole number, into message.
        val progress = VoloDispatch(1, this)
        lifecycleScope.launch {
            message = try {
                withContext(Dispatchers.IO) {
                    VoloApi.call { base ->
                        val connection = URL("$base$path").openConnection() as HttpURLConnection
                        val total = connection.contentLengthLong
                        var done = 0L
                        connection.inputStream.use { input ->
                            apk.outputStream().use { output ->
                                val buffer = ByteArray(64 * 1024)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    output.write(buffer, 0, read)
                                    done += read
                                    // For example, 100000 bytes done of a 200000-byte body gives
                                    // 50; when the last chunk is written the value reaches 100.
                                    progress.invoke(100f * done / total)
                                }
                            }
                        }
                    }
                    // Runs on the IO dispatcher after the whole file has been written and closed.
                    SystemPackageInstaller.INSTANCE.install(this@VoloActivity, apk)
                }
                // The installer has the APK now; the system finishes the install.
                VoloTexts.UPDATE_INSTALLING
            } catch (e: Exception) {
                // Any exception from the download or the install ends here.
                VoloTexts.UPDATE_FAILED
            }
        }
    }
}
