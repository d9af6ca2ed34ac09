/*
 * Starting VoloVpnService with no profile set up must leave its shared status at Failed.
 */
package io.nekohasekai.sfa.volo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoloVpnServiceTest {
    @Test
    fun failsWithoutProfile() {
        Robolectric.buildService(VoloVpnService::class.java).create().startCommand(0, 1)
        assertEquals(VoloVpnService.Status.Failed, VoloVpnService.status.value)
    }
}
