/*
 * Checks the app's stored state under Robolectric. It covers RadioPreferences defaults and the
 * StreamQuality lookup, and how CookiesManager's consent flags touch first-run state. It checks
 * that deleteAll wipes likes, favourites and counters, and it covers LikeDbHelper's age-based
 * cleanup. It tests FavouriteDbHelper's sorting, its handling of duplicates and its deletion by
 * title and artist. The last test reads on the main thread while another thread writes. Tests that
 * use Koin get the app's own instances, and tearDown stops Koin after each test.
 */
package org.fenrovik.radiolib

import android.content.Context
import org.fenrovik.radiolib.cookies.CookiesManager
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.enums.StreamQuality
import org.fenrovik.radiolib.model.StreamItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    /**
     * These are getters, not stored values, so each access sees the application and Koin context
     * of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun preferencesDefaultsAndQualityLookup() {
        // Nothing else writes this preferences file, so every read returns the class's default.
        val prefs = RadioPreferences(app.getSharedPreferences("defaults", Context.MODE_PRIVATE))
        assertEquals(StreamQuality.STREAM_128, prefs.streamQuality)
        assertTrue(prefs.isFirstTime)
        assertFalse(prefs.isFirstTimeTemporary)
        assertTrue(prefs.isHideWifiAlertDialogPermanently)
        assertEquals(0L, prefs.totalData)
        prefs.streamQuality = StreamQuality.STREAM_96
        assertEquals(StreamQuality.STREAM_96, prefs.streamQuality)
        // A lookup of 320 yields STREAM_128, the same value as the default quality above.
        assertEquals(StreamQuality.STREAM_128, StreamQuality.getByQuality(320))
    }

    @Test
    fun consentFlagsAndDecliningWipesStoredData() {
        val cookies = koin.get<CookiesManager>()
        val prefs = koin.get<RadioPreferences>()
        val likes = koin.get<LikeDbHelper>()
        val favourites = koin.get<FavouriteDbHelper>()
        assertTrue(cookies.getShouldShowIntro())
        // A fresh install has every consent off and the intro still due.
        assertFalse(cookies.functionalEnabled || cookies.marketingEnabled || cookies.analyticalEnabled)
        cookies.introShown = true
        assertFalse(cookies.getShouldShowIntro())

        // enabling functional consent clears first run only after the intro was passed
        prefs.isFirstTime = true
        cookies.functionalEnabled = true
        // Only isFirstTimeTemporary differs between the two enables, so it alone decides whether
        // isFirstTime is cleared.
        assertTrue(prefs.isFirstTime)
        prefs.isFirstTimeTemporary = true
        cookies.functionalEnabled = true
        assertFalse(prefs.isFirstTime)

        val song = StreamItem(title = "Song", artist = "Artist")
        likes.createLike(song, true)
        favourites.createFavourite(song)
        prefs.totalData = 10
        prefs.totalTime = 20
        // deleteAll must clear likes, favourites and both counters and set isFirstTime back to
        // true, yet leave functional consent on.
        cookies.deleteAll()
        assertFalse(likes.isLiked(song))
        assertNull(favourites.getStreamItemBySongAndInterpret("Song", "Artist"))
        // One check covers both counters, which were set to 10 and 20 above.
        assertEquals(0L, prefs.totalData + prefs.totalTime)
        assertTrue(prefs.isFirstTime)
        assertTrue(cookies.functionalEnabled)
    }

    @Test
    fun likesAreStoredQueriedAndOldOnesDeleted() {
        val likes = koin.get<LikeDbHelper>()
        val song = StreamItem(title = "Song", artist = "Artist")
        likes.createLike(song, false)
        val stored = likes.getStreamItemBySongAndInterpret("Song", "Artist")!!
        // A dislike is stored too, with liked false, so isLiked reads the flag and not just the
        // presence of the row.
        assertEquals(false, stored.liked)
        assertFalse(likes.isLiked(song))
        // The lookup needs both the title and the artist to match.
        assertNull(likes.getStreamItemBySongAndInterpret("Song", "Other"))

        // a like older than 14 days goes, a fresh one stays
        likes.writableDatabase.use {
            it.execSQL("UPDATE expres_likes SET time = ?", arrayOf((System.currentTimeMillis() - Config.FAVOURITES_DELETE_INTERVAL - 1000).toString()))
        }
        // This row is added after the update, so it keeps a current time.
        likes.createLike(StreamItem(title = "New", artist = "Artist"), true)
        // Removes rows whose time lies more than the interval in the past, and only the aged row
        // qualifies.
        likes.deleteOld()
        assertFalse(likes.isLiked(song))
        assertTrue(likes.isLiked(StreamItem(title = "New", artist = "Artist")))
    }

    @Test
    fun favouritesSortAndDropDuplicates() {
        val favourites = koin.get<FavouriteDbHelper>()
        favourites.createFavourite(StreamItem(title = "B", artist = "X"))
        favourites.createFavourite(StreamItem(title = "A", artist = "X"))
        favourites.createFavourite(StreamItem(title = "B", artist = "X"))
        val newest = favourites.getAllStreamItems(FavouriteDbHelper.SortColumn.DATE, FavouriteDbHelper.SortOrder.DESC)
        // Three inserts give two rows: the repeat of B leaves a single row, and that row sorts as
        // the newest.
        assertEquals(listOf("B", "A"), newest.map { it.title })
        val byTitle = favourites.getAllStreamItems(FavouriteDbHelper.SortColumn.SONG_TITLE, FavouriteDbHelper.SortOrder.ASC)
        assertEquals(listOf("A", "B"), byTitle.map { it.title })
        // another artist's song of the same title is not this favourite
        favourites.deleteStreamItem(StreamItem(title = "A", artist = "Y"))
        assertEquals(listOf("A", "B"), favourites.getAllStreamItems(FavouriteDbHelper.SortColumn.SONG_TITLE, FavouriteDbHelper.SortOrder.ASC).map { it.title })
        favourites.deleteStreamItem(StreamItem(title = "A", artist = "X"))
        // A null column and a null order still return every row.
        assertEquals(listOf("B"), favourites.getAllStreamItems(null, null).map { it.title })
    }

    @Test
    fun readsHoldWhileAnotherThreadWrites() {
        val favourites = koin.get<FavouriteDbHelper>()
        val likes = koin.get<LikeDbHelper>()
        val song = StreamItem(title = "Kept", artist = "X")
        favourites.createFavourite(song)
        likes.createLike(song, true)
        // Adds 100 favourites and 100 likes on a second thread while the loop below reads on this
        // one.
        val writer = Thread { repeat(100) { StreamItem(title = "New$it", artist = "X").let { favourites.createFavourite(it); likes.createLike(it, true) } } }
        writer.start()
        while (writer.isAlive) {
            assertTrue(favourites.getAllStreamItems(null, null).any { it.title == "Kept" })
            assertTrue(likes.isLiked(song))
        }
        // 101 is Kept plus the 100 rows the writer added.
        assertEquals(101, favourites.getAllStreamItems(null, null).size)
        // New99 is the writer's last like, so its final write is visible.
        assertTrue(likes.isLiked(StreamItem(title = "New99", artist = "X")))
    }
}
