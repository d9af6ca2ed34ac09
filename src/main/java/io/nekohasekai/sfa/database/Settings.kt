package io.nekohasekai.sfa.database

import android.content.Context
import io.nekohasekai.sfa.Application

/** App settings, kept in private SharedPreferences. */
object Settings {

    private val prefs get() = Application.application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The selected profile's id, -1 when none. */
    var selectedProfile: Long
        get() = prefs.getLong("selected_profile", -1)
        set(value) = prefs.edit().putLong("selected_profile", value).apply()
}
