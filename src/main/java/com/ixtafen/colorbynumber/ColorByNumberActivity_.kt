package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.color.ui.ArtworkRecord
import ads.AdManager
import kotlin.jvm.internal.Ref

/**
 * The coloring screen the tree opens and calls. It is ColorByNumberActivity under the generated
 * subclass name; the members here are the ones its callers use that the base lacks.
 */
open class ColorByNumberActivity_ : ColorByNumberActivity() {
    /** The work being colored, as the obfuscated-Realm record the app/color/ui helpers write. */
    lateinit var work: ArtworkRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The openers pass the id of a row of the table "Work", which the base class reads as a
        // Work; the record is the same stored row under the names io/realm/DefaultRealmModuleMediator
        // gives its columns (title = configUri, extra = colorUri, note = doneColors, ...).
        work = realm.where(ArtworkRecord::class.java).equalTo("id", intent.getStringExtra("id")).findFirst()!!
    }

    /** The number palette (ColorMapTask sets it once the painting is loaded). */
    @JvmField
    internal var colorPaletteAdapter: app.color.ui.ColorPaletteAdapter? = null

    internal var paletteAdapter: app.color.ui.ColorPaletteAdapter?
        get() = colorPaletteAdapter
        set(value) { colorPaletteAdapter = value }

    internal val adapter: app.color.ui.ColorPaletteAdapter?
        get() = colorPaletteAdapter

    /** Whether the first number starts done (set when the painting is loaded). */
    var firstColorUsed: Boolean
        get() = isDoneColor
        set(value) { isDoneColor = value }

    /** Whether the selected number is already done; hints are refused then. */
    val completed: Boolean
        get() = isDoneColor

    /** A save is running; taps that would save again are ignored. */
    val isBusy: Boolean
        get() = isSaving

    fun useFeature(source: String, action: Runnable): Boolean = showRewardedAd(source, action)

    fun save(fitScreen: Boolean, showProgress: Boolean, action: app.color.ui.SwitchTask) {
        saveArtwork(fitScreen, showProgress) { action.invoke() }
    }

    /** The painting has begun loading: the loading state ends. */
    fun disableLoading() {
        updateState(false)
    }

    /** The rewarded ad hint pays two hints. */
    fun onNumberHintRewarded() {
        updateHintCount(hints + 2)
    }

    fun onHintRequested() {
        hideAdHint()
    }

    /** Once the hidden ad hint is off screen, the countdown to the next one starts again. */
    fun onAdHintHidden() {
        scheduleHintTimer()
    }

    /** Arms the fit-screen button again after a fit (posted 600 ms after it). */
    fun onFitScreenReset() {
        actionCompleted = true
    }

    /** Shows and plays the cheer animation. */
    fun refreshViews() {
        cheerAnimationView.visibility = View.VISIBLE
        cheerAnimationView.playAnimation()
    }

    fun refreshState() {
        showHintCount()
    }

    companion object {
        /** Read by DelayedStartupTask (kind 4), which does not use the value; nothing sets it. */
        @JvmField
        var stateFlag: Int = 0

        /** Read by DialogDismissListener (kinds 12 to 14), which does not use the value; nothing sets it. */
        @JvmField
        var flag: Boolean = false

        @JvmStatic
        fun show(context: Context, id: String) {
            ColorByNumberActivity.show(context, id)
        }

        /** The texture picker's button: slot index records whether a locked choice is pressed. */
        @JvmStatic
        fun updateValueLabel(ref: Ref.ObjectRef<*>, view: TextView, isPressed: Boolean, index: Int) {
            @Suppress("UNCHECKED_CAST")
            val pressedState = ref.element as Array<Boolean?>
            pressedState[index] = isPressed
            if (pressedState.any { it == true }) {
                view.setText(R.string.watch_to_unlock)
                // Disabled when no rewarded video is available.
                if (AdManager.hasVideoAd("pause")) {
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

        @JvmStatic
        fun updateTextureButton(ref: Ref.ObjectRef<*>, view: TextView, isPressed: Boolean, index: Int) {
            updateValueLabel(ref, view, isPressed, index)
        }
    }
}
