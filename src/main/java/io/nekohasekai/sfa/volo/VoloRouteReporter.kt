/*
 * Periodically posts the latest URL-test delays of the first urltest outbound group to a routes
 * endpoint, tagged with the network type and, on cellular, operator details. start() opens a
 * Groups CommandClient whose handler replaces the volatile groups snapshot on each update. A
 * coroutine on the IO dispatcher waits, connects, then calls send() in a loop. send() reads only
 * that snapshot, so nothing is posted before the first group update. stop() disconnects the
 * client, cancels the scope and clears the snapshot, and start() calls it first.
 */
package io.nekohasekai.sfa.volo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.util.Log
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.sfa.utils.CommandClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 把 urltest 的最新测速结果定期上报（~15 分钟一次）。
 * 复用本机 CommandClient(Groups) 取测速，网络类型靠 ConnectivityManager。
 */
object VoloRouteReporter {

    /** 出站组及其测速结果快照。 */
    data class Item(val tag: String, val time: Long, val delay: Int)
    data class Group(val tag: String, val type: String, val selected: String, val items: List<Item>)

    /**
     * Written by the handler on the client's thread and read by send() in the report loop, so it
     * is volatile and always replaced as a whole list, never mutated in place.
     */
    @Volatile var groups: List<Group> = emptyList()

    private var scope: CoroutineScope? = null
    private var client: CommandClient? = null

    @SuppressLint("MissingPermission")
    private fun networkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "other"
        // Skips VPN transports and any network without internet capability, so the type reflects
        // the underlying link, not the tunnel.
        val caps = cm.allNetworks.mapNotNull { cm.getNetworkCapabilities(it) }
            .filter { !it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) && it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Wi-Fi wins when both Wi-Fi and cellular are present.
        return when {
            caps.any { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } -> "wifi"
            caps.any { it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) } -> "cellular"
            else -> "other"
        }
    }

    /** 挑第一个 urltest 组上报。 */
    fun send(context: Context) {
        val prefix = VoloAccount.subscriptionPath() ?: return
        val group = groups.firstOrNull { it.type == "urltest" } ?: return
        val now = System.currentTimeMillis() / 1000
        val routes = JSONArray()
        for (item in group.items) {
            val obj = JSONObject().put("tag", item.tag)
            // Time is in epoch seconds. A zero or negative time means not yet tested and is sent
            // as null. With now=10000 and time=8700 the result is 1300 s old, over the 1200 s
            // limit, so the route is dropped.
            if (item.time <= 0) obj.put("delay_ms", JSONObject.NULL)
            else if (now - item.time > 20 * 60) continue // 过期结果不上报
            else obj.put("delay_ms", item.delay)
            routes.put(obj)
        }
        // If every route was stale, no request is made.
        if (routes.length() == 0) return
        val body = JSONObject().put("network", networkType(context))
            .put("app_version", "1.0.4")
            .put("selected", group.selected)
            .put("routes", routes)
        val net = body.getString("network")
        if (net == "cellular") {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            tm?.networkOperatorName?.takeIf { it.isNotBlank() }?.let { body.put("operator", it.take(64)) }
            val mccmnc = tm?.networkOperator
            // The operator code is accepted only as 5 or 6 digits, e.g. "123456"; anything else is
            // left out.
            if (!mccmnc.isNullOrEmpty() && mccmnc.length in 5..6 && mccmnc.all { it.isDigit() }) body.put("mcc_mnc", mccmnc)
        }
        VoloApi.request("$prefix/routes", "POST", body.toString())
    }

    @Synchronized
    fun start(context: Context) {
        // Cancels any previous client and loop, so repeated start() calls do not stack report
        // loops.
        stop()
        val appContext = context.applicationContext
        // SupervisorJob keeps one failed child from cancelling the scope.
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope = newScope
        val handler = object : CommandClient.Handler {
            override fun updateGroups(newGroups: MutableList<OutboundGroup>) {
                groups = newGroups.map { g ->
                    val items = mutableListOf<Item>()
                    val iterator = g.items
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        items += Item(item.tag, item.urlTestTime, item.urlTestDelay)
                    }
                    Group(g.tag, g.type, g.selected, items)
                }
            }
        }
        val newClient = CommandClient(newScope, CommandClient.ConnectionType.Groups, handler, true)
        client = newClient
        newScope.launch {
            // First report comes about four minutes after connecting, then every 15 minutes.
            delay(5_000)
            newClient.connect()
            // 先等一轮 urltest，再每 15 分钟上报
            delay(4 * 60_000)
            while (isActive) {
                // Exceptions are logged rather than thrown, so one failed report does not end the
                // loop.
                try { send(appContext) } catch (e: Exception) { Log.w("VoloRoutes", "route report", e) }
                delay(15 * 60_000)
            }
        }
    }

    @Synchronized
    fun stop() {
        client?.disconnect()
        client = null
        scope?.cancel()
        scope = null
        // Clearing the snapshot makes send() return early until a new client delivers groups.
        groups = emptyList()
    }
}
