/*
 * Polls the stream playlist while the LiveData is observed and publishes it. statusChecker, posted
 * on the main looper, starts an AsyncTask that fetches the stream in the background; on a non-null
 * result the task sets value and reposts statusChecker after the refresh interval. onActive starts
 * the loop, while onInactive and reloadImmediately cancel the pending post and the running task,
 * and cancellation makes onPostExecute skip both the update and the reschedule.
 */
package org.fenrovik.radiolib.tasks

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.fenrovik.radiolib.Config
import org.fenrovik.radiolib.db.FavouriteDbHelper
import org.fenrovik.radiolib.db.LikeDbHelper
import org.fenrovik.radiolib.model.StreamItem
import org.fenrovik.radiolib.network.RadioRepository
import timber.log.Timber

class LoadPlaylistLiveData : LiveData<List<StreamItem>>() {

    private val handler = Handler(Looper.getMainLooper())
    private var loadPlaylistAsyncTask: LoadPlaylistAsyncTask? = null
    // Loads the playlist and schedules the next reload 10 seconds after a successful load
    private val statusChecker: Runnable = object : Runnable {
        override fun run() {
            // A failed call or an empty body gives no callback, so no further reload is scheduled
            // until reloadImmediately or the next onActive.
            loadPlaylistAsyncTask = LoadPlaylistAsyncTask { value = it; handler.postDelayed(this, Config.STREAM_REFRESH_INTERVAL) }
            loadPlaylistAsyncTask?.execute()
        }
    }

    fun reloadImmediately() {
        // Drops the pending delayed reload and cancels a running load, so the immediate one takes
        // their place and only one reload loop goes on.
        handler.removeCallbacks(statusChecker)
        loadPlaylistAsyncTask?.cancel(true)
        handler.post(statusChecker)

    }

    override fun onActive() {
        handler.post(statusChecker)
    }

    override fun onInactive() {
        handler.removeCallbacks(statusChecker)
        loadPlaylistAsyncTask?.cancel(true)
    }

    private class LoadPlaylistAsyncTask(val onPostExecute: (List<StreamItem>) -> Unit) :
        AsyncTask<Void, Void, List<StreamItem>>(), KoinComponent {
        /**
         * Koin injects these lazily, when doInBackground first uses them.
         */
        val radioRepository: RadioRepository by inject()
        val likeDbHelper: LikeDbHelper by inject()
        val favoriteDbHelper: FavouriteDbHelper by inject()

        override fun doInBackground(vararg voids: Void?): List<StreamItem>? {
            // Network or parsing errors are logged and become a null response instead of being
            // thrown.
            val response = runCatching { radioRepository.getStream().execute() }
                .onFailure { Timber.e(it) }
                .getOrNull()
            val streamItems = response?.body()

            if (streamItems != null) {
                val streamItem = streamItems.firstOrNull()
                if (streamItem != null) {
                    likeDbHelper.getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)
                    favoriteDbHelper.getStreamItemBySongAndInterpret(streamItem.title, streamItem.artist)
                }
            }


            return streamItems
        }

        override fun onPostExecute(result: List<StreamItem>?) {
            // Stops a cancelled task from setting value or reposting statusChecker, which would
            // start a second loop.
            if (isCancelled) {
                return
            }
            result?.let(onPostExecute)
        }
    }

}
