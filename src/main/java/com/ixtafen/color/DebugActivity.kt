/*
 * Immediately hands off to MainActivity and finishes. Its key and back handlers advance a
 * ViewPager2 with id viewPager by one page when one is found.
 */
package com.ixtafen.color

import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.GestureDetectorCompat as GestureHelper

class DebugActivity : AppCompatActivity() {

    lateinit var gestureDetector: GestureHelper
    val matrix = Matrix()
    var b = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_A) {
            findViewById<ViewPager2>(R.id.viewPager)?.run {
                setCurrentItem(currentItem + 1)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onClick(view: View?){

    }


    /**
     * Does not call super, so back never closes the activity; it only advances the pager.
     */
    override fun onBackPressed() {
        findViewById<ViewPager2>(R.id.viewPager)?.run {
            setCurrentItem(currentItem + 1)
        }
    }

    /**
     * Linear rescale, for example x=5 in 0..10 mapped to 0..100 gives 5/10*100+0 = 50. Equal inMin
     * and inMax divide by zero, giving infinity or NaN.
     */
    fun mapValue(x: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float {
        return (x - inMin) / (inMax - inMin) * (outMax - outMin) + outMin
    }

    @JvmField
    var imageView: android.widget.ImageView? = null

    @JvmField
    var textView: android.widget.TextView? = null
}
