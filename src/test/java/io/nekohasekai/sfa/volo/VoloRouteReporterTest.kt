/*
 * Exercises VoloRouteReporter against the libbox stub and Api.server. One test starts a stub
 * engine on the account's profile, waits until the reporter has picked up its urltest groups, and
 * checks the report the server stored. The other test sets VoloRouteReporter.groups by hand. It
 * checks which routes are reported, and when the network and operator fields are filled in.
 */
package io.nekohasekai.sfa.volo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Api
import io.nekohasekai.sfa.volo.VoloRouteReporter.Group
import io.nekohasekai.sfa.volo.VoloRouteReporter.Item
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VoloRouteReporterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    init {
        Api.server
    }

    @Test
    fun reportsTheEnginesUrltestResults() = runBlocking {
        val profile = VoloAccount.ensureProfile()
        // The server's config lists two socks members: the server's own port, which accepts the
        // connect, and port 9, whose connect is expected to fail and so leaves urlTestTime 0.
        val engine = Libbox.newService { File(profile.typed.path).readText() }.apply { start() }
        try {
            VoloRouteReporter.start(context)
            // Polls every 100 ms; if no groups arrive within 20 s, withTimeout throws and the test
            // fails.
            withTimeout(20_000) { while (VoloRouteReporter.groups.isEmpty()) delay(100) }
            VoloRouteReporter.send(context)
        } finally {
            VoloRouteReporter.stop()
            engine.close()
        }
        val report = Api.server.routes.getValue(VoloAccount.subscriptionPath()!!)
        val routes = report.getJSONArray("routes")
        assertEquals(routes.getJSONObject(0).getString("tag"), report.getString("selected"))
        assertTrue(routes.getJSONObject(0).getInt("delay_ms") >= 0)
        // The unreachable member is still reported, but with a null delay_ms instead of a number.
        assertTrue(routes.getJSONObject(1).isNull("delay_ms"))
        assertEquals("1.0.4", report.getString("app_version"))
    }

    @Test
    fun sendsOnlyFreshResultsWithTheCellularOperator() = runBlocking {
        // Item times are in epoch seconds, like urlTestTime: stale is 21 minutes old and fresh 1
        // minute old.
        val now = System.currentTimeMillis() / 1000
        val stale = Item("stale", now - 21 * 60, 9)
        VoloRouteReporter.groups = listOf(Group("auto", "urltest", "fresh", listOf(stale, Item("fresh", now - 60, 42))))
        // This send happens before ensureRegistered below, and the number of stored reports must
        // not change.
        val reports = Api.server.routes.size
        VoloRouteReporter.send(context)
        assertEquals(reports, Api.server.routes.size)

        val path = VoloAccount.ensureRegistered()
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val network = ShadowNetwork.newInstance(7)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Leaves exactly one network, a cellular one with internet, so the reporter classifies the
        // connection as cellular.
        shadowOf(cm).clearAllNetworks()
        shadowOf(cm).addNetwork(network, null)
        shadowOf(cm).setNetworkCapabilities(network, cellular)
        val tm = shadowOf(context.getSystemService(TelephonyManager::class.java))
        tm.setNetworkOperatorName("Оператор")
        tm.setNetworkOperator("25001")
        VoloRouteReporter.send(context)
        val report = Api.server.routes.getValue(path)
        assertEquals("cellular", report.getString("network"))
        assertEquals("Оператор", report.getString("operator"))
        assertEquals("25001", report.getString("mcc_mnc"))
        // Only fresh is listed; the 21-minute-old item is dropped, and delay_ms is taken from the
        // item's delay.
        assertEquals("""[{"tag":"fresh","delay_ms":42}]""", report.getJSONArray("routes").toString())

        // "2500x" is not all digits, so mcc_mnc is expected to be left out of the next report.
        tm.setNetworkOperator("2500x")
        // Time 0 means untested, not stale: such an item is still reported, as the first test's
        // null delay shows, so this send replaces the stored report.
        VoloRouteReporter.groups = listOf(Group("auto", "urltest", "fresh", listOf(Item("new", 0, 0))))
        VoloRouteReporter.send(context)
        assertFalse(Api.server.routes.getValue(path).has("mcc_mnc"))

        // With the group's only member stale there is nothing to send, so the stored report still
        // lists "new".
        VoloRouteReporter.groups = listOf(Group("auto", "urltest", "stale", listOf(stale)))
        VoloRouteReporter.send(context)
        assertEquals("new", Api.server.routes.getValue(path).getJSONArray("routes").getJSONObject(0).getString("tag"))
        // groups is shared state on the reporter object, so it is reset for later tests.
        VoloRouteReporter.groups = emptyList()
    }
}
