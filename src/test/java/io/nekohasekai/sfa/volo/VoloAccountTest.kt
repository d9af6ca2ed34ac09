package io.nekohasekai.sfa.volo

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Api
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VoloAccountTest {
    init {
        Api.server
    }

    @Test
    fun registersOnceThenReadsThePlan() = runBlocking {
        // Before registration there is no plan info.
        assertNull(VoloAccount.info())
        val path = VoloAccount.ensureRegistered()
        val info = VoloAccount.info()!!
        assertEquals("Бесплатный тариф", info.statusText)
        assertTrue(info.allowed && !info.premium && info.botUrl!!.startsWith("https://"))
        // With the server down, a second registration still returns the same path, so it needs no
        // network.
        assertEquals(path, Api.down { runBlocking { VoloAccount.ensureRegistered() } })
    }

    @Test
    fun redeemRefusedOrWithoutConnection() = runBlocking {
        assertEquals(VoloAccount.RedeemResult.Rejected("Этот сервер не принимает коды."), VoloAccount.redeem("A"))
        assertEquals(VoloAccount.RedeemResult.NoConnection, Api.down { runBlocking { VoloAccount.redeem("A") } })
    }

    @Test
    fun redeemAccepted() = Api.own(mapOf("/api/register" to """{"sub_url":"/s/own"}""", "/s/own/redeem" to """{"days":7}""")) {
        assertEquals(VoloAccount.RedeemResult.Ok(7), runBlocking { VoloAccount.redeem(" A ") })
    }

    @Test
    fun ensureProfileCreatesSelectsAndReuses() = runBlocking {
        val profile = VoloAccount.ensureProfile()
        assertEquals(profile.id, Settings.selectedProfile)
        // A second call reuses the same profile, and the table still holds one row.
        assertEquals(profile.id, VoloAccount.ensureProfile().id)
        assertEquals(1, ProfileManager.list().size)
        assertTrue(File(profile.typed.path).readText().contains("urltest"))
    }

    @Test
    fun refreshConfigWritesOnlyChangesAndReloads() = runBlocking {
        val profile = VoloAccount.ensureProfile()
        val file = File(profile.typed.path)
        val config = file.readText()
        // Both timestamps are zeroed so refresh must fetch; an unchanged config leaves the file's
        // mtime at 0, yet lastUpdated is still saved.
        file.setLastModified(0)
        profile.typed.lastUpdated = Date(0)
        assertTrue(VoloAccount.refreshConfig(profile))
        assertEquals(0, file.lastModified())
        assertTrue(ProfileManager.get(profile.id)!!.typed.lastUpdated.time > 0)

        var reads = 0
        // The engine counts its config reads; after the file is overwritten with {}, refresh
        // restores it and reloads the engine, so reads reaches 2.
        val engine = Libbox.newService { reads++; file.readText() }.apply { start() }
        file.writeText("{}")
        assertTrue(VoloAccount.refreshConfig(profile))
        assertEquals(config, file.readText())
        assertEquals(2, reads)
        engine.close()

        profile.typed.remoteURL = "/bad"
        // A body that is not a config makes refresh return false and leaves the file unchanged.
        Api.own(mapOf("/bad" to "not a config")) { assertFalse(runBlocking { VoloAccount.refreshConfig(profile) }) }
        assertEquals(config, file.readText())
    }
}
