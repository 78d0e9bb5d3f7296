package com.raltevo.simple

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.umeng.message.PushAgent
import com.universal.translator.R

/**
 * Screen with a bar of tabs whose selected look is driven by each view's isSelected state.
 */
class MainActivity : AppBaseActivity<MainActivityBinding>(R.layout.activity_main) {

    override fun initData(savedInstanceState: Bundle?) {
        // With no binding, no click listeners are registered and the tabs stay inert.
        binding?.let { binding ->
            binding.firstTab?.let {
                // A click marks its own tab as selected; the tabs that open a screen clear the home
                // tab and select it again once the screen has opened (DelayedLaunchRunnable).
                setClickListener(it) {
                    setFirstTabSelected(true)
                    // The first tab opens camera translation (mode 2), as the other tabs do theirs.
                    setFourthTabSelected(false)
                    MainHandler.handler.postDelayed(ModeLaunchRunnable(this, 2), 200L)
                }
            }
            binding.secondTab?.let {
                setClickListener(it) {
                    setSecondTabSelected(true)
                    MainClickListener2(this).invoke(it)
                }
            }
            binding.thirdTab?.let {
                setClickListener(it) {
                    setThirdTabSelected(true)
                    MainActivityClickLambda(this).invoke(it)
                }
            }
            binding.fourthTab?.let {
                setClickListener(it) {
                    setFourthTabSelected(true)
                }
            }
            binding.fifthTab?.let {
                setClickListener(it, SecondTabClickListener(this))
            }
        }
        // This runs on every initData call, after the tab listeners are set.
        PushAgent.getInstance(this).onAppStart()
    }

    /**
     * Safe calls make each tab setter a no-op when the binding or a view is absent.
     */
    fun setFirstTabSelected(selected: Boolean) {
        binding?.firstIcon?.isSelected = selected
        binding?.firstLabel?.isSelected = selected
    }

    fun setSecondTabSelected(selected: Boolean) {
        binding?.secondIcon?.isSelected = selected
        binding?.secondIcon?.isSelected = selected
    }

    fun setThirdTabSelected(selected: Boolean) {
        binding?.thirdIcon?.isSelected = selected
        binding?.secondLabel?.isSelected = selected
    }

    fun setFourthTabSelected(selected: Boolean) {
        binding?.fourthIcon?.isSelected = selected
        binding?.thirdLabel?.isSelected = selected
    }

    fun setFifthTabSelected(selected: Boolean) {
        binding?.fifthIcon?.isSelected = selected
        binding?.fourthLabel?.isSelected = selected
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every resume resets the selection to the fourth tab, discarding any tab picked by a click
     * before the screen was left.
     */
    override fun onResume() {
        super.onResume()
        setFourthTabSelected(true)
        setThirdTabSelected(false)
        setFifthTabSelected(false)
        setFirstTabSelected(false)
        setSecondTabSelected(false)
    }

    /**
     * The page of the fifth tab. That page, voice translation, is a screen of its own here, so
     * this fragment is never added and the fifth tab opens the screen through changeTabs.
     */
    val fifthFragment: Fragment by lazy { Fragment() }

    /** Opens the screen of a tab's mode: 0 simultaneous, 1 voice, 2 camera, other document. */
    fun changeTabs(mode: Int) {
        MainHandler.handler.post(ModeLaunchRunnable(this, mode))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
