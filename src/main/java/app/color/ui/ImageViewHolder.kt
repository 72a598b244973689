/*
 * Looks up one artwork cell's views once: the image loaded by URI, the badge whose visibility and
 * level PictureAdapter sets, and the new marker.
 */
package app.color.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.inapp.incolor.R

class ImageViewHolder(
        v: View) : RecyclerView.ViewHolder(v) {
    val image = v.findViewById<SimpleDraweeView>(R.id.im)
    val badge = v.findViewById<ImageView>(R.id.badge)
    val newBadge = v.findViewById<View>(R.id.badgeNew)
}
