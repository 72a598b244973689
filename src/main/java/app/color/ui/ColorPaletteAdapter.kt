/*
 * Shows one circle per color number, painted with its replacement color when one is mapped, and
 * tracks the selected position. Selecting an item sets the activity color view's current number to
 * position plus one, refreshes its filler and moves the highlight between holders. refreshFill
 * writes the selected color into the view's lookup entries and fill map. selectedHolder and
 * selectedIndex are shared by binding, recycling and selection.
 */
package app.color.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.inapp.incolor.R

internal class ColorPaletteAdapter(
    val activity: ColorByNumberActivity_,
    @JvmField val numbers: List<Int>,
    @JvmField val changeColors: Map<Int, Int>,
    // 完成的着色标记
    val doneColors: Set<Int>
) : RecyclerView.Adapter<ColorItemHolder>() {

    var selectedHolder: ColorItemHolder? = null
    @JvmField var selectedIndex = 0

    override fun getItemCount(): Int = numbers.size

    override fun onBindViewHolder(holder: ColorItemHolder, i: Int) {
        val selected = i == selectedIndex
        holder.bgImage.apply {
            isSelected = selected
            setColorFilter(colorAt(i))
        }
        // A done number hides its label and shows the done mark instead.
        val doneColor: Boolean = numbers[i] in doneColors
        // Luminance above 0.7 counts as light, which gives black text and the done mark's selected
        // state; white, with luminance 1.0, gets black text.
        val lightColor = ColorUtils.calculateLuminance(colorAt(i)) > 0.7

        holder.textLabel.apply {
            visibility = if(doneColor) View.GONE else View.VISIBLE
            setTextColor(if(lightColor) Color.BLACK else Color.WHITE)
            // Labels are 1-based, to match the currentNumber that selectItem sets.
            text = "${i + 1}"
        }
        holder.animateImage.visibility = View.GONE
        if (i == selectedIndex) {
            selectedHolder = holder
            colorAt(i)
        }
        holder.originColorImage.apply {
            // The original-color swatch appears only for recolored numbers and always shows the
            // number's own color.
            visibility = if(numbers[i] in changeColors.keys) View.VISIBLE else View.GONE
            setColorFilter(numbers[i])
        }
        holder.doneMark.apply {
            visibility = if(doneColor) View.VISIBLE else View.GONE
            isSelected = lightColor
        }
        holder.animateImage.tag = "$i"

        holder.itemView.setOnClickListener {
            selectItem(i, holder)
        }
    }

    /**
     * Clears the cached selection when its holder is recycled, so a reused row is not treated as
     * the selected one.
     */
    override fun onViewRecycled(holder: ColorItemHolder) {
        if (holder == selectedHolder) {
            selectedHolder = null
        }
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ColorItemHolder =
        ColorItemHolder(
            LayoutInflater.from(
                viewGroup.context
            ).inflate(R.layout.item_circle, viewGroup, false)
        )

    /**
     * Returns the mapped replacement for position i, or else the number itself used as a color; an
     * out-of-range i throws.
     */
    fun colorAt(i: Int) = changeColors[numbers[i]] ?: numbers[i]

    /**
     * Does nothing until the color view is initialized.
     */
    fun refreshFill(current: Boolean) {
        val color = colorAt(selectedIndex)
        val colorView = activity.colorView.colorView
        if(colorView.initialized) {
            for (s in colorView.lookupInfos.filterValues { it.number == colorView.currentNumber }.values) {
                s.color = color
            }
            val colorFiller = colorView.colorFiller
            var modified = false
            if(!colorFiller.isFilled) {
                // Collects the keys of active lookup entries for the current number. Each key is
                // read as a color whose red and green channels form a fill-map index, e.g. red 3
                // and green 5 give 3*256+5 = 773.
                val map = colorFiller.lookupInfos().filterValues { it.number == colorFiller.currentNumber && it.isActive }.keys.toIntArray()
                if(map.isNotEmpty()) {
                    // Clears the map first, so only the current number's regions are marked.
                    colorFiller.fillMap.fill(0)
                    for(i in map) {
                        val red = Color.red(i) shl 8 or Color.green(i)
                        colorFiller.fillMap[red] = 1
                    }
                    // When current is true, the fill type comes from the settings; otherwise fill
                    // type 1 is used.
                    colorFiller.fillParams.set_fillType(if(current) io.realm.internal.s_2.e(colorFiller.settings) else 1)
                    colorFiller.applyNumber(color)
                }
                // modified is true only when something was filled, and only then is the view
                // redrawn.
                modified = map.isNotEmpty()
            }
            colorView.modified = modified
            if(modified) {
                colorView.invalidate()
            }
        }
    }

    /**
     * When holder is null, the old highlight is still cleared, and the new one appears when
     * onBindViewHolder reaches selectedIndex.
     */
    fun selectItem(i: Int, holder: ColorItemHolder?) {
        selectedIndex = i
        activity.colorView.colorView.currentNumber = i + 1
        val colorView = activity.colorView.colorView
        if(colorView.initialized) {
            // Ends any running animation before the filler updates for the new number.
            colorView.animator?.end()
            colorView.colorFiller.update()
            colorView.invalidate()
        }
        selectedHolder?.bgImage?.isSelected = false
        if (holder != null) {
            selectedHolder = holder
            holder.bgImage.isSelected = true
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale))
        }
        colorAt(i)
        activity.isDoneColor = doneColors.contains(numbers[i])
        activity.hintCount.text = "${activity.hints}"
    }
}
