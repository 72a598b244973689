/*
 * A PictureAdapter that only swaps the row layout to item_more_picture, still wrapped in
 * ImageViewHolder; everything else is inherited.
 */
package app.color.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R
import io.realm.RealmResults

class MorePictureAdapter(activity: AppCompatActivity, artworks: RealmResults<ArtworkRecord>, padOdd: Boolean) :
        PictureAdapter(activity, artworks, padOdd) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_more_picture, parent, false)
        return ImageViewHolder(itemView)
    }
}
