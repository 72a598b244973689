/*
 * Shows artwork records in a picture grid using the item_more_picture layout, and marks a record
 * locked when its createdAt is at or after createdAfter.
 */
package app.color.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R
import io.realm.RealmResults

class PictureGridAdapter(
    context: AppCompatActivity,
    source: RealmResults<ArtworkRecord>,
    showCategory: Boolean,
    val createdAfter: Long
) : PictureAdapter(context, source) {
    /**
     * For example, with createdAfter 1000 a record created at 1000 or 1500 is locked and one
     * created at 999 is not.
     */
    override fun isLocked(data: ArtworkRecord) = data.createdAt >= createdAfter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_more_picture,
                parent,
                false
            )
        )
    }
}
