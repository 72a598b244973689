package app.color.ui

import android.content.Context
import android.view.View
import com.ixtafen.colorbynumber.ThemeActivity
import io.realm.Realm

/**
 * The click on a theme of [ThemeAdapter]: the theme counts as seen (updatedAt moves past createdAt,
 * which hides its "new" badge), its row is redrawn and the theme's pictures open.
 */
fun ThemeClickListener(holder: ThemeViewHolder, item: Artwork, adapter: ThemeAdapter, context: Context, position: Int) =
    View.OnClickListener {
        val realm = Realm.getDefaultInstance()
        try {
            realm.executeTransaction { item.updatedAt = System.currentTimeMillis() }
        } finally {
            realm.close()
        }
        adapter.notifyItemChanged(position)
        ThemeActivity.start(context, item.id, holder.image)
    }
