/*
 * Runs a paged onboarding flow with one dot per configured intro item, keeps the active dot and
 * the button label in step with the pager, and at the end opens MainActivity on the stream menu in
 * a new task. The ViewPager calls back into this listener: onPageSelected stores selectedPage and
 * repaints the dots, onPageScrollStateChanged raises lastPage while the selected page is the
 * adapter's last, and onPageScrolled consumes that flag. The button, dots-container and scroll
 * exits each set prefs.isFirstTimeTemporary and clear prefs.isFirstTime only when
 * cookiesManager.functionalEnabled. Back leaves for the stream screen without touching prefs.
 */
package org.fenrovik.radiolib.activities

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import kotlin.LazyThreadSafetyMode
import org.fenrovik.radiolib.R
import org.fenrovik.radiolib.adapters.IntroPagerAdapter
import org.fenrovik.radiolib.config.IntroConfig
import org.fenrovik.radiolib.databinding.ActivityIntroBinding
import org.fenrovik.radiolib.utils.dpToPx

class IntroActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private val introConfig : IntroConfig = radioConfig.introConfig
    /**
     * Raised by onPageScrollStateChanged on the last page; cleared by onPageScrolled and
     * onNextClick.
     */
    private var lastPage : Boolean = false
    /**
     * Set once a scroll or dots-container exit has launched MainActivity, so onPageScrolled never
     * starts it a second time.
     */
    private var callExecuted : Boolean = false
    /**
     * Starts at 0 to match the dot activated in onCreate.
     */
    private var selectedPage : Int = 0

    /**
     * Built on first use in initViewPager, once the activity's resources and fragment manager
     * exist.
     */
    private val introPagerAdapter: IntroPagerAdapter by lazy {
        IntroPagerAdapter(
                this,
                supportFragmentManager,
                resources.getBoolean(R.bool.portrait_only),
                introConfig
        )
    }

    /**
     * The tag is rebuilt from the position, so position 2 gives "INTRO_DOT_2", the tag findViews
     * gave dot index 2.
     */
    override fun onPageSelected(position: Int) {
        this.selectedPage = position
        resetAllDots()
        setActiveDot("INTRO_DOT_" + position.toString())
    }

    private val binding : ActivityIntroBinding by lazy(LazyThreadSafetyMode.NONE)  { ActivityIntroBinding.inflate(layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before setActiveDot, because the tagged dots only exist after findViews adds
        // them.
        findViews()
        setActiveDot("INTRO_DOT_0")
        initViewPager()
        initDotClickListeners()
        setData()
    }

    private fun setData() {
        binding.buttonIntroNext.setOnClickListener {
            // On the last page this finishes; otherwise it moves one page past selectedPage, e.g.
            // from 1 to 2 with animation.
            if (lastPage) {
                if (cookiesManager.functionalEnabled) {
                    prefs.isFirstTime = false
                }
                prefs.isFirstTimeTemporary = true
                goToStream()
            } else {
                binding.introViewpager.setCurrentItem(this.selectedPage + 1, true)
            }
        }
    }

    private fun initViewPager(){
        binding.introViewpager.adapter = introPagerAdapter
        binding.introViewpager.addOnPageChangeListener(this)
    }

    private fun findViews() {
        binding.introLogo.setImageDrawable(ContextCompat.getDrawable(this, introConfig.logoDrawableResId))

        // Each dot is a square of dot_dimen with a 5 dp margin on every side, tagged by its index.
        introConfig.introItems.forEachIndexed { index, _ ->
            val imageView = ImageView(ContextThemeWrapper(this, R.style.IntroDot), null, 0)
            val lp = LinearLayout.LayoutParams(resources.getDimension(R.dimen.dot_dimen).toInt(),
                    resources.getDimension(R.dimen.dot_dimen).toInt())
            val p = dpToPx(this, 5f)
            lp.setMargins(p, p, p, p)

            imageView.layoutParams = lp
            imageView.tag = "INTRO_DOT_" + index.toString()
            binding.introDots.addView(imageView)
        }
    }

    private fun initDotClickListeners() {
        // The click is on the dots container as a whole, not on a single dot, and behaves like
        // onNextClick.
        binding.introDots.setOnClickListener { view -> onNextClick() }
    }

    private fun goToStream() {
        val intent = Intent(this@IntroActivity, MainActivity::class.java)
        intent.putExtra("activeMenu", R.id.stream)
        // CLEAR_TASK together with NEW_TASK removes this activity and the rest of its task, so
        // Back from MainActivity does not return to the intro.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Acts only once lastPage is set, the scroll is on the selected page and no launch has
        // happened; lastPage is cleared either way.
        if (this.lastPage && position == this.selectedPage && !this.callExecuted) {
            if (position > 2) {
                this.lastPage = false
                this.callExecuted = true
                if (cookiesManager.functionalEnabled) {
                    prefs.isFirstTime = false
                }
                prefs.isFirstTimeTemporary = true
                goToStream()
            }
            this.lastPage = false
        }

        // With 4 items the last index is 3, so page 3 shows intro_finish and the return stops the
        // next line overwriting it.
        if (binding.introViewpager.currentItem == introConfig.introItems.size - 1) {
            binding.buttonIntroNext.text = applicationContext.resources.getString(R.string.intro_finish)
            return
        }

        binding.buttonIntroNext.text = applicationContext.resources.getString(R.string.next)
    }

    override fun onKeyDown(keycode: Int, e: KeyEvent): Boolean {
        when (keycode) {
            // A Back key-down is tracked, so that its key-up reaches onBackPressed.
            KeyEvent.KEYCODE_BACK -> { e.startTracking(); return true }
        }
        return super.onKeyDown(keycode, e)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Any scroll state change while the last page is selected sets the flag.
        if (this.selectedPage == this.introPagerAdapter.count - 1) {
            this.lastPage = true
        }
    }

    private fun setActiveDot(tag : String) {
        // The tag must use the same "INTRO_DOT_" format that findViews assigns.
        val dotView =  binding.introDots.findViewWithTag<View>(tag)
        dotView.setBackgroundResource(R.drawable.dot_active)
    }

    private fun resetAllDots() {
        for (introDot in binding.introDots.children) {
            introDot.setBackgroundResource(R.drawable.dot_normal)
        }
    }

    private fun onNextClick() {

        // Reads the pager's currentItem rather than selectedPage, and on the last page repeats the
        // goToStream steps inline after setting callExecuted.
        if(binding.introViewpager.currentItem != introPagerAdapter.count - 1){
            binding.introViewpager.currentItem = binding.introViewpager.currentItem + 1
        } else {
            this.lastPage = false
            this.callExecuted = true
            if (cookiesManager.functionalEnabled) {
                prefs.isFirstTime = false
            }
            prefs.isFirstTimeTemporary = true
            val intent = Intent(this@IntroActivity, MainActivity::class.java)
            intent.putExtra("activeMenu", R.id.stream)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Back does not simply close the intro; it opens the stream screen and clears the task.
     */
    override fun onBackPressed() {
        val intent = Intent(this@IntroActivity, MainActivity::class.java)
        intent.putExtra("activeMenu", R.id.stream)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
