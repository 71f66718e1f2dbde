/*
 * Shows one track's details in a TrackDetailFragment, embedded in the layout on smartphones and
 * shown as a dialog on other devices. Intent extras are copied into the fragment's arguments, and
 * the fragment is created only on a fresh start. Back and Up both go to the stream screen unless
 * ARG_BACKTOSTREAM is false, and ARG_JUMPFROMFAV decides whether favourites or stream is
 * highlighted in the drawer.
 */
package org.fenrovik.radiolib.activities

import android.os.Bundle
import android.view.Window

import androidx.core.os.bundleOf

import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.databinding.ActivityTrackDetailBinding
import org.fenrovik.radiolib.fragment.TrackDetailFragment

class TrackDetailActivity : DrawerActivity() {
    /**
     * Read in onCreate from ARG_BACKTOSTREAM, which counts as true when the extra is missing.
     */
    private var backToStream = false
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTrackDetailBinding.inflate(layoutInflater) }

    /**
     * Rebuilt on every read. The four string keys are always present and may hold null, while the
     * stream item and the liked-shared flag are added only when the intent has those keys, so the
     * fragment can tell a missing flag from false.
     */
    private val arguments: Bundle
        get() {
            val arguments = bundleOf(
                "title" to intent.getStringExtra("title"),
                "text" to intent.getStringExtra("text"),
                "image" to intent.getStringExtra("image"),
                "url" to intent.getStringExtra("url")
            )

            intent.extras?.let { extras ->
                if (extras.containsKey(ARG_STREAMITEM)) {
                    arguments.putSerializable(ARG_STREAMITEM, intent.getSerializableExtra(ARG_STREAMITEM))
                }
                if (extras.containsKey(ARG_TRACKLIKEDSHARED)) {
                    arguments.putBoolean(ARG_TRACKLIKEDSHARED, intent.getBooleanExtra(ARG_TRACKLIKEDSHARED, false))
                }
            }
            return arguments
        }

    override fun onStart() {
        // Enabled before super.onStart so the base start already sees it.
        canInitPlayerService = true
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        backToStream = intent.getBooleanExtra(ARG_BACKTOSTREAM, true)
        canDisplayBack = true
        super.initLayout(getString(R.string.track))
        super.initHomeUp()
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) initFragment()
    }

    private fun initFragment() {
        val fragment = TrackDetailFragment()
        fragment.arguments = arguments

        // Smartphones get the fragment added into fragmentLayout; other devices show it as a
        // dialog tagged "dialog".
        if (isSmartphone) {
            inTransaction {
                add(binding.fragmentLayout.id, fragment)
            }
        } else {
            fragment.show(supportFragmentManager, "dialog")
        }
    }

    override fun onResume() {
        // Opening from favourites highlights the favourites drawer item; any other entry
        // highlights stream.
        if (intent.getBooleanExtra(ARG_JUMPFROMFAV, false)) {
            activeMenuItem = R.id.favourite
        } else {
            activeMenuItem = R.id.stream
        }

        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is routed through Back, so it obeys backToStream too.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (backToStream) {
            goBackToStream()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Intent extra keys read by this activity; ARG_STREAMITEM and ARG_TRACKLIKEDSHARED are
         * also used as fragment argument keys.
         */
        const val ARG_BACKTOSTREAM = "ARG_BACKTOSTREAM"
        const val ARG_STREAMITEM = "ARG_STREAMITEM"
        const val ARG_TRACKLIKEDSHARED = "ARG_TRACKLIKEDSHARED"
        const val ARG_JUMPFROMFAV = "ARG_JUMPFROMFAV"
    }
}
