/*
 * Keeps profiles as rows of one SQLite table, and each public call opens the database through a
 * new helper, runs one query or write and closes it again. values maps a Profile to columns by
 * name, while read maps a row back by column index, so read depends on the column order of the
 * CREATE TABLE. Lists come back sorted by user_order. create inserts the row, copies the generated
 * row id into the profile and can record that id in Settings as the selected profile.
 */
package io.nekohasekai.sfa.database

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.nekohasekai.sfa.Application
import java.util.Date

/** The profiles, kept in one SQLite table. */
object ProfileManager {

    /** Runs [block] on the database, opened for it alone. */
    private fun <T> db(block: (SQLiteDatabase) -> T): T =
        object : SQLiteOpenHelper(Application.application, "profiles.db", null, 1) {
            // Runs only when the file has no database yet; query asks for all columns, so the
            // order here must match the indexes used in read.
            override fun onCreate(db: SQLiteDatabase) = db.execSQL(
                "CREATE TABLE profiles (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user_order INTEGER, " +
                    "type TEXT, remote_url TEXT, auto_update INTEGER, auto_update_interval INTEGER, " +
                    "last_updated INTEGER, path TEXT)"
            )

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.use { block(it.writableDatabase) }

    private fun values(profile: Profile) = ContentValues().apply {
        val typed = profile.typed
        put("name", profile.name)
        put("user_order", profile.userOrder)
        put("type", typed.type.name)
        put("remote_url", typed.remoteURL)
        // The Boolean is stored as INTEGER 1 or 0, and read turns any nonzero value back into
        // true.
        put("auto_update", typed.autoUpdate)
        put("auto_update_interval", typed.autoUpdateInterval)
        // Stored as epoch milliseconds, so the default Date(0) is stored as 0.
        put("last_updated", typed.lastUpdated.time)
        put("path", typed.path)
    }

    private fun read(c: Cursor) = Profile(id = c.getLong(0), name = c.getString(1), userOrder = c.getLong(2)).apply {
        // valueOf throws on a name outside the enum; values writes the enum's name, so stored rows
        // round-trip.
        typed.type = TypedProfile.Type.valueOf(c.getString(3))
        typed.remoteURL = c.getString(4)
        typed.autoUpdate = c.getInt(5) != 0
        typed.autoUpdateInterval = c.getInt(6)
        typed.lastUpdated = Date(c.getLong(7))
        typed.path = c.getString(8)
    }

    /**
     * A null selection with no args returns every row, ordered by user_order ascending.
     */
    private fun query(selection: String?, vararg args: String): List<Profile> =
        db { db ->
            db.query("profiles", null, selection, args, null, null, "user_order").use { c ->
                generateSequence { if (c.moveToNext()) read(c) else null }.toList()
            }
        }

    fun list(): List<Profile> = query(null)

    fun get(id: Long): Profile? = query("id = ?", id.toString()).firstOrNull()

    /**
     * IFNULL makes an empty table give 1; with orders 3 and 5 the result is 6.
     */
    fun nextOrder(): Long = db { DatabaseUtils.longForQuery(it, "SELECT IFNULL(MAX(user_order), 0) + 1 FROM profiles", null) }

    /**
     * The same rule for ids: an empty table gives 1, and ids 1 and 2 give 3.
     */
    fun nextFileID(): Long = db { DatabaseUtils.longForQuery(it, "SELECT IFNULL(MAX(id), 0) + 1 FROM profiles", null) }

    /** Stores [profile] and sets its id; [select] also makes it the selected profile. */
    fun create(profile: Profile, select: Boolean): Profile {
        // insertOrThrow returns the new row id and throws on failure, so on failure the id is not
        // assigned and the selection is left unchanged.
        profile.id = db { it.insertOrThrow("profiles", null, values(profile)) }
        if (select) Settings.selectedProfile = profile.id
        return profile
    }

    fun update(profile: Profile) {
        // Overwrites every column except id on the row with this id; if no row has that id,
        // nothing changes.
        db { it.update("profiles", values(profile), "id = ?", arrayOf(profile.id.toString())) }
    }
}
