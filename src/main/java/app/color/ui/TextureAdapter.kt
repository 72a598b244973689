/*
 * Lists ten texture swatches as tinted circles, marks the selected one and locks premium ones.
 * Each row's click is handed to ItemClickListener together with the decoded texture, the holder
 * and the lock state.
 */
package app.color.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.color.UserSession
import com.inapp.incolor.R

class TextureAdapter(
    val context: Context,
    val pathDrawable: SvgPathDrawable,
    var selectedIndex: Int,
    val freeOnly: Boolean,
    val listener: SelectionCallback,
    forceUnlocked: Boolean
) : RecyclerView.Adapter<ColorViewHolder>() {
    var selectedHolder: ColorViewHolder? = null
    /**
     * Fixed at construction, so a subscription gained later shows only in a new adapter.
     */
    val unlocked = UserSession.getInstance(context).isSubscribed || forceUnlocked

    override fun onViewRecycled(holder: ColorViewHolder) {
        if (holder === selectedHolder) {
            // A recycled holder may be rebound to another position, so it must stop counting as
            // the selected one.
            selectedHolder = null
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount() = 10
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val context = holder.itemView.context
        // Positions 0 to 9 map to the resources texture_1 to texture_10.
        val identifier = context.resources.getIdentifier("texture_${position + 1}", "drawable", context.packageName)
        val texture = BitmapFactory.decodeResource(context.resources, identifier)!!
        holder.image.setImageDrawable(TextureDrawable(texture))
        holder.indicator.visibility = if (position == selectedIndex) {
            selectedHolder = holder
            View.VISIBLE
        } else View.GONE
        // Example: when not subscribed and freeOnly is false, positions 1 to 9 are locked and 0
        // stays free; freeOnly true or an unlocked session locks none.
        val lock = if (unlocked) false else position >= 1 && !freeOnly
        holder.lock.visibility = if (lock) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(ItemClickListener(this, position, texture, holder, lock))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_setting_color, parent, false)
        return ColorViewHolder(itemView)
    }
}
