/*
 * Checks how VoloApi orders and reuses its base URLs. A base that fails is passed over, and the
 * base that answered moves to the front. A 400 error is not retried on the other bases. A URL is
 * reduced to its path and query.
 */
package io.nekohasekai.sfa.volo

import io.nekohasekai.sfa.Api
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoloApiTest {
    private val own = "http://127.0.0.1:18090"
    private val stand = "http://127.0.0.1:18091"

    /**
     * The value is thrown away; reading Api.server only makes its getter or initializer run before
     * each test.
     */
    init {
        Api.server
    }

    @Test
    fun basesComeTrimmedFromTheSetting() = assertEquals(listOf(own, stand), VoloApi.getBases())

    @Test
    fun fallsBackAndRemembersTheBaseThatAnswered() {
        val body = JSONObject().put("device_id", "a").toString()
        assertEquals("/s/", JSONObject(VoloApi.request("/api/register", "POST", body)).getString("sub_url").take(3))
        // Stand answered, so it now comes before own in the order; the next call below tries only
        // stand.
        assertEquals(listOf(stand, own), VoloApi.ordered())
        val tried = mutableListOf<Any>()
        VoloApi.call { tried += it }
        assertEquals(listOf(stand), tried)
    }

    @Test
    fun badRequestIsNotRetried() {
        val tried = mutableListOf<Any>()
        // The 400 from the first base propagates at once, so own is the only base passed in.
        assertThrows(VoloAccount.HttpError::class.java) {
            VoloApi.call<Unit> { tried += it; throw VoloAccount.HttpError(400, "") }
        }
        assertEquals(listOf(own), tried)
    }

    @Test
    fun pathOfKeepsPathAndQuery() {
        assertEquals("/s/a", VoloApi.pathOf("/s/a"))
        assertEquals("/s/a?format=singbox", VoloApi.pathOf("https://sync.example:8443/s/a?format=singbox"))
    }
}
