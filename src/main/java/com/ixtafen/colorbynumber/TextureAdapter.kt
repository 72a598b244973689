/*
 * Binds a fixed list of ten texture swatches for choosing the SampleDrawable's texture. Each row
 * decodes resource texture_N for its position, shows it as a round TextureDrawable, marks the
 * selected row with an indicator and shows a lock on rows past the first unless subscribe or
 * allAvailable holds. A tap on another row applies that bitmap to the sample, moves the indicator
 * using lastViewHolder and reports the position and lock state to the callback.
 */
package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixtafen.color.R
import com.ixtafen.color.UserAgent

class TextureAdapter(
        val context: Context, val sampleDrawable: SampleDrawable,
        var lastSelectPosition: Int,
        val allAvailable: Boolean,
        val callback: SelectCallback,
        forceSubscribe: Boolean = false
) : RecyclerView.Adapter<TextureAdapter.ViewHolder>() {

    var lastViewHolder: ViewHolder? = null
    var subscribe = UserAgent.getInstance(context).isSubscriber || forceSubscribe

    override fun getItemCount(): Int {
        return 10
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val bitmap = itemView.context.let { context ->
                BitmapFactory.decodeResource(context.resources,
                        context.resources.getIdentifier("texture_${position + 1}", "drawable", context.packageName))
            }
            im.setImageDrawable(TextureDrawable(bitmap))
            indicator.visibility = if (position == lastSelectPosition) View.VISIBLE else View.GONE
            if (position == lastSelectPosition) {
                lastViewHolder = holder
            }
            // Example: a non-subscriber with allAvailable false sees position 0 unlocked and 1 to
            // 9 locked; a tap still applies the texture and passes lock on.
            val lock = !subscribe && position >= 1 && !allAvailable
            this.lock.visibility = if (lock) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                if (lastSelectPosition != position) {
                    sampleDrawable.setTexture(bitmap)
                    lastSelectPosition = position
                    indicator.visibility = View.VISIBLE
                    lastViewHolder?.apply {
                        indicator.visibility = View.GONE
                    }
                    lastViewHolder = this

                    callback.onSelect(position, lock)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_setting_color, parent, false))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Clearing the reference keeps a later tap from hiding the indicator on a holder that now
        // shows another position.
        if (holder == lastViewHolder) {
            lastViewHolder = null
        }
        super.onViewRecycled(holder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var im: ImageView = itemView.findViewById(R.id.im)
        var indicator: View = itemView.findViewById(R.id.indicator)
        var lock: View = itemView.findViewById(R.id.lock)

    }


}
