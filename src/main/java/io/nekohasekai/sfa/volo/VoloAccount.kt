/*
 * Keeps an anonymous device registration and the sing-box remote profile built on it. A random hex
 * id is made once and kept in private SharedPreferences. ensureRegistered posts that id and stores
 * the returned subscription path, which info, redeem and ensureProfile all build on. ensureProfile
 * finds or creates the remote profile whose URL path matches, selects it and calls refreshConfig,
 * which downloads the config, validates it with Libbox, writes it only when changed and asks the
 * service to reload. All network work runs on Dispatchers.IO, and each method reports failure its
 * own way: null, false, NoConnection or a thrown exception.
 */
package io.nekohasekai.sfa.volo

import android.util.Log
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.sfa.Application
import io.nekohasekai.sfa.database.Profile
import io.nekohasekai.sfa.database.ProfileManager
import io.nekohasekai.sfa.database.Settings
import io.nekohasekai.sfa.database.TypedProfile
import io.nekohasekai.sfa.utils.HTTPClient
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.Date

/**
 * Anonymous account: a random device id registered with the Volo API, which
 * answers with the subscription path used for the sing-box profile.
 */
object VoloAccount {

    private const val TAG = "VoloAccount"
    private const val PROFILE_NAME = "Volo"
    /**
     * KEY_SUB_URL holds what ensureRegistered stored, which is already the output of
     * VoloApi.pathOf, and KEY_DEVICE_ID holds the hex id from deviceId.
     */
    private const val PREFS = "volo"
    private const val KEY_SUB_URL = "sub_url"
    private const val KEY_DEVICE_ID = "device_id"

    /** The stored subscription path, null before registration. */
    private val subPath: String?
        get() = prefs.getString(KEY_SUB_URL, null)?.let { VoloApi.pathOf(it) }

    /**
     * Reads prefs on every call, so it returns null until ensureRegistered has succeeded once.
     */
    fun subscriptionPath(): String? = subPath

    /** The plan header off the subscription endpoint. */
    data class Info(
        /** Server-composed status text, null if blank. */
        val statusText: String?,
        /** Link to the Volo bot, null if absent or not https. */
        val botUrl: String?,
        /** The server's `allowed` flag, true when absent. */
        val allowed: Boolean,
        /** The server's `unlimited` flag, false when absent. */
        val premium: Boolean,
    )

    /** This subscription's plan status; null if not registered or on any error. */
    suspend fun info(): Info? = withContext(Dispatchers.IO) {
        /**
         * An unregistered device gets null with no network call; this method never registers.
         */
        val path = subPath ?: return@withContext null
        try {
            val body = VoloApi.request("$path/info", "GET", null)
            val json = JSONObject(body)
            Info(
                statusText = json.optString("status_text").takeIf { it.isNotBlank() },
                botUrl = json.optString("bot_url").ifEmpty { null }
                    ?.takeIf { it.startsWith("https://") },
                allowed = json.optBoolean("allowed", true),
                premium = json.optBoolean("unlimited", false),
            )
        } catch (e: Exception) {
            Log.w(TAG, "info", e)
            null
        }
    }

    /**
     * NoConnection also covers a failed registration and any HTTP status other than 400.
     */
    sealed class RedeemResult {
        /** Accepted; [days] as reported by the server. */
        data class Ok(val days: Int) : RedeemResult()

        /** Rejected by the server, with its message or a default one. */
        data class Rejected(val message: String) : RedeemResult()
        data object NoConnection : RedeemResult()
    }

    /** Activates a promo code for this device's subscription. */
    suspend fun redeem(code: String): RedeemResult = withContext(Dispatchers.IO) {
        try {
            // Registration may happen here, and its failure falls to the generic catch below.
            val path = ensureRegistered()
            val payload = JSONObject().put("code", code.trim()).toString()
            val json = JSONObject(VoloApi.request("$path/redeem", "POST", payload))
            // optInt gives 0 when the server omits days.
            RedeemResult.Ok(json.optInt("days"))
        } catch (e: HttpError) {
            // Only status 400 counts as a rejection, while a 500 becomes NoConnection. If the
            // error body is not JSON, runCatching gives null and the default message is used.
            if (e.code == 400) {
                val detail = runCatching { JSONObject(e.body).optString("detail") }.getOrNull()
                RedeemResult.Rejected(
                    detail?.takeIf { it.isNotBlank() }
                        ?: "Код не найден. Проверьте, что он введён без ошибок."
                )
            } else RedeemResult.NoConnection
        } catch (e: Exception) {
            Log.w(TAG, "redeem", e)
            RedeemResult.NoConnection
        }
    }

    /**
     * For example, "/s/abc" becomes "/s/abc?format=singbox".
     */
    private fun profilePath(path: String): String = "$path?format=singbox"

    /** Registers if needed, finds or creates the Volo profile, selects it and refreshes its config. */
    suspend fun ensureProfile(): Profile = withContext(Dispatchers.IO) {
        val path = ensureRegistered()
        // Match on the path alone; the host part may be any of the API bases.
        val urlPath = profilePath(path)
        // A profile whose remoteURL pathOf cannot parse is skipped rather than failing the lookup,
        // and a new profile takes the first base from VoloApi.ordered().
        val profile = ProfileManager.list().firstOrNull {
            it.typed.type == TypedProfile.Type.Remote &&
                runCatching { VoloApi.pathOf(it.typed.remoteURL) }.getOrNull() == urlPath
        } ?: createProfile(VoloApi.ordered().first() + urlPath)
        // Writes the setting only when it differs from the current selection.
        if (Settings.selectedProfile != profile.id) {
            Settings.selectedProfile = profile.id
        }
        // Fail only if the refresh failed and no usable config is on disk.
        val configFile = File(profile.typed.path)
        // The length check excludes the two-byte "{}" placeholder from createProfile, so a new
        // profile whose first download fails ends in an error.
        val hadConfig = configFile.exists() && configFile.length() > 2
        if (!refreshConfig(profile) && !hadConfig) {
            // error throws IllegalStateException out to the caller.
            error("no config")
        }
        profile
    }

    suspend fun ensureRegistered(): String = withContext(Dispatchers.IO) {
        // Once a path is stored it is never registered again. Retries after a failure reuse the
        // same persisted device id.
        subPath?.let { return@withContext it }
        val body = JSONObject().put("device_id", deviceId()).toString()
        val response = JSONObject(VoloApi.request("/api/register", "POST", body))
        // getString throws if sub_url is absent, and then nothing is stored.
        val path = VoloApi.pathOf(response.getString("sub_url"))
        prefs.edit().putString(KEY_SUB_URL, path).apply()
        path
    }

    private fun deviceId(): String {
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        // 24 random bytes become 48 lowercase hex characters, two per byte.
        val bytes = ByteArray(24)
        SecureRandom().nextBytes(bytes)
        val id = bytes.joinToString("") { "%02x".format(it) }
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    /**
     * Fetched on each access rather than held in a field.
     */
    private val prefs: SharedPreferences
        get() = Application.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Downloads the config from the API bases, rewrites the file only when its
     * content changed and then asks the running service to reload.
     */
    suspend fun refreshConfig(profile: Profile): Boolean = withContext(Dispatchers.IO) {
        try {
            val path = VoloApi.pathOf(profile.typed.remoteURL)
            // VoloDispatch kind 0 runs download for each base. checkConfig throws on an invalid
            // config, so nothing is written for it.
            val (resolved, json) = VoloApi.call(VoloDispatch(0, path)) as Pair<String, String>
            // remoteURL becomes whichever URL answered, which is why ensureProfile matches on the
            // path alone.
            profile.typed.remoteURL = resolved
            val file = File(profile.typed.path)
            // When the content is unchanged, the write and the reload are skipped, but lastUpdated
            // and the database update still happen.
            val changed = !(file.exists() && file.readText() == json)
            if (changed) file.writeText(json)
            profile.typed.lastUpdated = Date()
            ProfileManager.update(profile)
            if (changed) {
                // Any failure of the reload call is swallowed, so a successful download still
                // returns true.
                runCatching { Libbox.newStandaloneCommandClient().serviceReload() }
            }
            true
        } catch (e: Exception) {
            Log.w(TAG, "refresh config", e)
            false
        }
    }

    /** Downloads the config at [path] from [base]; returns the full URL with its body. */
    fun download(path: String, base: String): Pair<String, String> {
        val url = "$base$path"
        val config = HTTPClient().use { it.getString(url) }
        Libbox.checkConfig(config)
        return url to config
    }

    /**
     * The placeholder file is written before ProfileManager.create, so the stored path always
     * names an existing file.
     */
    private suspend fun createProfile(subscriptionUrl: String): Profile {
        val typed = TypedProfile()
        typed.type = TypedProfile.Type.Remote
        typed.remoteURL = subscriptionUrl
        typed.autoUpdate = true
        typed.autoUpdateInterval = 60
        // The epoch date marks the profile as never updated.
        typed.lastUpdated = Date(0)
        val profile = Profile(name = PROFILE_NAME, typed = typed)
        profile.userOrder = ProfileManager.nextOrder()
        val dir = File(Application.application.filesDir, "configs").apply { mkdirs() }
        val file = File(dir, "${ProfileManager.nextFileID()}.json")
        file.writeText("{}") // placeholder until the config is fetched
        typed.path = file.path
        return ProfileManager.create(profile, true)
    }

    /**
     * Carries the status code and error body, which redeem inspects for 400 and its detail.
     */
    class HttpError(val code: Int, val body: String) : Exception("HTTP $code: $body")

    /**
     * Uses a 10 s connect and 15 s read timeout. A non-2xx response reads errorStream, which may
     * be null, in which case the body becomes "".
     */
    internal fun request(url: String, method: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 10000
            connection.readTimeout = 15000
            connection.setRequestProperty("User-Agent", "Volo/1.0.4 (Android)")
            connection.setRequestProperty("Accept", "application/json")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            val text = (if (code in 200..299) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            if (code !in 200..299) throw HttpError(code, text)
            return text
        } finally {
            // Runs even when HttpError or an I/O exception is thrown.
            connection.disconnect()
        }
    }
}
