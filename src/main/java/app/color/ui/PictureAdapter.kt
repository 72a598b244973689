/*
 * Binds live Realm artwork results into a grid of ImageViewHolder cells and rebinds every cell
 * whenever the results change. Each bind sets the lock badge and its ad-ready level, the image
 * URI, the new marker, and an ItemClickListener that receives the cell's position. The adapter
 * registers itself as the results' change listener when it is constructed. pendingPosition, set by
 * ItemClickListener, lets onChange evict the opened artwork's cached image.
 */
package app.color.ui

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import com.ixtafen.color.UserSession
import com.facebook.drawee.backends.pipeline.Fresco
import io.realm.RealmChangeListener
import io.realm.RealmResults

/**
 * Artwork grid backed by live Realm results; subclasses create the view holders.
 */
abstract class PictureAdapter(
        /**
         * Host activity.
         */
        val activity: AppCompatActivity,
        /**
         * Results shown by this adapter; their changes are listened to.
         */
        val source: RealmResults<ArtworkRecord>,
        /**
         * Adds one extra item when the item count is odd.
         */
        val padOdd: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RealmChangeListener<RealmResults<ArtworkRecord>> {
    /**
     * -1 means no artwork is pending.
     */
    var pendingPosition = -1
    var items: RealmResults<ArtworkRecord> = source
    /**
     * With padOdd, 5 items count as 6; the extra cell is blanked in onBindViewHolder.
     */
    override fun getItemCount() = if (padOdd && items.size % 2 != 0) items.size + 1 else items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the padding cell reaches here; it is hidden and made unclickable so a recycled
        // holder keeps no old listener.
        if (position >= items.size) {
            holder.itemView.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.itemView.visibility = View.VISIBLE
        holder as ImageViewHolder
        val item = items[position] as ArtworkRecord
        val unsubscribed = !UserSession.isSubscribedGlobally()
        holder.badge.visibility = if (unsubscribed && item.accessFlag != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Badge level 1 by default, or 2 when the item has accessFlag 2 and a video ad is
        // available.
        var videoReady = 1
        if (unsubscribed && item.accessFlag == 2) {
            // hasVideoAd is asked at most once per 3000 ms across this adapter's binds; in
            // between, the cached answer is reused.
            if(SystemClock.elapsedRealtime() - lastRefreshTime >= 3000) {
                adAvailable = AdManager.hasVideoAd(pauseKey)
                lastRefreshTime = SystemClock.elapsedRealtime()
            }
            if(adAvailable) {
                videoReady = 2
            }
        }
        holder.badge.setImageLevel(videoReady)
        // !unsubscribed is the forceUnlock flag, so subscribed users open artworks without going
        // through the unlock path.
        holder.itemView.setOnClickListener(ItemClickListener(!unsubscribed, item, this, position, holder))
        val uri = PicturePaths.getUri(item)
        holder.image.setImageURI(uri)
        // The base isLocked returns false, so the new marker shows only in subclasses that
        // override it, and then only when createdAt equals updatedAt.
        holder.newBadge.visibility = if(isLocked(item) && item.createdAt == item.updatedAt) View.VISIBLE else View.GONE
    }

    var lastRefreshTime: Long = 0
    var adAvailable = false

    open fun isLocked(item: ArtworkRecord) = false

    open val clearOnUpdate = true

    override fun onChange(t: RealmResults<ArtworkRecord>?) {
        t?.let {
            if (pendingPosition >= 0) {
                // Eviction needs a valid index in the new results and a non-null folder; the URI
                // is taken from items before items is replaced by t.
                if (pendingPosition < it.size && (t[pendingPosition] as ArtworkRecord).folder != null) {
                    Fresco.getImagePipeline().evictFromCache(PicturePaths.getUri(items[pendingPosition] as ArtworkRecord))
                }
                items = t
                notifyDataSetChanged()
                // When clearOnUpdate is false, pendingPosition is kept, so later changes evict
                // that item's cached image too.
                if (clearOnUpdate) {
                    pendingPosition = -1
                }
            } else {
                items = t
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The ad key checked here and in ItemClickListener; subclasses may override it.
     */
    open val pauseKey = "pause"

    init {
        // Registered at construction, so changes are heard from the start.
        source.addChangeListener(this)
    }
}
