/*
 * Shows thumbnail images from either patterns or posts. useAltLayout picks the row layout and
 * which list's size becomes the item count.
 */
package app.banner

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.color.data.Pattern
import com.ixtafen.color.data.Post
import com.inapp.incolor.R
import java.util.Collections

class ThumbnailAdapter(val useAltLayout: Boolean) :
    RecyclerView.Adapter<ThumbnailViewHolder>() {

    var patterns: List<Pattern> = Collections.emptyList()
    var posts: List<Post> = Collections.emptyList()

    override fun getItemCount(): Int {
        return if (useAltLayout) posts.size else patterns.size
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val thumbnail = holder.thumb
        // The source is chosen by whether patterns is empty rather than by useAltLayout, so a
        // count taken from posts matches the bound list only while patterns stays empty.
        val isUserPost = patterns.isEmpty()
        if (isUserPost) {
            thumbnail.setImageURI(posts.get(position).snapshotThumbUri())
        } else {
            val pattern = patterns.get(position)
            // Pattern thumbnails are parsed from a string, while post thumbnails come already as a
            // Uri from snapshotThumbUri.
            thumbnail.setImageURI(Uri.parse(pattern.thumbUri))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ThumbnailViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val layout = if (useAltLayout) R.layout.item_new_page_small2 else R.layout.item_new_page_small
        val inflated = inflater.inflate(layout, parent, false)
        return ThumbnailViewHolder(inflated)
    }
}
