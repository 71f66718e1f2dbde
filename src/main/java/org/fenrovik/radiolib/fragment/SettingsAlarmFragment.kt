/*
 * Lists downloadable alarm sounds fetched from RadioRepository and saves a chosen sound into the
 * app's external alarms folder with the system DownloadManager. A tap on an adapter row calls
 * downloadAlarm, which either offers to open the downloads screen or enqueues a new download and
 * keeps its id in enqueue. The receiver registered between onStart and onStop matches completion
 * broadcasts against that id, refreshes the rows and asks the user again. downloadManager and
 * enqueue are shared by downloadAlarm and the receiver; both read downloadManager through safe
 * calls, so they do nothing until setData has assigned it.
 */
package org.fenrovik.radiolib.fragment

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import org.koin.android.ext.android.inject
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.AlarmActivity
import org.fenrovik.radiolib.adapters.AlarmAdapter
import org.fenrovik.radiolib.config.AlarmTextsConfig
import org.fenrovik.radiolib.databinding.SettAlarmFragBinding
import org.fenrovik.radiolib.interfaces.AlarmDetailListener
import org.fenrovik.radiolib.isNetworkAvailable
import org.fenrovik.radiolib.model.Alarm
import org.fenrovik.radiolib.network.RadioRepository
import org.fenrovik.radiolib.utils.isDownloaded
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsAlarmFragment : BaseFragment() {

    private var _binding: SettAlarmFragBinding? = null
    /**
     * Throws IllegalStateException outside onCreateView..onDestroyView; callbacks that can outlive
     * the view read _binding directly instead.
     */
    private val binding
        get() = checkNotNull(_binding)

    private val alarmTextsConfig: AlarmTextsConfig?  = radioConfig.alarmConfig.alarmTextsConfig
    private var alarmDetailListener: AlarmDetailListener? = null
    /**
     * Lazy so the adapter and its click callback are created once and survive view recreation;
     * every row tap goes to downloadAlarm.
     */
    private val alarmAdapter: AlarmAdapter by lazy {
        AlarmAdapter(
            alarmClickListener = { alarm: Alarm ->
                downloadAlarm(alarm)
            }
        )
    }

    private val radioRepository: RadioRepository by inject()

    private var downloadManager: DownloadManager? = null
    /**
     * Id of the most recently enqueued download; a later download overwrites it, so only the
     * latest one is matched on completion, and -1 is stored when no DownloadManager is available.
     */
    private var enqueue: Long = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SettAlarmFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.alarmList.layoutManager = LinearLayoutManager(requireContext())
        binding.alarmList.adapter = alarmAdapter
        alarmTextsConfig?.let { binding.alarmTitle.text = resources.getText(it.alarmTitle) }
        setData()

        binding.progress.visibility = View.VISIBLE
        radioRepository.getAlarms().enqueue(object : Callback<List<Alarm>> {
            override fun onResponse(call: Call<List<Alarm>>, response: Response<List<Alarm>>) {
                // The view may be gone by the time the answer arrives.
                _binding?.progress?.visibility = View.GONE
                // A non-2xx reply has a null body, which becomes an empty list here.
                alarmAdapter.submitList(response.body().orEmpty())
            }

            override fun onFailure(call: Call<List<Alarm>>, t: Throwable) {
                // On failure the list keeps whatever it showed before; only the spinner is hidden.
                _binding?.progress?.visibility = View.GONE
            }
        })
    }

    private fun setData() {
        // When offline the fail view replaces the list and the early return skips the help-button
        // listener and the DownloadManager lookup.
        if (!requireContext().isNetworkAvailable()) {
            binding.contentFail.visibility = View.VISIBLE
            binding.alarmList.visibility = View.GONE
            return
        } else {
            binding.contentFail.visibility = View.GONE
            binding.alarmList.visibility = View.VISIBLE
        }
        binding.alarmHowTo.setOnClickListener {
            // isSmartphone chooses between opening a separate AlarmActivity and letting the host
            // show the detail; with no listener set, the tap does nothing.
            if (isSmartphone()) {
                val intent = Intent(requireContext(), AlarmActivity::class.java)
                intent.putExtra("activeMenu", R.id.settings)
                startActivity(intent)
            } else {
                alarmDetailListener?.displayDetail()
            }
        }

        downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    override fun onStart() {
        super.onStart()
        requireContext().registerReceiver(
            broadcastReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is swallowed here.
        try {
            requireContext().unregisterReceiver(broadcastReceiver)
        } catch (illegalArgumentException: IllegalArgumentException) {
            // ignore
        }
    }

    internal fun downloadAlarm(alarm: Alarm) {
        // An already downloaded alarm is not fetched again; the user is only offered the downloads
        // screen.
        if (alarm.isDownloaded) {
            openDownloadsFolder()
            return
        }
        // The name is the URL's last path segment, for example "wake.mp3" from
        // ".../sounds/wake.mp3"; a URL with no path gets "alarm_<current millis>.mp3".
        val fileName = Uri.parse(alarm.audio).lastPathSegment ?: "alarm_${System.currentTimeMillis()}.mp3"

        val alarmsDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_ALARMS)
        alarmsDir?.mkdirs()

        val file = File(alarmsDir  , fileName)

        val request = DownloadManager.Request(Uri.parse(alarm.audio))
            .setDestinationUri(Uri.fromFile(file))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle("Downloading alarm")
            .setDescription(fileName)

        enqueue = downloadManager?.enqueue(request) ?: -1
        // Rebinds all rows after enqueueing so they can reflect the new download state.
        alarmAdapter.notifyDataSetChanged()
    }

    private val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
                val downloadQuery = DownloadManager.Query().apply {
                    setFilterById(enqueue)
                }
                // The cursor is closed by use; only a first row with STATUS_SUCCESSFUL triggers
                // the refresh and the dialog, so failed or still-running downloads are ignored.
                downloadManager?.query(downloadQuery)?.use { cursor ->
                    if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        alarmAdapter.notifyDataSetChanged()
                        openDownloadsFolder()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Shows a yes/no dialog; yes opens the system downloads screen, and a device without one gets
     * a toast instead.
     */
    private fun openDownloadsFolder() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.alarm_download_success)
            .setPositiveButton(R.string.yes) { _, _ ->
                val intent =  Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                try {
                    startActivityForResult(intent, OPEN_DOWNLOADS_REQUEST_CODE)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "Could not open downloads", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the downloads screen rebinds the rows.
        if (requestCode == OPEN_DOWNLOADS_REQUEST_CODE) {
            alarmAdapter.notifyDataSetChanged()
        }
    }

    fun setAlarmDetailListener(alarmDetailListener: AlarmDetailListener){
        this.alarmDetailListener = alarmDetailListener
    }

    companion object {
        private const val OPEN_DOWNLOADS_REQUEST_CODE = 0
    }
}
