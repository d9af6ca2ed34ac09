package io.nekohasekai.sfa.utils

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads the running engine for [handler]: once connected, the outbound groups every minute until
 * disconnected, or only once when [subscribe] is false.
 */
class CommandClient(
    private val scope: CoroutineScope,
    private val connectionType: ConnectionType,
    private val handler: Handler,
    private val subscribe: Boolean,
) {
    enum class ConnectionType { Groups }

    interface Handler {
        fun updateGroups(newGroups: MutableList<OutboundGroup>)
    }

    private var job: Job? = null

    fun connect() {
        job = scope.launch {
            do {
                Libbox.runningService()?.let { handler.updateGroups(it.groups()) }
                delay(60_000)
            } while (subscribe)
        }
    }

    fun disconnect() {
        job?.cancel()
        job = null
    }
}
