/*
 * Lists the palette colors for the color-by-number activity: a fixed first entry, then one color
 * per line of the colors.txt asset, read once at construction. The adapter tracks the selected
 * index and the bound holder that shows it, and clears that holder when it is recycled.
 */
package app.color.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.inapp.incolor.R

class PaletteAdapter(@JvmField val activity: ColorByNumberActivity_) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entry 0 is the fixed color that gets the slash overlay, so colors from the asset start at
     * index 1.
     */
    @JvmField val colors = arrayListOf(-0x1)
    @JvmField var selectedIndex = 0
    @JvmField var selectedHolder: PaletteViewHolder? = null

    init {
        activity.assets.open("colors.txt").use { input ->
            val lines = input.bufferedReader().lineSequence()
            for (line in lines) {
                // Each line must be a string that Color.parseColor accepts; an empty or unknown
                // line throws IllegalArgumentException and the adapter is not built.
                colors.add(Color.parseColor(line))
            }
        }
    }

    fun bindIndicator(indicator: ImageView, position: Int) {
        indicator.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
        // Light colors get a black stroke and darker ones a white stroke; for example, luminance
        // 0.9 picks black and 0.5 picks white.
        indicator.setImageResource(if (ColorUtils.calculateLuminance(colors[position]) > 0.7) R.drawable.rect_stroke_black else R.drawable.rect_stroke_white)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as PaletteViewHolder
        val color = colors[position]
        holder.image.setColorFilter(color)
        val slashVisible = position == 0
        holder.slash.visibility = if (slashVisible) View.VISIBLE else View.GONE
        bindIndicator(holder.indicator, position)
        if (position == selectedIndex) {
            selectedHolder = holder
        }
        holder.itemView.setOnClickListener(MultiClickListener2(this, position, holder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaletteViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_palette, parent, false)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder == selectedHolder) {
            selectedHolder = null
        }
        super.onViewRecycled(holder)
    }


}
