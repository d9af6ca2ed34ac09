package io.nekohasekai.sfa.database

import java.util.Date

/** A stored profile; [id] is set by ProfileManager.create. */
class Profile(
    var id: Long = 0,
    var name: String = "",
    var typed: TypedProfile = TypedProfile(),
    var userOrder: Long = 0,
)

/** Where a profile's config comes from and the file it is kept in. */
class TypedProfile {
    enum class Type { Local, Remote }

    var type = Type.Local
    var remoteURL = ""
    var autoUpdate = false
    var autoUpdateInterval = 0
    var lastUpdated = Date(0)
    var path = ""
}
