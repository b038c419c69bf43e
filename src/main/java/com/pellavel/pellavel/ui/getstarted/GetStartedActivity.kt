/*
 * Runs the launch flow: a splash view shows for three seconds, and then a stored auth token
 * decides whether to jump straight to the dashboard or reveal the get-started screen. The
 * get-started screen offers sign-in and account-creation buttons and a banner pager that advances
 * itself every five seconds. Both the splash delay and the auto-scroll loop are posted through a
 * main-looper Handler held in one field. onDestroy clears that handler's pending callbacks, so no
 * posted runnable fires after the activity is destroyed.
 */
package com.pellavel.pellavel.ui.getstarted

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pellavel.pellavel.R
import com.pellavel.pellavel.databinding.ActivityGetStartedActivityBinding
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.signin.SignInActivity
import com.pellavel.pellavel.ui.signup.SignUpActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager

class GetStartedActivity : AppCompatActivity() {
    /**
     * Created in onCreate for the splash delay and replaced by a new instance in startAutoScroll.
     */
    private var handler: Handler? = null
    private var autoScrollRunnable: Runnable? = null
    /**
     * AUTO_SCROLL_DELAY is the wait before the first page advance, and AUTO_SCROLL_INTERVAL is the
     * wait between later advances.
     */
    private val AUTO_SCROLL_DELAY: Long = 5000  // 5 seconds
    private val AUTO_SCROLL_INTERVAL: Long = 5000 // 5 seconds

    private lateinit var binding: ActivityGetStartedActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetStartedActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        handler = Handler(
            Looper.getMainLooper()
        )
        // After 3000 ms on the main thread, the saved token picks the route; this runs once and is
        // cancelled by onDestroy if the activity closes first.
        handler!!.postDelayed({
            val token =
                PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")
            // When no token is stored, the lookup returns the default passed above, so the user
            // stays here and sees the banner and buttons.
            if (token == "") {
                binding.rlSplashParent.visibility = View.GONE
                binding.rlGetStartedParent.visibility = View.VISIBLE
                setUpSlidingBanner()
            } else {
                // A logged-in user gets this opening flag set to true before the dashboard starts.
                PellaVelPreferenceManager.setBoolean(
                    "com_pellavel_alleraidapplication_getting_opening",
                    true
                )

                val intent = Intent(this, DashboardActivity::class.java)
                // CLEAR_TASK combined with NEW_TASK empties the back stack, so Back from the
                // dashboard cannot return here, and finish() also ends this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }, 3000)


        binding.tvSignIn.setOnClickListener {
            @Suppress("DEPRECATION") startActivity(
                Intent(
                    this, SignInActivity::class.java
                )
            )
        }
        binding.tvCreateAccount.setOnClickListener {
            @Suppress("DEPRECATION") startActivity(
                Intent(
                    this, SignUpActivity::class.java
                )
            )
        }
    }

    private fun setUpSlidingBanner() {
        // The null-adapter check makes setup run once per activity, so a repeat call cannot attach
        // the indicator again or start a second scroll loop.
        if (binding.viewPager.adapter == null) {
            val sliderAdapter = GetStartedViewPagerAdapter()
            binding.viewPager.adapter = sliderAdapter

            val inactiveColor = ContextCompat.getColor(this, R.color.cE7c0FF)
            val activeColor = ContextCompat.getColor(this, R.color.colorPrimary)

            val scrollingPagerIndicator = binding.viewPagerIndicator
            scrollingPagerIndicator.setSliderWidth(28f, 28f)
            scrollingPagerIndicator.setSliderHeight(28f)
            scrollingPagerIndicator.setSliderColor(inactiveColor, activeColor)
            scrollingPagerIndicator.setSlideMode(3)
            scrollingPagerIndicator.setIndicatorStyle(0)
            scrollingPagerIndicator.setupWithViewPager(binding.viewPager)

            startAutoScroll() // Start the auto-scroll
        }
    }

    private fun startAutoScroll() {
        handler = Handler(Looper.getMainLooper())
        // Each run advances one page and then reposts itself, forming a loop that continues until
        // onDestroy removes it.
        autoScrollRunnable = object : Runnable {
            override fun run() {
                val currentPosition = binding.viewPager.currentItem
                val itemCount = binding.viewPager.adapter!!.count
                // The count guard avoids a modulo by zero when the adapter has no pages; the
                // modulo wraps the last page back to the first, so with 3 pages position 2 becomes
                // (2 + 1) % 3 = 0.
                if (itemCount > 0) {
                    val nextPosition = (currentPosition + 1) % itemCount
                    binding.viewPager.setCurrentItem(nextPosition, true)
                }
                handler!!.postDelayed(this, AUTO_SCROLL_INTERVAL) // Schedule the next auto-scroll
            }
        }
        // Start the auto-scroll after the initial delay
        handler!!.postDelayed(autoScrollRunnable!!, AUTO_SCROLL_DELAY)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, which stops the
        // auto-scroll loop and any splash runnable still waiting.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
