/*
 * Builds the About screen from radioConfig.aboutConfig: a title and subtitle, one inflated row per
 * checkbox item and per general item, and up to three link texts, each shown only when its
 * resource id is set. It sits under DrawerActivity, marks R.id.about as the active drawer item on
 * resume, and sends both Back and Up to goBackToStream.
 */
package org.fenrovik.radiolib.activities

import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import kotlin.LazyThreadSafetyMode
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.config.AboutConfig
import org.fenrovik.radiolib.databinding.ActivitySettingAboutBinding
import org.fenrovik.radiolib.databinding.ItemAboutCheckboxViewBinding
import org.fenrovik.radiolib.databinding.ItemAboutGeneralViewBinding
import org.fenrovik.radiolib.views.RegularTextView

class SettingAboutActivity : DrawerActivity() {
    private val aboutConfig : AboutConfig = radioConfig.aboutConfig
    private val binding : ActivitySettingAboutBinding by lazy(LazyThreadSafetyMode.NONE) { ActivitySettingAboutBinding.inflate(layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        canDisplayBack = true
        super.initLayout(getString(R.string.about_app))
        super.initHomeUp()
        canJumpToExpres = true
        setupViews()
        analyticsUtils.logLaunchOAplikaciiInMenu()
    }

    private fun setupViews(){
        binding.aboutContent.aboutTitle.text = getText(aboutConfig.titleResId)
        binding.aboutContent.aboutSubtitle.text = getText(aboutConfig.descResInt)

        // Rows are appended in config order, each with its own inflated binding.
        for(item in aboutConfig.checkboxItems){
            val itemBinding = ItemAboutCheckboxViewBinding.inflate(layoutInflater)
            itemBinding.itemAboutCheckboxViewTitle.text = getText(item.titleResId)
            itemBinding.itemAboutCheckboxViewIcon.setImageResource(item.iconResId)
            binding.aboutContent.aboutCheckboxItemsContainer.addView(itemBinding.root)
        }

        for(item in aboutConfig.generalItems){
            val itemBinding = ItemAboutGeneralViewBinding.inflate(layoutInflater)
            // Title and description are each optional, so a row can show one, both or neither; a
            // null id leaves that view at its layout visibility.
            item.titleResId?.let {
                itemBinding.itemAboutGeneralTitle.text = getText(it)
                itemBinding.itemAboutGeneralTitle.visibility = View.VISIBLE
            }

            item.descResId?.let {
                itemBinding.itemAboutGeneralDesc.text = getText(it)
                itemBinding.itemAboutGeneralDesc.visibility = View.VISIBLE
            }
            binding.aboutContent.aboutGeneralItemsContainer.addView(itemBinding.root)
        }

        // The link views are reached through safe calls, so a link appears only when both its
        // resource id and its view exist.
        aboutConfig.hyperlinksConfig.also {
            it.termsResId?.let {
                binding.aboutContent.aboutHyperLinks?.aboutTermsOfUse?.also {textView ->
                    textView.text = getText(it)
                    textView.visibility = View.VISIBLE
                    configureHyperlinks(textView)
                }

            }

            it.personalDataUseResId?.let {
                binding.aboutContent.aboutHyperLinks?.aboutPersonalDataProtection?.also{textView ->
                    textView.text = getText(it)
                    textView.visibility = View.VISIBLE
                    configureHyperlinks(textView)

                }
            }

            it.aboutRadioResId?.let {
                binding.aboutContent.aboutHyperLinks?.aboutRadioExpres?.also{textView ->
                    textView.text = getText(it)
                    textView.visibility = View.VISIBLE
                    configureHyperlinks(textView)
                }
            }
        }
    }

    private fun configureHyperlinks(textView: RegularTextView?) {
        // LinkMovementMethod makes link spans in the text respond to taps.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        // The underline flag is ORed into the existing paint flags, so the other flags stay set.
        textView?.paintFlags = textView?.paintFlags!!.or(Paint.UNDERLINE_TEXT_FLAG)
    }

    override fun onResume() {
        // Set before super.onResume() so the value is already in place when the base class
        // resumes.
        activeMenuItem = R.id.about
        super.onResume()
    }

    override fun onBackPressed() {
        goBackToStream()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up delegates to Back, so both leave through goBackToStream; returning true marks it
        // handled.
        onBackPressed()
        return true
    }
}
