/*
 * Holds the palette item's color image, selection indicator and slash overlay, each looked up once
 * from the item view when the holder is made.
 */
package app.color.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R

class PaletteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.im)
    @JvmField val indicator: ImageView = view.findViewById(R.id.indicator)
    val slash: View = view.findViewById(R.id.slash)
}
