/*
 * Holds a texture row's image, selection indicator and lock views, looked up once when the holder
 * is created.
 */
package app.color.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R

class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView.findViewById(R.id.im)
    val indicator: View = itemView.findViewById(R.id.indicator)
    val lock: View = itemView.findViewById(R.id.lock)
}
