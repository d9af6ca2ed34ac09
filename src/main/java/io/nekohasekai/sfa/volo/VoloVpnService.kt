/*
 * Runs the engine with the selected profile's config file while the service is started, and
 * publishes each step in the shared status flow. onStartCommand starts the engine and then
 * VoloRouteReporter; onDestroy stops the reporter, closes the engine and sets Stopped.
 */
package io.nekohasekai.sfa.volo

import android.content.Intent
import android.net.VpnService
import android.util.Log
import io.nekohasekai.libbox.BoxService
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/** Runs the selected profile's config on the engine, with the route report beside it. */
class VoloVpnService : VpnService() {

    enum class Status { Starting, Started, Stopping, Stopped, Failed }

    companion object {
        /** What the service is doing; the screen shows it. */
        val status = MutableStateFlow(Status.Stopped)
    }

    private var box: BoxService? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start command that arrives while the engine is running is ignored.
        if (box != null) return START_NOT_STICKY
        status.value = Status.Starting
        try {
            // A selection of -1, or an id with no row, gives null and fails the start.
            val profile = ProfileManager.get(Settings.selectedProfile) ?: error("no profile selected")
            // The config lambda reads the file on each call, so a reload picks up a rewritten
            // config.
            box = Libbox.newService { File(profile.typed.path).readText() }.apply { start() }
            VoloRouteReporter.start(this)
            status.value = Status.Started
        } catch (e: Exception) {
            Log.w("VoloVpnService", "start", e)
            status.value = Status.Failed
            // Since box stays null here, onDestroy leaves the Failed status in place.
            stopSelf()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        box?.let {
            VoloRouteReporter.stop()
            it.close()
            box = null
            status.value = Status.Stopped
        }
        super.onDestroy()
    }
}
