/*
 * Shows alarms in a RecyclerView list: each row gets the alarm title, a download-state icon and a
 * click handler that passes the alarm to the listener given to the constructor. Rows are diffed by
 * SimpleDiffItemCallback as ListAdapter receives new lists.
 */
package org.fenrovik.radiolib.adapters

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.AlarmListRowBinding
import org.fenrovik.radiolib.model.Alarm
import org.fenrovik.radiolib.utils.isDownloaded
import org.fenrovik.radiolib.utils.SimpleDiffItemCallback

import permissions.dispatcher.PermissionUtils

class AlarmAdapter(private val alarmClickListener: (Alarm) -> Unit) :
    ListAdapter<Alarm, AlarmAdapter.ItemHolder>(SimpleDiffItemCallback()) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = AlarmListRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val alarm = getItem(position)
        val ctx = holder.itemView.context

        holder.titleTextView.visibility = View.VISIBLE
        alarm?.run {
            holder.titleTextView.text = title
        }


        // The icon is chosen again on every bind, so a permission granted or revoked since the
        // last bind shows on the next one.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(ctx, getAlarmDownloadIcon(ctx, alarm)))

        holder.ltRoot.setOnClickListener { alarmClickListener(alarm) }
    }

    /**
     * Returns ic_download_done only when READ_EXTERNAL_STORAGE is granted and the alarm reports
     * isDownloaded; in every other case, including a missing permission, it returns ic_download.
     */
    private fun getAlarmDownloadIcon(context: Context, alarm: Alarm): Int {
        if (!PermissionUtils.hasSelfPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            return R.drawable.ic_download
        } else if (alarm.isDownloaded) {
            return R.drawable.ic_download_done
        }
        return R.drawable.ic_download
    }

    /**
     * Holds the row binding and caches its root layout, icon and title views for onBindViewHolder.
     */
    class ItemHolder(val binding: AlarmListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val ltRoot = binding.ltRoot
        val icon = binding.alarmDownloadIcon
        val titleTextView = binding.alarmTitle
    }
}
