/*
 * Binds each theme artwork to a card showing its thumbnail, localized name and a new badge. Each
 * card gets a ThemeClickListener that receives the holder, item, adapter and position.
 */
package app.color.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R
import io.realm.RealmResults

class ThemeAdapter(val items: RealmResults<Artwork>, var lastUpdate: Long) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as ThemeViewHolder
        val context = holder.itemView.context
        val item = items[position]
        holder.itemView.setOnClickListener(ThemeClickListener(holder, item, this, context, position))
        holder.image.setImageURI(Uri.parse(item.thumbUri))
        holder.nameText.text = IoUtils.getLocalString2(item.name)
        // The badge shows only for items created at or after lastUpdate and never updated since
        // then; with lastUpdate 1000, createdAt and updatedAt both 1200 show it, while updatedAt
        // 1300 hides it.
        holder.badge.visibility = if (item.createdAt >= lastUpdate && item.createdAt == item.updatedAt) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThemeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_themes_picture, parent, false))
    }
}
