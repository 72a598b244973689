/*
 * Binds a horizontal list of tint color swatches read from the tintColors resource array. It marks
 * the selected swatch and locks every swatch after the first two for users who are not subscribed
 * and do not have everything unlocked. Clicks go to a PopupActionListener built with this adapter,
 * the position, the holder and the lock state. selectedHolder tracks the holder currently bound to
 * the selected position.
 */
package app.color.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.PopupActionListener
import com.ixtafen.color.UserSession
import com.inapp.incolor.R

internal class ColorSwatchAdapter(
        val context: Context,
        @JvmField val textureDrawable: SvgPathDrawable,
        @JvmField var selectedIndex: Int,
        val allUnlocked: Boolean,
        @JvmField val selectionListener: ValueSetter
) : RecyclerView.Adapter<IndicatorViewHolder>() {
    @JvmField var selectedHolder: IndicatorViewHolder? = null
    /**
     * Parsed once in init, in the same order as the resource array, so a position indexes both.
     */
    @JvmField val tintColors: IntArray
    val isPremium = UserSession.getInstance(context).isSubscribed

    override fun getItemCount() = tintColors.size

    override fun onBindViewHolder(holder: IndicatorViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val colorIndex = tintColors[position]
        holder.image.setColorFilter(colorIndex)
        holder.indicator.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
        if (position == selectedIndex) {
            selectedHolder = holder
        }
        // Positions 0 and 1 are never locked. Position 2 and later are locked unless the user is
        // subscribed or allUnlocked is true.
        val isLocked = !isPremium && position >= 2 && !allUnlocked
        holder.lockIcon.visibility = if (isLocked) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(PopupActionListener(this, position, holder, isLocked))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_setting_color, parent, false)
        return IndicatorViewHolder(view)
    }

    override fun onViewRecycled(holder: IndicatorViewHolder) {
        // Dropping the reference when the selected holder is recycled keeps it from pointing at a
        // view that now shows another position.
        if (holder == selectedHolder) {
            selectedHolder = null
        }
        super.onViewRecycled(holder)
    }

    init {
        val resources = context.resources
        val colorDefs = resources.getStringArray(R.array.tintColors)
        val count = colorDefs.size
        tintColors = IntArray(count)
        for (i in 0 until count) {
            tintColors[i] = Color.parseColor(colorDefs[i])
        }
    }
}
