/*
 * Shows category names as translated labels in nested horizontal lists. Every row uses a
 * LabelViewHolder, and tapping a row gives this adapter and the row's position to
 * CategoryClickListener.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brush.StringTranslator
import com.inapp.incolor.R
import listeners.CategoryClickListener

class CategoryAdapter(val categories: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only LabelViewHolder is created below, so this cast holds for every row.
        val viewHolder = holder as LabelViewHolder
        val category = categories.get(position)
        val translatedCategory = StringTranslator.translate(category)
        viewHolder.label.setText(translatedCategory)
        // The listener is rebuilt on each bind, so a recycled view reports the position it now
        // shows.
        viewHolder.itemView.setOnClickListener(CategoryClickListener(this, position, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val root = inflater.inflate(R.layout.item_more_category, parent, false)
        return LabelViewHolder(root)
    }
}
