/*
 * Looks up the card's background, name, label and button once per holder. A layout lacking any of
 * these ids makes construction throw.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R

class ToolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val backgroundImage: ImageView = view.findViewById(R.id.bg)
    val nameText: TextView = view.findViewById(R.id.name)
    val labelText: TextView = view.findViewById(R.id.label)
    val button: View = view.findViewById(R.id.button)
}
