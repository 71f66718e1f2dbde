/*
 * Builds one IntroFragment for each entry of IntroConfig.introItems, and the count comes from that
 * list's size. Data reaches each fragment through its arguments bundle: the item's title and
 * description strings, its position, and a drawable id chosen by isHandset.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen reaches the resumed state.
 */
package org.fenrovik.radiolib.adapters

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import org.fenrovik.radiolib.config.IntroConfig
import org.fenrovik.radiolib.config.IntroItem
import org.fenrovik.radiolib.fragment.IntroFragment

class IntroPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val isHandset: Boolean,
        introConfig: IntroConfig) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val introItems: List<IntroItem> = introConfig.introItems

    /**
     * position must be below introItems.size, which getCount reports, or the list lookup throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val item = introItems[position]
        bundle.putString("title", context.resources.getString(item.titleResId))
        bundle.putString("text", context.resources.getString(item.descResInt))
        bundle.putInt("position", position)
        // Handsets get imageDrawableResId and other devices get tabletDrawableResId, both stored
        // under the same image key.
        if (isHandset) bundle.putInt("image", item.imageDrawableResId)
        else bundle.putInt("image", item.tabletDrawableResId)
        val introFragment = IntroFragment()
        introFragment.arguments = bundle
        return introFragment
    }

    override fun getCount(): Int {
        return introItems.size
    }

}
