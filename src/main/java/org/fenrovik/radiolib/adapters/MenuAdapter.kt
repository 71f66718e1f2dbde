/*
 * Builds a navigation menu from a radio configuration and pairs each entry with the action it
 * launches. The adapter assembles its list once in init: visible configured items in enum
 * declaration order, then podcast and traffic entries when their config values are present, then
 * the application web page. Binding highlights the row whose customId equals selectedId and passes
 * taps to the caller's listener, which can then run that item's startActivity. Calling
 * setSelectedId restyles every row.
 */
package org.fenrovik.radiolib.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.activities.FavouriteActivity
import org.fenrovik.radiolib.activities.FeedActivity
import org.fenrovik.radiolib.activities.MainActivity
import org.fenrovik.radiolib.activities.SettingAboutActivity
import org.fenrovik.radiolib.activities.SettingsActivity
import org.fenrovik.radiolib.config.RadioConfig
import org.fenrovik.radiolib.databinding.ItemMenuBinding
import org.fenrovik.radiolib.utils.AnalyticsUtils
import org.fenrovik.radiolib.utils.FontUtils
import org.fenrovik.radiolib.utils.openPodmazPage
import org.fenrovik.radiolib.utils.openUrlInCustomTabs

/**
 * Taps only reach onItemSelectedListener with the enum constant; the adapter never launches
 * anything itself.
 */
class MenuAdapter(val onItemSelectedListener: (item: AdapterItem) -> Unit, val radioConfig: RadioConfig) : RecyclerView.Adapter<MenuViewHolder>() {

    /**
     * Starts at 0, so no row is highlighted until setSelectedId is called unless some customId
     * equals 0.
     */
    private var selectedId = 0
    private val menuConfigItems = radioConfig.menuConfig.menuItems
    private var adapterItems = mutableListOf<AdapterItem>()

    init {
        // Looping over the enum rather than the config fixes the order to declaration order. Items
        // missing from the config are skipped, and if the config lists an item twice, find uses
        // the first match.
        for (item in AdapterItem.values()) {
            menuConfigItems.find { it.menuItem == item }?.let { menuConfigItem ->
                if (menuConfigItem.isVisible) {
                    // apply changes titleResId on the enum constant itself, which is a single
                    // shared instance, so the configured title stays in place for every later use
                    // of that constant.
                    adapterItems.add(item.apply { titleResId = menuConfigItem.titleResId })
                }
            }
        }
        // PODCAST and TRAFFIC_INFO depend only on these config values being non-null, not on
        // menuConfig visibility.
        radioConfig.socialMediaConfig.podmaz?.let {
            adapterItems.add(AdapterItem.PODCAST)
        }
        radioConfig.trafficServiceConfig?.serviceUrl?.let {
            adapterItems.add(AdapterItem.TRAFFIC_INFO)
        }
        // The application web page entry is always present and always last.
        adapterItems.add(AdapterItem.APPLICATION)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    @Suppress("CascadeIf")
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = adapterItems[position]
        val binding = holder.binding
        val context = binding.root.context
        val isSelectedItem: Boolean
        // An imageResId of 0 hides the icon; among the constants, only PODCAST, TRAFFIC_INFO and
        // APPLICATION declare one.
        if (item.imageResId > 0) {
            binding.imgIcon.setImageResource(item.imageResId)
            binding.imgIcon.visibility = View.VISIBLE
        } else {
            binding.imgIcon.visibility = View.GONE
        }
        binding.txtName.setText(item.titleResId)
        // Selection is matched by customId rather than by position, so it still holds when the
        // list differs between configurations.
        isSelectedItem = item.customId == selectedId
        if (isSelectedItem) {
            binding.ltCnt.setBackgroundResource(R.drawable.drawer_item_bg_selected)
            binding.txtName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            binding.txtName.typeface = FontUtils.getRegularTypeface(context)
        } else {
            binding.ltCnt.setBackgroundResource(R.drawable.drawer_item_bg)
            binding.txtName.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            binding.txtName.typeface = FontUtils.getLightTypeface(context)
        }

        // The listener is reassigned on every bind, so a recycled holder reports the item it
        // currently shows.
        binding.root.setOnClickListener {
            onItemSelectedListener.invoke(item)
        }
    }

    fun setSelectedId(itemId: Int) {
        selectedId = itemId
        // Every row is rebound because the previously selected row also has to lose its highlight.
        notifyDataSetChanged()
    }

    /**
     * titleResId is a var so init can replace the default title with the configured one.
     */
    enum class AdapterItem(var titleResId: Int, val imageResId: Int, val customId: Int) {

        /**
         * Unlike the other in-app entries, STREAM clears the task and makes MainActivity the root
         * of a new one, so Back does not return to earlier screens.
         */
        STREAM(R.string.on_air, 0, R.id.stream) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                context.startActivity(Intent(context, MainActivity::class.java).apply {
                    putExtra("activeMenu", customId)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        },
        FAVOURITE(R.string.favourite_title, 0, R.id.favourite) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                context.startActivity(Intent(context, FavouriteActivity::class.java).apply {
                    putExtra("activeMenu", customId)
                })
            }
        },
        /**
         * FEED and SUTAZE open the same activity and differ only in feedSutazeTab, 0 versus 1.
         */
        FEED(R.string.news_feed, 0, R.id.feed) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                context.startActivity(Intent(context, FeedActivity::class.java).apply {
                    putExtra("activeMenu", customId)
                    putExtra("feedSutazeTab", 0)
                })
            }
        },
        SUTAZE(R.string.sutaze, 0, R.id.sutaze) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                context.startActivity(Intent(context, FeedActivity::class.java).apply {
                    putExtra("activeMenu", customId)
                    putExtra("feedSutazeTab", 1)
                })
            }
        },
        SETTINGS(R.string.settings, 0, R.id.settings) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                context.startActivity(Intent(context, SettingsActivity::class.java).apply {
                    putExtra("activeMenu", customId)
                })
            }
        },
        ABOUT(R.string.about_app, 0, R.id.about) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                context.startActivity(Intent(context, SettingAboutActivity::class.java).apply {
                    putExtra("activeMenu", customId)
                })
            }
        },
        PODCAST(R.string.podcast, R.drawable.ic_web_grey, customId = R.id.podcast) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                // Nothing happens, not even analytics logging, when podmaz is null.
                radioConfig.socialMediaConfig.podmaz?.let { podmaz ->
                    analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_PODCAST_IN_MENU)
                    context.openPodmazPage(podmaz)
                }
            }
        },
        TRAFFIC_INFO(R.string.traffic_info, R.drawable.ic_web_grey, customId = R.id.traffic_info) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                // The service URL is read again at tap time, so a null value makes the tap do
                // nothing.
                radioConfig.trafficServiceConfig?.serviceUrl?.let { url ->
                    analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_DOPRAVNY_SERVIS)
                    openUrlInCustomTabs(context, url)
                }
            }
        },
        APPLICATION(R.string.app_webpage_name, R.drawable.ic_web_grey, customId = R.id.application) {
            override fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils) {
                analyticsUtils.logLaunchOutboundLink(AnalyticsUtils.EVENT_LAUNCH_RADIO_WEBPAGE)
                // The webpage value is passed without any null check.
                openUrlInCustomTabs(context, radioConfig.appConfig.webpage)
            }
        };

        abstract fun startActivity(context: Context, radioConfig: RadioConfig, analyticsUtils: AnalyticsUtils)

        companion object {
            // This indexes the enum's declaration order, not adapterItems. For example, position 6
            // returns PODCAST whichever items are visible, and positions outside 0 to 8 throw
            // ArrayIndexOutOfBoundsException.
            fun getItemByPosition(position: Int): AdapterItem {
                return values()[position]
            }
        }
    }
}
