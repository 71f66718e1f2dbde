/*
 * Keeps like and dislike votes on songs in its own SQLite table, one row per vote with song,
 * interpret, time in milliseconds and a 0 or 1 like flag. The data methods lock on the helper.
 * createLike, deleteStreamItem and deleteAllLikes post a change notice to observers on the main
 * thread. Lookups turn the first matching row into a StreamItem through map, isLiked answers from
 * that row, and deleteOld prunes votes older than a configured interval.
 */
package org.fenrovik.radiolib.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper

import java.util.Date

import org.fenrovik.radiolib.Config
import org.fenrovik.radiolib.model.StreamItem

import timber.log.Timber

class LikeDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION), DatabaseObservable {

    private val projection = arrayOf("_id", "song", "interpret", "time", "like")
    private val observers = mutableSetOf<DatabaseObserver>()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The table is dropped and recreated empty, so all votes are lost on a version change.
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
        // As in the favourites helper, observers run on the main thread after the write has
        // returned, even when the write happened on a background thread.
        Handler(Looper.getMainLooper()).post { observers.forEach { it.onDbChanged() } }
    }

    /**
     * Every call inserts a new row, even for a song already stored. A dislike is kept as like = 0.
     * Calls that close the shared database lock on this helper, so none closes it under a call on
     * another thread.
     */
    @Synchronized
    fun createLike(streamItem: StreamItem?, like: Boolean) {
        if (streamItem != null) {
            val db = this.writableDatabase
            try {
                val values = ContentValues().apply {
                    put("song", streamItem.title)
                    put("interpret", streamItem.artist)
                    put("time", System.currentTimeMillis().toString())
                    put("like", if (like) 1 else 0)
                }
                // Each vote adds a row, so one song can collect several rows with mixed like
                // values.
                db.insert("expres_likes", null, values)
                notifyDbChanged()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Liked getStream item creating failed")
            } finally {
                db.close()
            }
        }
    }

    /**
     * Returns the first row matching song and interpret exactly, or null when none matches or
     * anything throws. No ORDER BY is given, so with several votes for the pair the row returned
     * is whichever SQLite yields first.
     */
    @Synchronized
    fun getStreamItemBySongAndInterpret(song: String, interpret: String): StreamItem? {
        var streamItem: StreamItem? = null
        var cursor: Cursor? = null
        try {
            val db = this.readableDatabase

            val selection = "song=? AND interpret=?"
            cursor = db.query(
                    "expres_likes",
                    projection,
                    selection,
                    arrayOf(song, interpret),
                    null,
                    null,
                    null,
                    null)

            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
            }

            if (cursor != null) {
                // count > 0 means moveToFirst above has placed the cursor on a row before map
                // reads it.
                streamItem = if (cursor.count > 0) map(cursor) else null
                cursor.close()
            }
        } catch (e: Exception) {
            return null
        } finally {
            closeCursor(cursor)
        }
        return streamItem
    }

    private fun closeCursor(cursor: Cursor?) {
        cursor?.close()
    }

    @Synchronized
    fun deleteStreamItem(streamItem: StreamItem) {
        val db = this.writableDatabase
        // Deletes by row id, unlike the favourites helper; a null id becomes the text "null",
        // which matches no integer _id.
        val whereArgs = arrayOf(streamItem.id.toString())
        val whereClause = "_id = ?"
        db.delete("expres_likes", whereClause, whereArgs)
        db.close()
        notifyDbChanged()
    }

    private fun map(cursor: Cursor): StreamItem {
        val id = cursor.getLong(cursor.getColumnIndex("_id"))
        val title = cursor.getString(cursor.getColumnIndex("song"))
        val artist = cursor.getString(cursor.getColumnIndex("interpret"))
        val likedTimeAndDate = cursor.getString(cursor.getColumnIndex("time"))

        val item = StreamItem(id, title!!, artist!!)
        // A null time leaves likedTime null; text that is not a number throws, and the lookup then
        // returns null.
        item.likedTime = likedTimeAndDate?.toLong()?.let { Date(it) }
        // Only a stored 1 reads as liked; any other value reads as not liked.
        item.liked = cursor.getInt(cursor.getColumnIndex("like")) == 1
        return item
    }

    @Synchronized
    fun deleteOld() {
        val db = this.writableDatabase

        try {
            // For example, with the clock at 5000 and an interval of 2000 the limit is 3000, and
            // every vote at or before 3000 is deleted.
            val deleteLimit = System.currentTimeMillis() - Config.FAVOURITES_DELETE_INTERVAL
            // The column is TEXT and the bound value a string, so SQLite compares them as text;
            // for stamps with the same digit count that matches numeric order.
            val selection = "time <= ?"
            val nbDeleted = db.delete("expres_likes", selection, arrayOf(deleteLimit.toString()))
            Timber.tag(TAG).i("$nbDeleted old liked getStream items deleted")
        } finally {
            db.close()
        }
    }

    @Synchronized
    fun deleteAllLikes() {
        this.writableDatabase.use {
            it.delete("expres_likes", null, null)
        }
        notifyDbChanged()
    }

    /**
     * Not locked itself; the lookup it calls takes the lock.
     */
    fun isLiked(streamItem: StreamItem?): Boolean {
        // True when the row for this title and interpret was saved with like = 1.
        return streamItem != null && getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)?.liked == true
    }

    companion object {
        private val DATABASE_VERSION = 1
        private val DATABASE_NAME = "ExpresLikes.db"
        private val TEXT_TYPE = " TEXT"
        private val COMMA_SEP = ","
        private val TAG = "LikedDbHelper"

        /**
         * like is INTEGER so createLike can store 1 or 0; time stays TEXT.
         */
        private val SQL_CREATE_ENTRIES = "CREATE TABLE expres_likes (_id INTEGER PRIMARY KEY,song$TEXT_TYPE${COMMA_SEP}interpret$TEXT_TYPE${COMMA_SEP}time$TEXT_TYPE${COMMA_SEP}like INTEGER )"

        private val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS expres_likes"
    }
}
