/*
 * Looks up one cell's image, selection indicator and lock icon once, when the holder is created,
 * so binding code can use them directly.
 */
package app.color.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R

class IndicatorViewHolder(
        v: View) : RecyclerView.ViewHolder(v) {
    val image = v.findViewById<ImageView>(R.id.im)
    val indicator: View = v.findViewById(R.id.indicator)
    val lockIcon: View = v.findViewById(R.id.lock)
}
