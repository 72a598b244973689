/*
 * Shows the subscription offer screen: an auto-scrolling carousel of feature pages, three plan
 * tiles (week, month, year) and a subscribe button that buys the selected plan through the
 * inherited onPlanClicked. onCreate reads cached store prices from preferences and derives
 * per-week prices and savings relative to the weekly plan. If any SKU lacks a cached price, it
 * shows placeholder views instead. A positive EXTRA_REMIND deadline switches to reminder mode: the
 * second subscribe button, the year plan preselected, the "annual_vip" price and a countdown.
 * Timers started in onCreate are cancelled in onDestroy, and onStop may show one interstitial
 * after the user closes the page.
 */
package com.ixtafen.color

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.util.AppConfig
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.inapp.incolor.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import logging.AppLogger
import prefs.PrefsUtil
import tasks.AutoScrollTask
import java.util.HashMap
import java.util.Locale
import java.util.Timer

open class PremiumActivity : SubscribeActivity() {

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.dots_indicator)
    lateinit var dotsIndicator: DotsIndicator

    @BindView(R.id.title1)
    lateinit var title1: TextView

    @BindView(R.id.content1)
    lateinit var content1: TextView

    @BindView(R.id.vipText)
    lateinit var vipText: TextView

    @BindView(R.id.star_trial)
    lateinit var startTrial: TextView

    @BindView(R.id.trial3)
    lateinit var trial3: TextView

    @BindView(R.id.deadline)
    lateinit var deadline: TextView

    @BindViews(R.id.week, R.id.month, R.id.year)
    lateinit var containers: Array<View>

    @BindViews(R.id.week_price, R.id.month_price, R.id.year_price)
    lateinit var prices: Array<TextView>

    @BindViews(R.id.month_price_per_week, R.id.year_price_per_week)
    lateinit var pricePerWeeks: Array<TextView>

    @BindViews(R.id.save_percent_month, R.id.save_percent_year)
    lateinit var savePercents: Array<TextView>

    @BindViews(R.id.subscribe, R.id.subscribe2)
    lateinit var subscriebes: Array<View>

    @BindViews(R.id.p1, R.id.p2, R.id.p3)
    lateinit var showWhenNotFetchPrice: Array<View>

    @BindViews(R.id.content1, R.id.title1, R.id.title2, R.id.title3, R.id.trial3)
    lateinit var hideWhenNotFetchPrice: Array<View>

    /**
     * Maps each SKU to its price text and its cached amount in millionths. It only holds SKUs
     * whose cached amount is above zero.
     */
    val planPrices = HashMap<String, Pair<String, Long>>()
    @JvmField
    var slideTimer: Timer? = null
    /**
     * Holds a view id taken from PLAN_ID, not an index, and is passed unchanged to onPlanClicked.
     */
    var selectedPlanId = 0
    var trialCountDown: DeadlineTimer? = null
    /**
     * The trial texts are filled only when every price is cached. Otherwise they stay empty, and
     * tapping the week or year tile blanks trial3.
     */
    var weekTrialText = ""
    var yearTrialText = ""
    /**
     * Comes from the EXTRA_SHOW_AD_ON_STOP extra. Together with closedByUser, it gates the single
     * interstitial in onStop.
     */
    var showAdOnStop = false
    @JvmField
    var closedByUser = false

    /**
     * i must be 0, 1 or 2. It indexes both containers and PLAN_ID, whose orders match (week,
     * month, year).
     */
    fun selectPlan(i: Int) {
        containers.forEachIndexed { index, view ->
            view.isSelected = (index == i)
        }
        selectedPlanId = PLAN_ID[i]
    }

    /**
     * Every refresh, after the inherited handling, shows the purchase-success toast and closes the
     * page.
     */
    override fun refresh() {
        super.refresh()
        Toast.makeText(this, R.string.purchase_successfully, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onBackPressed() {
        closedByUser = true
        super.onBackPressed()
    }

    override fun isBackPressAllowed(): Boolean {
        return false;
    }

    /**
     * Tile taps record pendingEventName and update trial3. The subscribe buttons buy whatever plan
     * selectPlan last stored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                closedByUser = true
                finish()
            }
            R.id.week -> {
                pendingEventName = "weekly_player"
                trial3.text = weekTrialText
                selectPlan(0)
            }
            R.id.month -> {
                pendingEventName = "monthly_player"
                trial3.setText(R.string.auto_sub_month)
                selectPlan(1)
            }
            R.id.year -> {
                pendingEventName = "yearly_player"
                trial3.text = yearTrialText
                selectPlan(2)
            }
            R.id.subscribe,
            R.id.subscribe2 -> onPlanClicked(selectedPlanId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the inherited setup already sees it.
        setupFinished = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        ButterKnife.bind(this)
        // A missing extra gives 0, which means no reminder. Any positive value is the countdown
        // deadline.
        val deadline = intent.getLongExtra("EXTRA_REMIND", 0)
        val isRemind = deadline > 0
        subscriebes[0].visibility = if (isRemind) View.GONE else View.VISIBLE
        subscriebes[1].visibility = if (isRemind) View.VISIBLE else View.GONE
        val bgIds = intArrayOf(
            R.drawable.bg_one, R.drawable.bg_two,
            R.drawable.bg_three, R.drawable.bg_four
        )
        val titles = intArrayOf(
            R.string.unlock_all_pics, R.string.remove_ad_watermark,
            R.string.unlock_brush_color, R.string.unlimit_imports
        )
        viewPager.adapter = MultiPageAdapter(bgIds, 3)
        dotsIndicator.attachTo(viewPager)
        if (isRemind) {
            planVariant = 2
            savePercents[1].isSelected = true
            savePercents[1].setTextColor(Color.BLACK)
            trialCountDown = DeadlineTimer(this, deadline, 2)
            trialCountDown?.start()
        }
        viewPager.addOnPageChangeListener(PageChangeListener(this, titles))
        // Cancels any timer already held so that only one auto-scroll schedule runs.
        slideTimer?.cancel()
        slideTimer = Timer()
        // Advances the carousel first after 2.5 s and then every 2.5 s, on the Timer's background
        // thread.
        slideTimer?.scheduleAtFixedRate(AutoScrollTask(this, 3), 2500, 2500)
        // "price_amount_<sku>" holds the amount and "price_<sku>" the display text. An amount of 0
        // counts as not fetched.
        AppConfig.subscriptionSkus.forEach {
            val price = PrefsUtil.getLong(0, "price_amount_" + it, this)
            if (price > 0) {
                planPrices[it] = Pair.create(PrefsUtil.getString(this, "price_" + it, ""), price)
            }
        }
        // The !! lookups below require the weekly and monthly SKUs to be among
        // AppConfig.subscriptionSkus. They also need the yearly SKU, or "annual_vip" in reminder
        // mode.
        if (planPrices.size == AppConfig.subscriptionSkus.size) {
            val week = planPrices[AppConfig.weeklyVipSku]!!
            val month = planPrices[AppConfig.monthlyVipSku]!!
            val year = planPrices[if (isRemind) "annual_vip" else AppConfig.yearlyVipSku]!!
            prices[0].text = week.first
            prices[1].text = month.first
            prices[2].text = year.first
            // Ratio of the monthly plan's daily cost (365/12 days) to the weekly plan's daily
            // cost. For example, week 2,990,000 and month 7,990,000 give 262,685 / 427,143 ≈
            // 0.615, so the month shows 1.84 per week and "-39%".
            val priceDecimal = month.second / 30.416666f / (week.second / 7f)
            // currency symbol: the text before the first digit (the last character is not checked)
            val weekPrice = week.first
            // Stays 0 when no digit is found, which gives an empty currency. "$2.99" yields "$",
            // while a suffix form like "2,99 €" yields "".
            var digitStart = 0
            for (end in 1 until weekPrice.length) {
                try {
                    // A single non-digit character makes parseInt throw, and the loop moves on to
                    // the next character.
                    Integer.parseInt(weekPrice.substring(end - 1, end))
                } catch (e: Exception) {
                    continue
                }
                digitStart = end - 1
                break
            }
            val currency = weekPrice.substring(0, digitStart)
            // Converts the weekly amount from millionths to currency units, e.g. 2,990,000 → 2.99.
            val weeklyPrice = week.second / 1000000f
            pricePerWeeks[0].text = getString(R.string.format_week, String.format(Locale.US, "%s%.2f", currency, weeklyPrice * priceDecimal))
            savePercents[0].text = "-" + Math.round((1 - priceDecimal) * 100) + "%"

            // Same ratio over 365 days. With year 29,990,000 and the week above: 82,164 / 427,143
            // ≈ 0.192, so the year shows 0.58 per week and "-81%".
            val yearDecimal = year.second / 365f / (week.second / 7f)
            pricePerWeeks[1].text = getString(R.string.format_week, String.format(Locale.US, "%s%.2f", currency, weeklyPrice * yearDecimal))
            savePercents[1].text = "-" + Math.round((1 - yearDecimal) * 100) + "%"

            val weeklyUrl = AppConfig.weeklyVipSku
            val freeTrialWeek = billingController.freeTrialSkus.contains(weeklyUrl)
            // The trial text applies only when the weekly SKU is listed in freeTrialSkus.
            weekTrialText = if (freeTrialWeek) getString(R.string.format_trial_week, 3, week.first) else getText(R.string.auto_sub_week).toString()
            AppLogger.log("fromDiscount $isRemind freeTrialWeek:$freeTrialWeek yearTrial:${billingController.freeTrialSkus.contains("annual_vip")}")
            // trial3 starts with the text of the plan preselected below: the year in reminder
            // mode, otherwise the week.
            if (isRemind) {
                val yearTrial = billingController.freeTrialSkus.contains("annual_vip")
                yearTrialText = if (yearTrial) getString(R.string.format_trail_year, 7, year.first) else getText(R.string.auto_sub_year).toString()
                trial3.text = yearTrialText
            } else {
                yearTrialText = getString(R.string.auto_sub_year)
                trial3.text = weekTrialText
            }
            // Without a weekly trial, the headline switches to the plain weekly subscription and
            // its price.
            if (!freeTrialWeek) {
                title1.setText(R.string.subscribe_week2)
                content1.text = getString(R.string.format_week, String.format(Locale.US, "%s%.2f", currency, weeklyPrice))
            }
        } else {
            // INVISIBLE keeps the hidden views' layout space while the placeholders are shown.
            hideWhenNotFetchPrice.forEach {
                it.visibility = View.INVISIBLE
            }
            showWhenNotFetchPrice.forEach {
                it.visibility = View.VISIBLE
            }
        }
        // selectPlan does not touch trial3, so the text set above must already match this choice.
        selectPlan(if (isRemind) 2 else 0)
        // Counts every onCreate, including recreations of the same screen.
        val openCount = PrefsUtil.getInt(this, 0, "SUBSCRIBE_OPEN_COUNT") + 1
        PrefsUtil.putInt(this, openCount, "SUBSCRIBE_OPEN_COUNT")
        AnalyticsTracker.getInstance().trackPurchaseEvent("pay_btnshow", null, null)
        showAdOnStop = intent.getBooleanExtra("EXTRA_SHOW_AD_ON_STOP", false)
        if (resources.getBoolean(R.bool.tablet)) {
            window.decorView.setOnTouchListener(SubscribeTouchListener(this, 1))
        }
    }

    override fun onDestroy() {
        // Stops the countdown and the auto-scroll timer so that neither keeps firing after the
        // activity is destroyed.
        trialCountDown?.cancel()
        trialCountDown = null
        slideTimer?.cancel()
        slideTimer = null
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // closedByUser is set only by the close button or back. Both flags are reset, so at most
        // one interstitial is shown.
        if (showAdOnStop && closedByUser) {
            closedByUser = false
            showAdOnStop = false
            InterstitialAds.showInterstitialNow()
        }
    }

    companion object {

        private val PLAN_ID = intArrayOf(R.id.week, R.id.month, R.id.year)

        const val DEFAULT_SELECTION = 0

        /** Opens the premium page; a non-Activity context starts it in a new task. */
        @JvmStatic
        fun show(context: Context) {
            val intent = Intent(context, PremiumActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context) = show(context)
    }

}
