/*
 * Looks up the views of one palette circle once, so binding does not search again. Each cast
 * assumes the layout's ids point at the view types shown, or construction throws.
 */
package app.color.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R

internal class ColorItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    val bgImage: ImageView = itemView.findViewById<View>(R.id.bg) as ImageView
    val textLabel: TextView = itemView.findViewById<View>(R.id.text) as TextView
    val originColorImage: ImageView = itemView.findViewById<View>(R.id.originColor) as ImageView
    val doneMark: View = itemView.findViewById<View>(R.id.done)
    val animateImage = itemView.findViewById<View>(R.id.animateView) as ImageView
}
