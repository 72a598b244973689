/*
 * Holds a theme card's thumbnail image, new badge and name text, each looked up once from the item
 * view when the holder is made.
 */
package app.color.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R

class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.im)
    val badge: TextView = view.findViewById(R.id.badgeNew)
    val nameText: TextView = view.findViewById(R.id.name)
}
