/*
 * Shows one RecyclerView row per tint color, parsed from a string-array resource in resource
 * order. The row at lastSelectPosition shows an indicator. From index 2 onward a lock view shows
 * unless the user is a subscriber or allAvailable is set. A click applies the color to
 * sampleDrawable, moves the indicator from lastViewHolder to the clicked holder, and reports the
 * position and lock flag to callback. onViewRecycled clears lastViewHolder so that a reused holder
 * is not changed later.
 */
package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ColorAdapter(val context: Context, val sampleDrawable: SampleDrawable,
                   var lastSelectPosition: Int, val allAvailable: Boolean,
                   val callback: SelectCallback) : androidx.recyclerview.widget.RecyclerView.Adapter<ColorAdapter.ViewHolder>() {

    /**
     * Read once when the adapter is built, so a later change in subscription is only seen by a new
     * adapter.
     */
    var subscribe: Boolean = com.ixtafen.color.UserAgent.getInstance(context).isSubscriber()
    val colors: IntArray
    var lastViewHolder: ColorAdapter.ViewHolder? = null

    init {
        val colorsStr = context.resources.getStringArray(com.ixtafen.color.R.array.tintColors)
        colors = IntArray(colorsStr.size)
        for (i in colors.indices) {
            // Color.parseColor throws IllegalArgumentException on a string it does not recognize,
            // which would fail construction.
            colors[i] = Color.parseColor(colorsStr[i])
        }
    }

    override fun getItemCount() = colors.size

    override fun onBindViewHolder(holder: ColorAdapter.ViewHolder, i: Int) {
        holder.im.setColorFilter(colors[i])
        holder.indicator.visibility = if (i == lastSelectPosition) View.VISIBLE else View.GONE
        if (i == lastSelectPosition) {
            lastViewHolder = holder
        }

        // With subscribe and allAvailable both false, positions 0 and 1 give false and position 2
        // gives true, so the lock shows from the third color on.
        val free = !subscribe && i >= 2 && !allAvailable
        holder.lock.visibility = if (free) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            // The local copy shadows the property, so the check uses the value at click time and
            // the property is written back through this.
            val lastSelectPosition = lastSelectPosition
            if (lastSelectPosition == i) return@setOnClickListener
            sampleDrawable.setTextureColor(colors[i])
            this.lastSelectPosition = i
            holder.indicator.visibility = View.VISIBLE
            // This hides the old indicator only while that holder is still tracked; if it was
            // recycled the reference is null and nothing is hidden.
            lastViewHolder?.indicator?.visibility = View.GONE
            lastViewHolder = holder
            callback.onSelect(i, free)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(com.ixtafen.color.R.layout.item_setting_color, parent, false))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Dropping the reference keeps a later click from hiding the indicator on a holder that
        // now shows another position.
        if (holder == lastViewHolder) {
            lastViewHolder = null
        }
        super.onViewRecycled(holder)
    }

    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        var im: ImageView = itemView.findViewById(com.ixtafen.color.R.id.im)
        var indicator: View = itemView.findViewById(com.ixtafen.color.R.id.indicator)
        var lock: View = itemView.findViewById(com.ixtafen.color.R.id.lock)
    }
}
