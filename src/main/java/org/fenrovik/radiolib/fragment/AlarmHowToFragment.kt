/*
 * Shows a paged alarm how-to with a row of five indicator dots. onCreateView inflates the binding,
 * marks the first dot active and attaches an AlarmPagerAdapter to the ViewPager. It registers the
 * fragment itself as the page-change listener. Each page selection then resets every dot and
 * highlights the one for the new position. A back image, shown only when isSmartphone() returns
 * false, forwards taps to the CloseListener that the host sets through setOnCloseListener.
 */
package org.fenrovik.radiolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.AlarmPagerAdapter
import org.fenrovik.radiolib.databinding.ContentAlarmHowtoBinding
import org.fenrovik.radiolib.interfaces.CloseListener

class AlarmHowToFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private var _binding: ContentAlarmHowtoBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Stays null until setOnCloseListener is called, so back taps before that do nothing.
     */
    private var closeListener: CloseListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ContentAlarmHowtoBinding.inflate(inflater, container, false)

        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        binding.imgBack.visibility = if (isSmartphone()) View.GONE else View.VISIBLE
        binding.imgBack.setOnClickListener{
            closeListener?.onClose()
        }

        //update actaive dot
        setActiveDot(binding.introNav1)
        initViewPager()

        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initViewPager() {
        // With no attached activity, no adapter or listener is set, so the pager stays empty and
        // the dots never change.
        activity?.let { activity ->
            binding.alarmViewpager.adapter = AlarmPagerAdapter(
                activity,
                activity.supportFragmentManager
            )
            // Each onCreateView inflates a new binding, so this listener goes on a fresh ViewPager
            // each time.
            binding.alarmViewpager.addOnPageChangeListener(this)
        }
    }

    /*
     ViewPagerListener
     */
    override fun onPageScrollStateChanged(state: Int) { }

    override fun onPageScrolled(position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int) { }

    override fun onPageSelected(position: Int) {
        // Resetting every dot before highlighting one leaves at most one dot active after each
        // page change.
        resetAllDots(
            binding.introNav1, binding.introNav2,
            binding.introNav3, binding.introNav4,
            binding.introNav5)
        // A position outside 0..4, such as a sixth page at position 5, leaves all five dots in the
        // normal state.
        when (position) {
            0 -> setActiveDot(binding.introNav1)
            1 -> setActiveDot(binding.introNav2)
            2 -> setActiveDot(binding.introNav3)
            3 -> setActiveDot(binding.introNav4)
            4 -> setActiveDot(binding.introNav5)
        }
    }

    private fun setActiveDot(dot: View?){
        dot?.setBackgroundResource(R.drawable.dot_active)
    }

    private fun resetAllDots(vararg dots: View?){
        dots.filterNotNull().forEach {
            it.setBackgroundResource(R.drawable.dot_normal)
        }
    }

    fun setOnCloseListener(closeListener: CloseListener) {
        this.closeListener = closeListener
    }
}
