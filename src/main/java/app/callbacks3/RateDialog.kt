package app.callbacks3

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.coloring.ui.MenuClickListener
import app.touch.TouchDispatcher
import com.ixtafen.dialog.rate.R
import android.compat.GraphicsCompat
import app.session.SessionAdapter
import java.util.Locale

/**
 * Dialog asking the user for a star rating. Low ratings open the feedback page,
 * higher ones start the in-app review flow or the store page.
 *
 * Uses [R.style.IxtafenRateDialog] and the layout [R.layout.ixtafen_lib_rate_layout].
 * The dialog cannot be cancelled and ignores the back button.
 */
public class RateDialog(internal val activity: FragmentActivity) :
    Dialog(activity, R.style.IxtafenRateDialog) {

    /**
     * When false, a positive rating opens the store page instead of the review flow.
     */
    internal var ready = false
    private val ratingBar = lazy { findViewById<RatingBar>(R.id.ratingBar) }

    internal val handView = lazy { findViewById<ImageView>(R.id.ivHand) }
    internal val tipView = lazy { findViewById<TextView>(R.id.tvTip) }
    @JvmField
    internal val rateButton = lazy { findViewById<TextView>(R.id.btRate) }
    /**
     * Ratings strictly above this value are positive. At or below it, the feedback page opens.
     */
    internal var minRating = 3f
    /**
     * If either appId or appSecret is empty, both are taken from string resources.
     */
    internal var appId = ""
    internal var appSecret = ""
    internal var submitEnabled = true
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * The values 1 to 7 drive both the rating progress and the hand offset in
     * ProgressAnimListener.
     */
    internal val handAnimator = ValueAnimator.ofFloat(1f, 7f)
    internal var listener: SessionAdapter? = null
    internal var firstFocus = true
    internal var shown = false

    init {
        // This must run first, because the lazy views call findViewById, which needs the content
        // view set.
        initContentView()
        setCancelable(false)
        getRatingBar().stepSize = 1f
        getRatingBar().setIsIndicator(false)
        // Invisible, not gone: the views keep their layout space while hidden.
        rateButton.value.visibility = View.INVISIBLE
        handView.value.visibility = View.INVISIBLE
        getRatingBar().onRatingBarChangeListener = RatingChangeListener(this)
        getRatingBar().setOnTouchListener(
            TouchDispatcher(
                this,
                1
            )
        )

        rateButton.value.setOnClickListener(
            RateDialogClickListener(
                this,
                1
            )
        )
    }

    /**
     * Returns the view [R.id.ratingBar].
     */
    fun getRatingBar(): RatingBar = ratingBar.value

    /**
     * Sets the layout, a transparent window background and the click listeners.
     */
    private fun initContentView() {
        setContentView(R.layout.ixtafen_lib_rate_layout)
        // Color 0 is fully transparent, so only the layout itself is drawn.
        window?.setBackgroundDrawable(ColorDrawable(0))
        findViewById<View>(R.id.conLayout).setOnClickListener(MenuClickListener(4))
        findViewById<View>(R.id.ivClose).setOnClickListener(
            RateDialogClickListener(
                this,
                0
            )
        )
    }


    /**
     * Clears the listener on dismiss.
     */
    override fun dismiss() {
        // The listener is nulled afterwards, so the later ?. calls on it, such as from a delayed
        // runnable, do nothing.
        super.dismiss()
        listener = null
    }

    /**
     * Back presses are ignored.
     */
    override fun onBackPressed() {
    }

    /**
     * Hides the system bars.
     * @param savedInstanceState [Bundle]
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        window?.also { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, window.decorView)
                ?.apply {
                    hide(WindowInsetsCompat.Type.systemBars())
                    systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    isAppearanceLightStatusBars = false
                }
            // Navigation bar contrast is only changed on API 29 and above.
            if (Build.VERSION.SDK_INT >= 29) {
                GraphicsCompat.disableNavigationBarContrast(window)
            }
        }
    }

    /**
     * Starts the hand animation the first time the window gains focus.
     * @param hasFocus whether the window has focus
     */
    override fun onWindowFocusChanged(
        hasFocus: Boolean
    ) {
        super.onWindowFocusChanged(hasFocus)
        // firstFocus limits this to one start. Otherwise every regained focus would add another
        // update listener and restart the animator.
        if (firstFocus && hasFocus) {
            firstFocus = false
            val isRtl = TextUtils.getLayoutDirectionFromLocale(
                Locale
                    .getDefault()
            ) == View.LAYOUT_DIRECTION_RTL
            handView.value.visibility = View.VISIBLE
            with(handAnimator) {
                duration = 1200L
                // 2 - 3 is -1, ValueAnimator.INFINITE. The animation only stops when the close
                // button cancels it.
                repeatCount = 2 - 3
                repeatMode = ValueAnimator.RESTART
                addUpdateListener(ProgressAnimListener(this@RateDialog, isRtl))
                start()
            }
        }
    }


    public companion object {
        const val DEFAULT_FLAG = 0
    }
}
