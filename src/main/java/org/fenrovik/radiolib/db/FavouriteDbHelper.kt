/*
 * Stores favourite songs in one SQLite table, one row per saved item with song, interpret, image,
 * video and save time in milliseconds. The data methods lock on the helper, open the database, do
 * their work and close it again, so one thread cannot close it under another. createFavourite and
 * the two delete methods post a change notice to the registered observers on the main thread.
 * Reads map cursor rows to StreamItem objects, and the full listing also deletes rows that repeat
 * a song and interpret already seen.
 */
package org.fenrovik.radiolib.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper

import org.fenrovik.radiolib.model.StreamItem

import timber.log.Timber

class FavouriteDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION), DatabaseObservable {

    /**
     * The constant names go into the ORDER BY text as written, so they must stay valid SQL
     * keywords.
     */
    enum class SortOrder { ASC, DESC }
    /**
     * DATE sorts by _id, not by the date column.
     */
    enum class SortColumn { DATE, SONG_TITLE }

    /**
     * A set, so an observer registered twice is still notified once.
     */
    private val observers = mutableSetOf<DatabaseObserver>()
    /**
     * Shared by both queries; the getColumnIndex lookups below rely on each name here.
     */
    private val projection = arrayOf(
            "_id", "song", "interpret", "image", "youtube", "date")

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The table is dropped and recreated empty, so all saved favourites are lost when
        // DATABASE_VERSION is raised.
        db.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    override fun registerDbObserver(databaseObserver: DatabaseObserver) {
        observers.add(databaseObserver)
    }

    override fun unregisterDbObserver(databaseObserver: DatabaseObserver) {
        observers.remove(databaseObserver)
    }

    override fun notifyDbChanged() {
        // The set is read when the posted block runs, so an observer unregistered before then is
        // not called.
        Handler(Looper.getMainLooper()).post { observers.forEach { it.onDbChanged() } }
    }

    /**
     * Every call closes the shared database when it is done, so every call locks on this helper:
     * none closes it under a call on another thread.
     */
    @Synchronized
    fun createFavourite(streamItem: StreamItem?) {
        // A null item is ignored: nothing is written and no notice is posted.
        if (streamItem != null) {
            this.writableDatabase.use {
                val values = ContentValues().apply {
                    put("song", streamItem.title)
                    put("interpret", streamItem.artist)
                    put("image", streamItem.img)
                    put("youtube", streamItem.video)
                    // Stored as the text of epoch milliseconds; listing by DATE never reads it.
                    put("date", System.currentTimeMillis().toString())
                }
                // insert returns the new row id, or -1 when the row cannot be written; either
                // value becomes the item's id below.
                val newRowId = it.insert("expres_favourites", null, values)
                Timber.tag(TAG).i("Stream with song ${streamItem.title} ${if (newRowId > 0) "added" else "not added"}")
                streamItem.id = newRowId
            }
            notifyDbChanged()
        }
    }

    /**
     * Returns the first row whose song and interpret equal the arguments exactly, or null when
     * none matches or the query throws.
     */
    @Synchronized
    fun getStreamItemBySongAndInterpret(song: String, interpret: String): StreamItem? {
        var cursor: Cursor? = null
        val db = this.readableDatabase

        var item: StreamItem? = null
        try {
            val selection = "song=? AND interpret=?"
            cursor = db.query(
                    "expres_favourites",
                    projection,
                    selection,
                    arrayOf(song, interpret),
                    null,
                    null,
                    null,
                    null)

            if (cursor?.moveToFirst() == true) {
                val id = cursor.getLong(cursor.getColumnIndex("_id"))
                val title = cursor.getString(cursor.getColumnIndex("song"))
                val artist = cursor.getString(cursor.getColumnIndex("interpret"))
                val img = cursor.getString(cursor.getColumnIndex("image"))
                val video = cursor.getString(cursor.getColumnIndex("youtube"))
                // A null song or interpret makes !! throw; the catch logs it and null is returned.
                item = StreamItem(id, title!!, artist!!, img, video = video)
            }

        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to query getStream item")
        } finally {
            close(cursor)
            db.close()
        }

        return item
    }

    /**
     * This one pass both reads rows and deletes duplicates, which is why it opens the writable
     * database.
     */
    @Synchronized
    fun getAllStreamItems(sortColumn: SortColumn?, sortOrder: SortOrder?): List<StreamItem> {
        var cursor: Cursor? = null
        val db = this.writableDatabase
        val items = mutableListOf<StreamItem>()
        try {
            var sortBy: String? = null
            // Both arguments are needed; if either is null no ORDER BY is passed and the row order
            // is whatever SQLite returns.
            if (sortColumn != null && sortOrder != null) {
                sortBy = when (sortColumn) {
                    // For example, DATE with DESC gives "_id DESC"; a new row gets an _id above
                    // every existing one, so this orders by insertion.
                    SortColumn.DATE -> "_id $sortOrder"
                    SortColumn.SONG_TITLE -> "song $sortOrder"
                }
            }

            cursor = db.query(
                    "expres_favourites",
                    projection,
                    null,
                    null,
                    null,
                    null,
                    sortBy)

            val seen = mutableSetOf<Pair<String, String>>()
            val duplicates = mutableListOf<StreamItem>()

            if (cursor?.moveToFirst() == true) {
                do {
                    val id = cursor.getLong(cursor.getColumnIndex("_id"))
                    val title = cursor.getString(cursor.getColumnIndex("song"))
                    val artist = cursor.getString(cursor.getColumnIndex("interpret"))
                    val img = cursor.getString(cursor.getColumnIndex("image"))
                    val video = cursor.getString(cursor.getColumnIndex("youtube"))
                    // A null song or interpret throws here; the catch logs it and the method
                    // returns the rows gathered so far without deleting any duplicates.
                    val item = StreamItem(id, title!!, artist!!, img, video = video)
                    // The key pairs title and artist. The first row in sort order is kept and
                    // later ones are deleted, so with DATE DESC the newest row survives.
                    val mapKey = item.title to item.artist
                    if (!seen.contains(mapKey)) {
                        seen.add(mapKey)
                        items.add(item)
                    } else {
                        duplicates.add(item)
                    }
                } while (cursor.moveToNext())
            }

            // Rows repeating an already seen song and interpret are removed from the table
            duplicates.mapNotNull { it.id?.toString() }.forEach { db.delete("expres_favourites", "_id = ?", arrayOf(it)) }

        } catch (e: Exception) {
            // Errors are only logged, so the caller gets a partial or empty list rather than an
            // exception.
            Timber.tag(TAG).e(e, "Could not read favourite items")
        } finally {
            close(cursor)
            db.close()
        }

        return items
    }

    /**
     * Deletes by song and interpret, not by id, so every row with that pair goes, duplicates
     * included.
     */
    @Synchronized
    fun deleteStreamItem(streamItem: StreamItem) {
        this.writableDatabase.use {
            val selection = "song = ? AND interpret = ?"
            it.delete("expres_favourites", selection, arrayOf(streamItem.title, streamItem.artist))
        }
        notifyDbChanged()
    }

    @Synchronized
    fun deleteAllStreamItems() {
        this.writableDatabase.use {
            it.delete("expres_favourites", null, null)
        }
        notifyDbChanged()
    }

    private fun close(cursor: Cursor?) {
        cursor?.close()
    }

    companion object {
        private val DATABASE_VERSION = 1
        private val DATABASE_NAME = "ExpresFavourites.db"
        private val TEXT_TYPE = " TEXT"
        private val COMMA_SEP = ","
        private val TAG = "FavouriteDbHelper"

        /**
         * Every column but _id is TEXT; with _id INTEGER PRIMARY KEY, SQLite assigns it when
         * insert leaves it out.
         */
        private val SQL_CREATE_ENTRIES = "CREATE TABLE expres_favourites (_id INTEGER PRIMARY KEY,song$TEXT_TYPE${COMMA_SEP}interpret$TEXT_TYPE${COMMA_SEP}image$TEXT_TYPE${COMMA_SEP}youtube$TEXT_TYPE${COMMA_SEP}date$TEXT_TYPE )"

        private val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS expres_favourites"
    }
}
