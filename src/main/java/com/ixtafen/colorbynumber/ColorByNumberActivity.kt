/*
 * Runs the color-by-number painting screen for one stored Work. It opens Realm, finds the Work
 * named by the intent's id, and starts loadWork on a worker thread, which may download and cache
 * the artwork package. It then calls PaintView.init, whose callback creates the
 * NumberPaletteAdapter; paletteAdapter stays null until then. After that, PaintView callbacks
 * drive the percent label and wave, the idle ad-hint timer, number completion and the celebration.
 * Saving renders a bitmap on a worker thread, then writes a JPEG snapshot and the palette state
 * into the Work on the UI thread. Rewarded videos add hints and unlock custom colors and textures,
 * and each one routes back through showRewardedAd's callback.
 */
package com.ixtafen.colorbynumber

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ixtafen.color.AdManager
import com.ixtafen.color.InterstitialAds
import com.ixtafen.color.BaseActivity
import com.ixtafen.color.MainActivity
import com.ixtafen.color.PremiumActivity
import com.ixtafen.color.SaveHintReminder
import com.ixtafen.color.AnalyticsTracker
import com.ixtafen.color.YFEventTracker
import app.util.AppHelper
import com.ixtafen.color.UserSession
import com.ixtafen.color.share.ShareActivity
import app.util.AppConfig
import com.ixtafen.color.util.AppUtils
import com.ixtafen.color.util.Utils
import prefs.PrefsUtil
import com.ixtafen.color.widget.MyVideoView
import app.paint.MatrixChangeListener
import app.paint.PaintCallback
import com.ixtafen.nopaint.PaintView
import com.ixtafen.util.DebugLog
import com.ixtafen.util.FragmentUtils
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.zip.DataFormatException
import java.util.zip.ZipError
import java.util.zip.ZipException
import kotlin.concurrent.thread

/**
 * Acts as the PaintView's callback, the intercept layout's callback and its matrix listener, so
 * painting progress, touches outside the palette and pan/zoom changes all come back into this one
 * activity.
 */
open class ColorByNumberActivity : BaseActivity(), PaintCallback, InterceptConstraintLayout.InterceptCallback,
    MatrixChangeListener {
    /**
     * Fit-to-screen button. Tapping it hides it, and applyMatrix shows it again once
     * actionCompleted is armed.
     */
    lateinit var fitScreen: View
    lateinit var colorView: PaintView
    private lateinit var interceptLayout: InterceptConstraintLayout
    private lateinit var progress: View
    lateinit var waveView: WaveView
    lateinit var recyclerView: RecyclerView
    lateinit var paletteContainer: RecyclerView
    lateinit var hintCount: TextView
    private lateinit var hint: View
    private lateinit var percent: TextView
    private lateinit var doneContainer: View
    protected lateinit var cheerAnimationView: LottieAnimationView
    lateinit var adHint: View
    private lateinit var palette: View
    private lateinit var done: View
    lateinit var saveHint: View
    private lateinit var save: View
    /**
     * Opened in onCreate and closed in onDestroy. Each transaction in this class runs on the UI
     * thread.
     */
    lateinit var realm: Realm
    /**
     * Live Realm object found by the intent's id. Worker-thread code uses the detached copy made
     * in loadWork instead.
     */
    private lateinit var work: Work
    /**
     * Null until the PaintView.init callback in loadWork creates it. It holds the done set and the
     * color overrides that saveSnapshot serializes.
     */
    private var paletteAdapter: NumberPaletteAdapter? = null
    /**
     * Set while a rewarded video is being launched so that scheduleHintTimer does nothing.
     * onResume clears it.
     */
    private var isLaunchingAction = false
    private var isInterceptLocked = false
    /**
     * Loader thread returned by loadWork and cleared when loading finishes. onDestroy interrupts
     * it if the PaintView never finished init.
     */
    var pendingLoad: Thread? = null
    /**
     * Cache file being downloaded. It is non-null only during the copy, so onDestroy can delete a
     * half-written file.
     */
    var pendingFile: File? = null
    /**
     * True when the selected number is already finished. showHint then opens the reminder dialog
     * instead of spending a hint.
     */
    var isDoneColor = false
    @JvmField
    val handler = Handler()
    var adHintRunnable: Runnable? = null
    private var isHintAdPending = false
    /**
     * True only for the first progress report, so a work that is already complete when opened
     * skips the celebration.
     */
    private var isFirstFill = true
    /**
     * Idle time before the ad hint appears. With 60, scheduleHintTimer posts a 60000 ms delay;
     * zero or less turns the timer off.
     */
    private var hintDelaySeconds = 60
    /**
     * Number of ad hints shown so far. scheduleHintTimer stops rescheduling once it reaches 3.
     */
    var adHintCount = 0
    var adHintScheduled = false
    var adHintShowing = false
    private var isAdHintDisabled = false
    var paletteUnlocked = false
    var allUnlocked = false
    var isSaving = false
    var shareStarted = false
    /**
     * When true, a native-ad loading dialog replaces the progress view while the work loads.
     */
    private var usesLoadingDialog = false
    var dialog: AlertDialog? = null
    /**
     * Time the loading dialog appeared. updateState uses it to keep the dialog up for at least two
     * seconds.
     */
    private var loadingDialogStartTime = 0L
    private lateinit var saveHintReminder: SaveHintReminder
    /**
     * onBackPressed uses this to ignore Back during the first 1200 ms of loading.
     */
    private var activityStartTime = 0L
    var isPremium = false
    /**
     * Starts at 3, which is also the default read in onCreate when no count is stored.
     */
    var hints = 3

    /**
     * Armed 600 ms after loading or after fitScreen. The next matrix change shows the fit button
     * and disarms it.
     */
    var actionCompleted = false

    /**
     * Counts progress reports so that the first-color analytics event is tied to a specific
     * report.
     */
    private var fillRateChangeCount = 0

    /**
     * Order matters here. Realm must be open before the Work lookup, bindView must run before any
     * view field is used, and usesLoadingDialog must be known before updateState(true) picks the
     * loading indicator. The intent must carry the id of an existing Work, which show adds;
     * otherwise the !! lookup throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
            resources.getBoolean(R.bool.connection_loss_workaround)) {
            FragmentUtils.applyCompatFix(this)
        }
        setContentView(R.layout.activity_color_number)
        AppConfig.colorPageOpened = true
        realm = Realm.getDefaultInstance()
        work = realm.where(Work::class.java).equalTo("id", intent.getStringExtra("id")).findFirst()!!
        YFEventTracker.getInstance().setScene(pageName)
        YFEventTracker.getInstance().setPicId(work.getName())
        YFEventTracker.getInstance().setCategory("series:${work.theme}")
        YFEventTracker.getInstance().trackProgressStart(TextUtils.isEmpty(work.getSnapshotPath()))
        AnalyticsTracker.getInstance().trackGuideOnce(this, "guide_firstprogre")
        bindView()
        // Restores the stored hint count. isPremium is still false at this point, so the count is
        // displayed and written back before the premium branch below hides the counter.
        updateHintCount(defaultPreferences(this).getInt("hints", hints))
        usesLoadingDialog = !UserSession.getInstance().isVip(this) && Utils.isAdEnable("switch_dialog_ad")
        // With the dialog in use, the plain progress view stays hidden from the start.
        if (usesLoadingDialog) {
            progress.visibility = View.GONE
        }
        updateState(true)
        isPremium = UserSession.getInstance(this).isVip(this)
        // Premium users get the palette and all textures unlocked and no counter. Others take
        // unlocks from the work's features and have the hint timer armed for onResume.
        if (isPremium) {
            paletteUnlocked = true
            allUnlocked = true
            hintCount.visibility = View.GONE
        } else {
            paletteUnlocked = work.hasFeature(1)
            allUnlocked = work.hasFeature(16)
            adHintScheduled = true
        }
        // showAdHint and hideAdHint cast this background to Animatable to start and stop it.
        adHint.background = AdHintDrawable()
        adHint.setOnClickListener { onHintClick() }
        val workId = work.id
        done.setOnClickListener { done(workId) }
        save.setOnClickListener { restart() }
        findViewById<View>(R.id.iv_back).setOnClickListener { back() }
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<View>(R.id.btn_texture).setOnClickListener { showTextureDialog() }
        findViewById<View>(R.id.palette).setOnClickListener { togglePalette() }
        hint.setOnClickListener { showHint() }
        fitScreen.setOnClickListener { fitScreen() }
        colorView.setCallback(this)
        initColorView()
        interceptLayout.setCallback(this)
        paletteContainer.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        paletteContainer.adapter = ColorPaletteAdapter(this)
        // The first-open tutorial is marked once per install (the HAS_SHOW_COLOR preference) and
        // once per process (hasShowMainTutorial), and only when the screen was not opened from the
        // swap tab.
        if (!MainActivity.isSwapTab && !hasShowMainTutorial && !PrefsUtil.getBoolean(this, "HAS_SHOW_COLOR")) {
            PrefsUtil.putBoolean(this, "HAS_SHOW_COLOR", true)
            MainActivity.shouldShowTutorial = true
            hasShowMainTutorial = true
        }
        InterstitialAds.preload()
        // The save reminder only fires while the painting has unsaved changes.
        saveHintReminder = object : SaveHintReminder(handler, saveHint) {
            override fun shouldRemind(): Boolean = colorView.modified
        }
        activityStartTime = System.currentTimeMillis()
    }

    /**
     * scheduleHintTimer runs before isLaunchingAction is cleared. On return from a rewarded video
     * it therefore returns early, and the timer restarts with the next progress report or ad-hint
     * hide.
     */
    override fun onResume() {
        super.onResume()
        if (adHintScheduled) scheduleHintTimer()
        // Set by showRewardedAd. Returning from the rewarded video restores touch input.
        if (isInterceptLocked) {
            isInterceptLocked = false
            interceptLayout.intercept = false
            progress.visibility = View.GONE
        }
        isLaunchingAction = false
        println()
    }

    override fun onStop() {
        super.onStop()
        // Once done() has launched the share screen, leaving this screen finishes it.
        if (shareStarted) finish()
    }

    override fun onDestroy() {
        saveHintReminder.cancel()
        // If loading never finished, this stops the loader and deletes any partly downloaded cache
        // file on a worker thread, off the UI thread.
        if (!colorView.inited) {
            thread {
                pendingLoad?.interrupt()
                pendingFile?.delete()
            }
        }
        // Drops every pending hint timer, ad-hint hide, loading-dialog dismissal and delayed flag,
        // so none of them run after Realm is closed.
        handler.removeCallbacksAndMessages(null)
        realm.close()
        super.onDestroy()
    }

    /**
     * Checked in order: still loading, palette open, then leaving. While a save is in progress
     * Back does nothing.
     */
    override fun onBackPressed() {
        MainActivity.shouldCheckNotifaction = true
        if (!colorView.inited) {
            // While loading, Back is swallowed during the first 1200 ms if touches are
            // intercepted. After that it leaves without saving.
            if (interceptLayout.intercept && System.currentTimeMillis() - activityStartTime < 1200L) return
            super.onBackPressed()
        } else if (palette.isSelected) {
            setPaletteVisible(false)
        } else if (!isSaving) {
            YFEventTracker.getInstance().trackProgressEnd()
            AppConfig.backCount++
            if (colorView.modified) {
                if (usesLoadingDialog) {
                    AppHelper.showExitAd(this, {
                        saveArtwork(false, false) {
                            finish()
                        }
                    }, {})
                } else {
                    saveArtwork(false, false) {
                        finish()
                    }
                }
            } else {
                // A work that exists only for My Works and was never saved is deleted, so no empty
                // entry stays behind.
                if (work.showInMyWorkOnly && work.snapshotPath == null) {
                    realm.executeTransaction { work.deleteFromRealm() }
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Increments the persisted play counter and passes the new value to AdManager; for example, a
     * stored 4 becomes 5. Every save except restart calls it.
     */
    fun addPlayCount() {
        val count = PrefsUtil.getInt(this, "playCount", 0) + 1
        PrefsUtil.putInt(this, "playCount", count)
        AdManager.setPlayCount(count)
        DebugLog.debug("play count $count")
    }

    /**
     * Must run before anything touches the lateinit view fields.
     */
    fun bindView() {
        fitScreen = findViewById(R.id.fit_screen_with_hint)
        colorView = findViewById(R.id.color)
        interceptLayout = findViewById(R.id.root)
        progress = findViewById(R.id.progress)
        waveView = findViewById(R.id.wave_view)
        recyclerView = findViewById(R.id.color_container)
        paletteContainer = findViewById(R.id.palette_container)
        hintCount = findViewById(R.id.hint_count)
        hint = findViewById(R.id.hint_text)
        percent = findViewById(R.id.percent)
        doneContainer = findViewById(R.id.done_container)
        cheerAnimationView = findViewById(R.id.iv_cheer)
        adHint = findViewById(R.id.popup)
        palette = findViewById(R.id.palette)
        done = findViewById(R.id.done)
        saveHint = findViewById(R.id.save_hint)
        save = findViewById(R.id.tv_restart)
    }

    /**
     * Receives the fill ratio from PaintView, from 0 to 1. Below 1 it updates the percent,
     * restarts the idle hint timer and schedules the save reminder. At 1 it swaps the percent
     * label for the done button.
     */
    fun onFillRateChange(rate: Float) {
        // fillRateChangeCount is 1 only on the second report, so the first-color event fires then
        // and never again from here.
        if (fillRateChangeCount == 1) {
            AnalyticsTracker.getInstance().trackGuideOnce(this, "guide_firstcolor")
        }
        fillRateChangeCount++

        waveView.setWaterLevelRatio(rate)
        if (rate >= 1f) {
            // Only a completion reached during this session celebrates. It fits the picture, then
            // plays the cheer animation 200 ms later.
            if (!isFirstFill) {
                done.visibility = View.VISIBLE
                percent.visibility = View.GONE
                colorView.fitScreen()
                handler.postDelayed({
                    cheerAnimationView.visibility = View.VISIBLE
                    cheerAnimationView.playAnimation()
                }, 200L)
            }
            percent.visibility = View.GONE
            doneContainer.findViewById<View>(R.id.done).visibility = View.VISIBLE
        } else {
            // The value is truncated: a rate of 0.456 shows 45%.
            percent.text = "${(100 * rate).toInt()}%"
            scheduleHintTimer()
            // Above 60% the palette's color overrides are pushed to the PaintView. Before the
            // adapter exists this step is skipped.
            if (rate > 0.6f && paletteAdapter != null) {
                colorView.setChangeColor(paletteAdapter!!.changeColors)
            }
            saveHintReminder.schedule()
        }
        isFirstFill = false
    }

    override fun onBusyChange(busy: Boolean) {}

    /**
     * PaintView numbers start at 1 and palette positions at 0, so number 3 selects position 2.
     * Values of 0 or less are ignored.
     */
    fun onLongPressPick(index: Int) {
        if (index > 0) paletteAdapter?.selectIfAvailable(index - 1)
    }

    /**
     * Any matrix change after actionCompleted is armed brings the fit button back. Changes within
     * 600 ms of a fit or of loading leave it hidden.
     */
    override fun applyMatrix(matrix: Matrix, fill: Boolean) {
        if (actionCompleted) {
            actionCompleted = false
            fitScreen.visibility = View.VISIBLE
        }
    }

    /**
     * The number is 1-based; completeNumber converts it to a position.
     */
    fun onNumberComplete(number: Int) {
        paletteAdapter?.completeNumber(number)
    }

    override fun onTouchOutside() {
        setPaletteVisible(false)
    }

    /**
     * palette.isSelected records whether the palette is open, which onBackPressed checks. Opening
     * slides the container up from one height below over 180 ms and makes it visible at the start.
     * Closing slides it down and makes it invisible at the end.
     */
    fun setPaletteVisible(visible: Boolean) {
        palette.isSelected = visible
        if (visible) {
            paletteContainer.translationY = paletteContainer.height.toFloat()
            paletteContainer.animate().setInterpolator(LinearOutSlowInInterpolator()).setDuration(180).translationY(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    Rect().also(paletteContainer::getHitRect)
                }

                override fun onAnimationStart(animation: Animator) {
                    paletteContainer.visibility = View.VISIBLE
                }
            }).start()
        } else {
            paletteContainer.animate().setInterpolator(FastOutLinearInInterpolator()).setDuration(180).translationY(paletteContainer.height.toFloat()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    paletteContainer.visibility = View.INVISIBLE
                }
            }).start()
        }
    }

    /**
     * Blocks touches through the intercept layout until loadWork's callback calls
     * updateState(false).
     */
    private fun initColorView() {
        colorView.setCallback(this)
        interceptLayout.intercept = true
        pendingLoad = loadWork(this)
    }

    /**
     * Passing true starts the loading state (touches blocked, indicator shown) and false ends it.
     * The indicator is either the dialog or the progress view, depending on usesLoadingDialog.
     */
    fun updateState(visible: Boolean) {
        interceptLayout.intercept = visible
        if (usesLoadingDialog) {
            if (visible) {
                dialog = Utils.showNativeAdWithLoading(this)
                loadingDialogStartTime = System.currentTimeMillis()
            } else if (!FragmentUtils.isDestroyed(this)) {
                // Keep the loading dialog on screen for at least two seconds
                val delay = 2000 - (System.currentTimeMillis() - loadingDialogStartTime)
                val runnable = Runnable { dismissLoadingDialog() }

                // Example: loading that ends 1500 ms after the dialog appeared posts the dismissal
                // 500 ms later. At 1950 ms, the 50 ms left is not over 100, so it dismisses at
                // once.
                if (delay > 100) {
                    handler.postDelayed(runnable, delay)
                } else {
                    runnable.run()
                }
            }
        } else {
            progress.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Dismiss can throw if the window is already gone; the field is cleared either way.
     */
    private fun dismissLoadingDialog() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dialog = null
        }
    }

    /**
     * Premium users only have the value stored in the field, and nothing is shown or persisted.
     * For others a negative count is ignored; otherwise it is displayed and saved under "hints",
     * which onCreate reads back.
     */
    fun updateHintCount(hints: Int) {
        if (isPremium) {
            this.hints = hints
        } else if (hints >= 0) {
            showHintCount(hints)
            this.hints = hints
            defaultPreferences(this).edit().also {
                it.putInt("hints", hints)
                it.apply()
            }
        }
    }

    protected fun showHintCount(count: Int = hints) {
        hintCount.text = count.toString()
    }

    /**
     * When the number is finished or a non-premium user has no hints left, non-premium users get
     * the reminder dialog and premium users get nothing. Otherwise a hint is requested from the
     * PaintView.
     */
    private fun showHint() {
        if (isDoneColor || !isPremium && hints <= 0) {
            if (!isPremium) {
                val root = layoutInflater.inflate(R.layout.dialog_hint_reminder, null)
                val dialog = AlertDialog.Builder(this, R.style.Translucent_Dialog30).setView(root).create()
                root.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
                // The video option is enabled only while a "pause" video ad is ready. Watching it
                // adds one hint.
                val showActions = ads.AdManager.hasVideoAd("pause")
                val actionButton = root.findViewById<View>(R.id.find)
                actionButton.isEnabled = showActions
                actionButton.setOnClickListener {
                    dialog.dismiss()
                    showRewardedAd("number_find") { runOnUiThread { updateHintCount(hints + 1) } }
                }
                root.findViewById<View>(R.id.ok).setOnClickListener {
                    dialog.dismiss()
                    PremiumActivity.show(this)
                }
                dialog.window!!.attributes.windowAnimations = R.style.Dialog_Up
                dialog.show()
            }
        } else if (colorView.showNextHint()) {
            if (!isPremium) updateHintCount(hints - 1)
        }
    }

    /**
     * Called from the loader thread. The Realm reset has to run on the UI thread, where realm was
     * opened.
     */
    fun resetWork() {
        runOnUiThread { resetWorkOnUi(this) }
    }

    /**
     * actionCompleted is re-armed only after 600 ms, so the fit's own matrix changes don't bring
     * the button straight back.
     */
    private fun fitScreen() {
        fitScreen.visibility = View.GONE
        colorView.fitScreen()
        handler.postDelayed({ actionCompleted = true }, 600L)
    }

    /**
     * Unlocks the custom palette for this session, records the unlock bit on the work, and opens
     * the palette.
     */
    private fun enableCustomColor(activity: ColorByNumberActivity) {
        activity.paletteUnlocked = true
        activity.realm.executeTransaction {
            activity.work.unlockFlags = activity.work.unlockFlags or 0x1
            activity.work.updatedAt = System.currentTimeMillis()
        }
        activity.setPaletteVisible(true)
    }

    /**
     * Ignored while saving. It saves first if the painting was modified, then opens sharing;
     * shareStarted makes onStop finish this screen.
     */
    private fun done(workId: String) {
        if (!isSaving) {
            val next = {
                shareStarted = true
                ShareActivity.show(this, workId)
            }
            if (colorView.modified) {
                saveArtwork(true, false, next)
            } else {
                next()
            }
            YFEventTracker.getInstance().trackProgressEnd()
        }
    }

    /**
     * Saves with showProgress true, so no play is counted, and with fitScreen true, which makes
     * saveSnapshot refill the hint.
     */
    private fun restart() {
        if (!isSaving) {
            saveHint.visibility = View.GONE
            saveArtwork(true, true)
        }
    }

    private fun back() {
        onBackPressed()
    }

    /**
     * When the palette is locked, the unlock video dialog opens instead.
     */
    private fun togglePalette() {
        if (paletteUnlocked) {
            setPaletteVisible(paletteContainer.visibility != View.VISIBLE)
        } else {
            showVideoDialog()
        }
    }

    /**
     * Offers a rewarded video worth two hints. The ad hint slides out right away, whether or not
     * the reward arrives.
     */
    private fun onHintClick() {
        showRewardedAd("number_hint") { runOnUiThread { updateHintCount(hints + 2) } }
        hideAdHint()
    }

    /**
     * Number strip: position i shows number i+1 in defaultColors[i] or its override. changeColors
     * maps an original color to its replacement and doneColors holds finished original colors.
     * Both are keyed by color value, so numbers that share a color also share overrides and done
     * state.
     */
    private class NumberPaletteAdapter(
        private val activity: ColorByNumberActivity,
        private val defaultColors: List<Int>,
        val changeColors: MutableMap<Int, Int>,
        val doneColors: MutableSet<Int>
    ) : RecyclerView.Adapter<NumberPaletteAdapter.NumberViewHolder>() {
        /**
         * Selected position. It starts at 0, matching the isDoneColor check on defaultColors[0] in
         * loadWork.
         */
        private var curIndex = 0
        /**
         * Holder that currently shows the selection ring, or null when that row is off-screen or
         * recycled.
         */
        private var selectedHolder: NumberViewHolder? = null
        private var selectedColor = 0

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NumberViewHolder {
            return NumberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_number_palette, parent, false))
        }

        override fun getItemCount(): Int {
            return defaultColors.size
        }

        /**
         * Binding the current position records its holder, so selectNumber can clear its ring
         * later. The lock icon, tinted with the original color, shows when the number has an
         * override. Once its color is finished, the number text hides and the done mark shows.
         */
        override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
            holder.image.isSelected = position == curIndex
            holder.image.setColorFilter(getColorAt(position))
            val isDone = doneColors.contains(defaultColors[position])
            holder.number.visibility = if (isDone) View.GONE else View.VISIBLE
            holder.badge.visibility = View.GONE
            // Light fills with luminance above 0.7 get black text. White at 1.0 gets black;
            // #808080, at about 0.22, gets white.
            val isDark = isDarkColor(position)
            holder.number.setTextColor(if (isDark) Color.BLACK else Color.WHITE)
            holder.number.text = (position + 1).toString()
            if (position == curIndex) {
                selectedHolder = holder
                selectedColor = getColorAt(position)
            }
            holder.lock.visibility = if (changeColors.containsKey(defaultColors[position])) View.VISIBLE else View.GONE
            holder.lock.setColorFilter(defaultColors[position])
            holder.done.visibility = if (!isDone) View.GONE else View.VISIBLE
            holder.done.isSelected = isDark
            holder.badge.tag = position.toString()
            holder.itemView.setOnClickListener {
                if (curIndex == position) return@setOnClickListener
                selectNumber(position, holder)
            }
        }

        /**
         * Clearing the reference stops a recycled holder, later bound to another position, from
         * being deselected by mistake.
         */
        override fun onViewRecycled(holder: NumberViewHolder) {
            if (holder == selectedHolder) selectedHolder = null
            super.onViewRecycled(holder)
        }

        /**
         * Used for picks from the canvas. It ignores the current number and finished numbers. No
         * holder is passed since the row may be off-screen; notifyItemChanged rebinds it, and
         * binding at curIndex picks up the holder.
         */
        fun selectIfAvailable(index: Int) {
            if (index != curIndex && !doneColors.contains(defaultColors[index])) {
                selectNumber(index, null)
                notifyItemChanged(index)
            }
        }

        /**
         * Marks the color done, then, if it was the selected number, looks forward for the next
         * unfinished position and, failing that, backward. Example with 5 numbers, curIndex 2, and
         * position 3 already done: completing number 3 selects position 4. If only position 0
         * remains, the backward search finds it.
         */
        fun completeNumber(number: Int) {
            var nextIndex = -1
            doneColors.add(defaultColors[number - 1])
            if (number - 1 == curIndex) {
                val index = curIndex + 1
                if (index < defaultColors.size) {
                    for (i in curIndex + 1 until defaultColors.size) {
                        if (!doneColors.contains(defaultColors[i])) {
                            nextIndex = i
                            break
                        }
                    }
                }
                if (nextIndex < 0) {
                    val i = curIndex - 1
                    if (i >= 0) {
                        for (j in curIndex - 1 downTo 0) {
                            if (!doneColors.contains(defaultColors[j])) {
                                nextIndex = j
                                break
                            }
                        }
                    }
                }
            }
            if (nextIndex >= 0) {
                val oldCurIndex = curIndex
                setCurrentIndex(nextIndex)
                activity.colorView.fillHintTexture()
                // Rebinds every row between the old and new selection: moving from 2 to 4
                // refreshes positions 2, 3 and 4.
                notifyItemRangeChanged(Math.min(oldCurIndex, curIndex), Math.abs(curIndex - oldCurIndex) + 1)
                activity.recyclerView.scrollToPosition(curIndex)
            } else {
                // Completing a number other than the selected one, or the last unfinished one,
                // only rebinds that row.
                notifyItemChanged(number - 1)
            }
        }

        /**
         * Returns the override if one exists, otherwise the default color.
         */
        fun getColorAt(index: Int): Int {
            return changeColors.getOrElse(defaultColors[index]) { defaultColors[index] }
        }

        private fun isDarkColor(index: Int): Boolean {
            val colorAt = getColorAt(index)
            return ColorUtils.calculateLuminance(colorAt) > 0.7
        }

        /**
         * Overrides the selected number's original color, redraws its row, and sends the new color
         * to the PaintView.
         */
        fun setChangedColor(color: Int) {
            changeColors[defaultColors[curIndex]] = color
            notifyItemChanged(curIndex)
            refreshCurrentColor()
        }

        /**
         * Acts only when an override existed. It passes true to updateColor, where setChangedColor
         * passes the default false.
         */
        fun removeChangedColor() {
            if (changeColors.remove(defaultColors[curIndex]) != null) {
                notifyItemChanged(curIndex)
                refreshCurrentColor(true)
            }
        }

        /**
         * Keeps the PaintView's 1-based current number in step: index 0 becomes number 1.
         */
        fun setCurrentIndex(index: Int) {
            curIndex = index
            activity.colorView.updateCurrentNumber(index + 1)
        }

        fun refreshCurrentColor(bool: Boolean = false) {
            val currentColor = getColorAt(curIndex)
            activity.colorView.updateColor(currentColor, bool)
        }

        /**
         * Moves the selection to index, redraws the hint texture, moves the ring to the given
         * holder (null for picks from the canvas) with the rotate animation, then updates
         * isDoneColor for showHint and refreshes the hint count.
         */
        fun selectNumber(index: Int, holder: NumberViewHolder?) {
            setCurrentIndex(index)
            activity.colorView.fillHintTexture()
            selectedHolder?.image?.isSelected = false
            holder?.let {
                selectedHolder = it
                it.image.isSelected = true
                it.itemView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate))
            }
            selectedColor = getColorAt(index)
            activity.isDoneColor = doneColors.contains(defaultColors[index])
            activity.showHintCount()
        }

        class NumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: ImageView = itemView.findViewById(R.id.image)
            val number: TextView = itemView.findViewById(R.id.number)
            val lock: ImageView = itemView.findViewById(R.id.lock)
            val done: View = itemView.findViewById(R.id.done)
            val badge: ImageView = itemView.findViewById(R.id.badge)
        }
    }

    /**
     * Custom-color strip opened through setPaletteVisible. Each tap is forwarded to the activity's
     * paletteAdapter, so taps do nothing before loading finishes.
     */
    class ColorPaletteAdapter(private val activity: ColorByNumberActivity) :
        RecyclerView.Adapter<ColorPaletteAdapter.ColorViewHolder>() {
        private var selectedIndex = 0
        private var selectedHolder: ColorViewHolder? = null

        // The first entry (white) stands for the original color
        private val colors = mutableListOf(Color.WHITE).also { list ->
            activity.assets.open("colors.txt").use { stream ->
                stream.bufferedReader().lineSequence().forEach { line ->
                    list.add(Color.parseColor(line))
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ColorViewHolder {
            return ColorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color_palette, parent, false))
        }

        override fun onViewRecycled(holder: ColorViewHolder) {
            if (holder == selectedHolder) selectedHolder = null
            super.onViewRecycled(holder)
        }

        override fun getItemCount(): Int {
            return colors.size
        }

        /**
         * Position 0 always shows the original-color mark. Tapping a new swatch moves the
         * indicator and sets or clears the selected number's override. Tapping position 0 again
         * still clears, so a reset works after the selected number has changed.
         */
        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            holder.colorSwatch.setColorFilter(colors[position])
            holder.checkMark.visibility = if (position == 0) View.VISIBLE else View.GONE
            updateIndicator(holder.indicator, position)
            if (position == selectedIndex) {
                selectedHolder = holder
            }
            holder.itemView.setOnClickListener {
                if (selectedIndex != position) {
                    selectedHolder?.indicator?.visibility = View.GONE
                    selectedIndex = position
                    selectedHolder = holder
                    updateIndicator(holder.indicator, position)
                    if (position == 0) {
                        activity.paletteAdapter?.removeChangedColor()
                    } else {
                        activity.paletteAdapter?.setChangedColor(colors[position])
                    }
                } else if (position == 0) {
                    activity.paletteAdapter?.removeChangedColor()
                }
            }
        }

        /**
         * The check icon follows the swatch's luminance, using the same 0.7 threshold as the
         * number palette: black on light swatches, white on dark ones.
         */
        fun updateIndicator(indicator: ImageView, position: Int) {
            indicator.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            val resource = if (ColorUtils.calculateLuminance(colors[position]) > 0.7) R.drawable.ic_check_black else R.drawable.ic_check_white
            indicator.setImageResource(resource)
        }

        class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val colorSwatch: ImageView = itemView.findViewById(R.id.tv_color)
            val indicator: ImageView = itemView.findViewById(R.id.iv_indicator)
            val checkMark: View = itemView.findViewById(R.id.iv_original)
        }

    }

    /**
     * Does nothing while the hint is showing or disabled. It counts the showing toward the limit
     * of three, slides the hint in from its own width over 500 ms, and schedules the automatic
     * hide.
     */
    private fun showAdHint() {
        if (adHintShowing || isAdHintDisabled) return
        isHintAdPending = false
        adHintShowing = true
        adHintCount++
        adHint.visibility = View.VISIBLE
        adHint.translationX = adHint.width.toFloat()
        adHint.animate().translationX(0f).setDuration(500).let {
            it.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    it.setListener(null)
                    // The hint hides itself 20.1 s after sliding in. An earlier hideAdHint makes
                    // this a no-op through the adHintShowing check.
                    handler.postDelayed({ hideAdHint() }, 20100)
                }

                override fun onAnimationStart(animation: Animator) {
                    // The background animation starts 200 ms into the slide.
                    handler.postDelayed({ (adHint.background as Animatable).start() }, 200)
                }
            })
        }.start()
    }

    /**
     * Slides the hint out over 500 ms. At the end it stops the drawable and restarts the idle
     * timer, so the show and hide cycle repeats until adHintCount reaches 3.
     */
    fun hideAdHint() {
        if (!adHintShowing) return
        adHintShowing = false
        adHint.visibility = View.VISIBLE
        adHint.translationX = 0f
        adHint.animate().translationX(adHint.width.toFloat()).setDuration(500).let {
            it.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (adHint.background as Animatable).stop()
                    it.setListener(null)
                    adHint.visibility = View.INVISIBLE
                    scheduleHintTimer()
                }
            })
        }.start()
    }

    /**
     * Shown when custom colors are locked. The demo video starts 200 ms after the dialog appears,
     * upgrade opens premium, and the video button, grey and disabled when no "pause" ad is ready,
     * unlocks the palette after the reward.
     */
    private fun showVideoDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_popup_video, null)
        val video: MyVideoView = view.findViewById(R.id.video_view)
        video.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.flipcolor}"))
        video.setAutoStart(false)
        val dialog = AlertDialog.Builder(this, R.style.Translucent_NoTitle_Dialog).setView(view).create()
        view.findViewById<View>(R.id.btn_upgrade).setOnClickListener {
            dialog.dismiss()
            PremiumActivity.show(this)
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnShowListener { handler.postDelayed({ video.start() }, 200) }
        view.findViewById<View>(R.id.btn_video_ok).let { okButton ->
            okButton.isEnabled = ads.AdManager.hasVideoAd("pause")
            if (!okButton.isEnabled) okButton.setBackgroundResource(R.drawable.btn_gray_bg)
            okButton.setOnClickListener {
                dialog.dismiss()
                showRewardedAd("number_custom_colour") {
                    runOnUiThread { enableCustomColor(this) }
                }
            }
        }
        dialog.window!!.attributes.windowAnimations = R.style.Dialog_Up
        dialog.show()
    }

    /**
     * Replaces any pending timer, so each progress report restarts the full wait. It is skipped
     * for premium users, while a rewarded video is launching, when the delay is off, and after
     * three ad hints.
     */
    protected fun scheduleHintTimer() {
        if (isPremium || isLaunchingAction || hintDelaySeconds <= 0 || adHintCount >= 3) return
        adHintScheduled = true
        cancelHintTimer()
        adHintRunnable = Runnable { onHintTimerFired(this) }
        handler.postDelayed(adHintRunnable!!, hintDelaySeconds * 1000L)
    }

    private fun cancelHintTimer() {
        adHintRunnable?.let {
            handler.removeCallbacks(it)
            adHintRunnable = null
        }
    }

    /**
     * Shows the ad hint only if a video ad is ready. Either way this timer is spent, and the next
     * one waits for scheduleHintTimer.
     */
    private fun onHintTimerFired(activity: ColorByNumberActivity) {
        if (ads.AdManager.hasVideoAd("pause")) {
            activity.showAdHint()
        }
        activity.adHintRunnable = null
        activity.adHintScheduled = false
    }

    private fun resetWorkOnUi(activity: ColorByNumberActivity) {
        activity.realm.executeTransaction { activity.work.reset() }
    }

    /**
     * Blocks touches and shows progress, then renders on a worker thread at half the screen width,
     * capped at 720 px: 1080 px gives 540 and 1600 px gives 720. saveSnapshot is posted to the UI
     * thread, and a is invoked on the worker thread right after posting. Any exception finishes
     * the activity.
     */
    fun saveArtwork(fitScreen: Boolean = false, showProgress: Boolean = false, a: (() -> Unit)? = null) {
        if (!showProgress) addPlayCount()
        isSaving = true
        interceptLayout.intercept = true
        progress.visibility = View.VISIBLE
        thread {
            try {
                val size = Math.min(resources.displayMetrics.widthPixels / 2, 720)
                val bitmap = colorView.renderBitmap(size)
                runOnUiThread { saveSnapshot(this, bitmap, fitScreen) }
                a?.invoke()
                isSaving = false
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    /**
     * Inside one transaction it assigns a snapshot file on the first save, writes the JPEG, and
     * stores the done colors, overrides and operation order on the work. It then unblocks touches
     * and marks the painting saved.
     */
    private fun saveSnapshot(activity: ColorByNumberActivity, bitmap: Bitmap, fitScreen: Boolean) {
        activity.realm.executeTransaction {
            if (work.snapshotPath == null) {
                work.snapshotPath = newWorkFile(this@ColorByNumberActivity).absolutePath
            }
            val canvas = Canvas(bitmap)
            // DST_ATOP with opaque white puts the painting over white, so transparent pixels
            // become white before the JPEG (no alpha) is written at quality 70.
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP)
            canvas.setBitmap(null)
            val snapshotPath = File(work.snapshotPath)
            FileOutputStream(snapshotPath).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
            }
            if (fitScreen) {
                colorView.refillHint()
            }

            // Colors are stored as hex, and negative color ints keep their sign: Color.RED
            // (-65536) becomes "-10000", which loadWork's toInt(16) reads back as -65536.
            work.doneColors = paletteAdapter!!.doneColors.joinToString(",") { it.toString(16) }

            // Each override is written as original:replacement, joined by commas, which is the
            // format loadWork splits.
            val c = paletteAdapter!!.changeColors.entries.map { "${it.key.toString(16)}:${it.value.toString(16)}" }.joinToString(",")
            work.changeColors = c
            work.updatedAt = System.currentTimeMillis()
            work.accessFlag = 0
            // Each operation id is written in hex without its last two digits: 0x12345678 becomes
            // "123456". Ids of two or fewer hex digits become empty strings.
            work.operateOrder = (colorView.getOperateOrder().joinToString(",") { it.toString(16).substring(0, maxOf(0, it.toString(16).length - 2)) })
        }
        interceptLayout.intercept = false
        progress.visibility = View.GONE
        colorView.modified = false
    }

    /**
     * The preview uses the saved texture type and color index; type 0 maps to drawable texture_1.
     * pressedState records whether the chosen texture [0] or color [1] is locked. If either is
     * locked, confirming plays a rewarded video before anything is applied.
     */
    private fun showTextureDialog() {
        val root = layoutInflater.inflate(R.layout.dialog_texture, null)
        val dialog = AlertDialog.Builder(this, R.style.Translucent_NoTitle_Dialog).setView(root).create()
        val premium = isPremium
        root.findViewById<View>(R.id.img_vip).visibility = if (premium) View.GONE else View.VISIBLE
        val texture = BitmapFactory.decodeResource(resources, resources.getIdentifier("texture_${systemPreferences(this).getInt(getString(R.string.texture_type), 0) + 1}", "drawable", packageName))
        val color = Color.parseColor(resources.getStringArray(R.array.palette_texture_colors)[systemPreferences(this).getInt(resources.getString(R.string.texture_color_index), 0)])
        val textureDrawable = SampleDrawable(this, texture, color)
        root.findViewById<ImageView>(R.id.img_correspond).setImageDrawable(textureDrawable)
        val lastSelectedTextureType = systemPreferences(this).getInt(getString(R.string.texture_type), 0)
        val lastSelectedTextureColorIndex = systemPreferences(this).getInt(getString(R.string.texture_color_index), 0)
        var textureType = lastSelectedTextureType
        var textureColorIndex = lastSelectedTextureColorIndex
        val confirm = root.findViewById<TextView>(R.id.confirm)
        // Whether a locked texture (index 0) or texture color (index 1) is selected
        val pressedState = arrayOf(false, false)
        root.findViewById<RecyclerView>(R.id.rv_texture).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = TextureAdapter(this, textureDrawable, lastSelectedTextureType, allUnlocked, { index: Int, isPressed: Boolean ->
                textureType = index
                updateTextureButton(pressedState, confirm, isPressed, 0)
            }, premium)
        }
        root.findViewById<RecyclerView>(R.id.rv_texture_color).let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.adapter = ColorAdapter(this, textureDrawable, lastSelectedTextureColorIndex, allUnlocked, { index: Int, isPressed: Boolean ->
                textureColorIndex = index
                updateTextureButton(pressedState, confirm, isPressed, 1)
            })
        }
        confirm.setOnClickListener {
            dialog.dismiss()
            if (pressedState.any { it }) {
                showRewardedAd("number_texture") { runTextureAction(this, textureType, textureColorIndex, lastSelectedTextureType, lastSelectedTextureColorIndex, pressedState) }
            } else {
                applyTextureSelection(textureType, textureColorIndex, lastSelectedTextureType, lastSelectedTextureColorIndex, pressedState, this)
            }
        }
        root.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.window!!.attributes.windowAnimations = R.style.Dialog_Up
        dialog.show()
    }

    /**
     * The texture bitmap is decoded only when the type changed. A color-only change passes null
     * with the new color. Both indexes are then persisted for the next dialog.
     */
    private fun applyTextureSelection(textureType: Int, textureColorIndex: Int, lastSelectedTextureType: Int, lastSelectedTextureColorIndex: Int, pressedState: Array<Boolean>, activity: ColorByNumberActivity) {
        // Nothing is applied if neither texture nor color changed. A locked choice comes here only
        // once the reward has unlocked it (runTextureAction).
        if (textureType == lastSelectedTextureType && textureColorIndex == lastSelectedTextureColorIndex) return
        val bitmap: Bitmap?
        if (textureType != lastSelectedTextureType) {
            bitmap = BitmapFactory.decodeResource(activity.resources, activity.resources.getIdentifier("texture_${textureType + 1}", "drawable", activity.packageName))
        } else {
            bitmap = null
        }
        val textureColor = Color.parseColor(activity.resources.getStringArray(R.array.palette_texture_colors)[textureColorIndex])
        activity.colorView.updateTexture(bitmap, textureColor)
        val edit = systemPreferences(activity).edit()
        edit.putInt(activity.getString(R.string.texture_type), textureType)
        edit.putInt(activity.getString(R.string.texture_color_index), textureColorIndex)
        edit.apply()
    }

    /**
     * Records the lock state of one list. While any choice is locked the button reads
     * watch-to-unlock and is enabled only if a "pause" video ad is ready; otherwise it reads done
     * and is enabled.
     */
    private fun updateTextureButton(pressedState: Array<Boolean>, view: TextView, isPressed: Boolean, index: Int) {
        pressedState[index] = isPressed
        if (pressedState.any { i -> i }) {
            view.setText(R.string.watch_to_unlock)
            if (ads.AdManager.hasVideoAd("pause")) {
                view.isEnabled = true
                view.isSelected = true
            } else {
                view.isEnabled = false
            }
        } else {
            view.setText(R.string.done)
            view.isEnabled = true
            view.isSelected = false
        }
    }

    /**
     * Reward callback. On the UI thread it unlocks all textures for this session, sets the unlock
     * bit on the work, then applies the selection.
     */
    private fun runTextureAction(activity: ColorByNumberActivity, textureType: Int, textureColorIndex: Int, lastSelectedTextureType: Int, lastSelectedTextureColorIndex: Int, pressedState: Array<Boolean>) {
        activity.runOnUiThread {
            activity.allUnlocked = true
            activity.realm.executeTransaction {
                activity.work.unlockFlags = activity.work.unlockFlags or 0x10
                activity.work.updatedAt = System.currentTimeMillis()
            }
            applyTextureSelection(textureType, textureColorIndex, lastSelectedTextureType, lastSelectedTextureColorIndex, pressedState, activity)
        }
    }

    /**
     * Registers action as the reward callback, plays the video for placement s, and pauses the
     * hint timer. isInterceptLocked lets onResume restore touch input on return. Always returns
     * true.
     */
    fun showRewardedAd(s: String, action: Runnable): Boolean {
        isLaunchingAction = true
        isInterceptLocked = true
        AppHelper.setRewardCallback(object : com.ixtafen.color.ActionCallback() {
            override fun onComplete() = action.run()
        })
        AppHelper.showRewardedVideo(s)
        cancelHintTimer()
        return true
    }

    /**
     * PaintCallback hooks forward to the handlers above; busy changes and fill start are ignored.
     */
    override fun onProgress(rate: Float) = onFillRateChange(rate)

    override fun onNumberPicked(number: Int) = onLongPressPick(number)

    override fun onFillStart() {}

    override fun onNumberFilled(number: Int) = onNumberComplete(number)

    /**
     * These flags live only for the process, so they add a once-per-process limit on top of the
     * stored preferences.
     */
    companion object {
        private var hasShowMainTutorial = false
        var hasShowSwapTutorial = false

        // Loads on a worker thread that holds the activity only through a WeakReference. It
        // optionally downloads and caches the package, parses saved palette state, then
        // initializes the PaintView, whose callback builds the palette and ends the loading state.
        // The returned thread is kept as pendingLoad.
        fun loadWork(activity: ColorByNumberActivity): Thread {
            val activityRef = WeakReference(activity)
            val applicationContext = activity.applicationContext
            val realm = activity.realm
            // Detached copy, so the worker thread can read and change it without touching the UI
            // thread's Realm objects.
            val c = realm.copyFromRealm(activity.work)
            return thread {
                // 10 is Thread.MAX_PRIORITY.
                Thread.currentThread().priority = 10
                try {
                    // A remote work is fetched once into workDataDir under the part of its name
                    // before the first "^" (for example "abc^1" caches as "abc"), and later opens
                    // reuse that file. Non-http works skip straight to parsing.
                    if (c.configUri!!.startsWith("http")) {
                        val uri = c.configUri!!.toUri()
                        uri.openStream(applicationContext).use { input ->
                            val fileName = c.name.split("^")[0]
                            val supplier = { prepareWorkFiles(c, fileName, applicationContext, activity, realm) }
                            val cacheFile = File(workDataDir(applicationContext), fileName)
                            if (cacheFile.exists()) {
                                supplier()
                            } else {
                                // pendingFile is set only while copying, so onDestroy can delete a
                                // half-written file.
                                val owner = activityRef.get()!!
                                owner.pendingFile = cacheFile
                                FileOutputStream(cacheFile).use { output ->
                                    input.copyTo(output)
                                    supplier()
                                    activityRef.get()?.pendingFile = null
                                }
                            }
                        }
                    }
                    // If the activity is gone or finishing, parsing and init are skipped.
                    val current = activityRef.get()
                    if (current != null && !current.isFinishOrDestroyed()) {
                        val changeColors = LinkedHashMap<Int, Int>()
                        var doneColors: MutableSet<Int> = LinkedHashSet()
                        // changeColors holds comma-separated "original:replacement" hex pairs, and
                        // doneColors a comma list of hex colors, as written by saveSnapshot.
                        if (!TextUtils.isEmpty(c.changeColors)) {
                            for (entry in c.changeColors!!.split(",")) {
                                val num = entry.split(":")
                                changeColors[num[0].toInt(16)] = num[1].toInt(16)
                            }
                        }
                        if (!TextUtils.isEmpty(c.doneColors)) {
                            doneColors = c.doneColors!!.split(",")
                                    .map { it.toInt(16) }
                                    .toMutableSet()
                        }
                        // The init callback builds the palette adapter, then posts the UI updates
                        // to the main thread and clears pendingLoad.
                        current.colorView.init(current, ColorByNumberImageSource(c, kotlin.jvm.internal.Ref.ObjectRef(), applicationContext, ColorByNumberActivity_::class.java.cast(current))) {
                            val defaultColors = current.colorView.defaultColors
                            current.isDoneColor = doneColors.contains(defaultColors[0])
                            current.paletteAdapter = NumberPaletteAdapter(current, defaultColors, changeColors, doneColors)
                            current.runOnUiThread {
                                current.showHintCount()
                                current.recyclerView.adapter = current.paletteAdapter
                                val fillRate = current.colorView.getFillCount().toFloat()
                                // The initial wave level is filled numbers over total numbers; 3
                                // of 12 gives 0.25.
                                current.waveView.setWaterLevelRatio(fillRate / current.colorView.defaultColors.size)
                                // Ends the loading state: touches are unblocked and the dialog or
                                // progress view goes away.
                                current.updateState(false)
                                current.colorView.addGestureListener(current)
                                current.handler.postDelayed({ current.actionCompleted = true }, 600L)
                                if (!PrefsUtil.getBoolean(activity, "colorByNumberTutorialShown", false)) {
                                    PrefsUtil.putBoolean(activity, "colorByNumberTutorialShown", true)
                                    Tutorials.playVideos(activity)
                                }
                            }
                            current.pendingLoad = null
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Corrupt or unreadable data deletes the cached package and resets the stored
                    // work. Any failure closes the screen.
                    if (e is ZipException || e is DataFormatException || e is ZipError || e is IllegalStateException || e is IOException) {
                        File(workDataDir(applicationContext), c.name.split("^")[0]).delete()
                        activity.resetWork()
                    }
                    val current = activityRef.get()
                    current?.runOnUiThread { current.finish() }
                }
            }
        }

        // Points the work's URIs at entries inside the cached package named s; for example, "abc"
        // gives zip:/abc.csv, zip:/abc.svg and zip:/abc.webp. The first CSV line is read through
        // cipher(), and when its eighth field is "texture", zip:/abc-color.webp is added as the
        // color image. The copy is saved on the UI thread.
        private fun prepareWorkFiles(n: Work, s: String, context: Context, activity: ColorByNumberActivity, realm: Realm) {
            n.configUri = "zip:/$s.csv"
            n.artUri = "zip:/$s.svg"
            n.indexUri = "zip:/$s.webp"
            val path = n.configUri!!
            path.toUri().openStream(context).cipher()
                    .use { input ->
                        val line = input.bufferedReader().readLine()
                        val split = line.split(",")
                        if (split.size > 7 && "texture" == split[7]) {
                            n.colorUri = "zip:/$s-color.webp"
                        }
                    }
            n.updatedAt = System.currentTimeMillis()
            activity.runOnUiThread { realm.executeTransaction { realm.copyToRealmOrUpdate(n) } }
        }

        // Starts ColorByNumberActivity_ with the work id that onCreate requires. When opened from
        // the swap tab, it marks HAS_SHOW_COLOR once and suppresses the main tutorial.
        @JvmStatic
        fun show(context: Context, id: String) {
            context.startActivity(Intent(context, ColorByNumberActivity_::class.java).putExtra("id", id))
            if (MainActivity.isSwapTab) {
                if (!hasShowSwapTutorial && !PrefsUtil.getBoolean(context, "HAS_SHOW_COLOR")) {
                    hasShowSwapTutorial = true
                    PrefsUtil.putBoolean(context, "HAS_SHOW_COLOR", true)
                }
                MainActivity.shouldShowTutorial = false
            }
        }
    }

}
