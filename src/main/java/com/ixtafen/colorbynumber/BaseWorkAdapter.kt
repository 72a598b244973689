/*
 * Backs a RecyclerView grid of Work items with live Realm results, and keeps locked items behind a
 * rewarded video or the premium screen. The adapter registers itself as a change listener when it
 * is constructed and must be released with dispose(). Each Realm change reaches update(), which
 * swaps in the results, evicts the last opened item's thumbnail from Fresco's cache when needed,
 * and redraws. Binding sets the lock and new badges. A click either unlocks the item, opens the
 * premium screen, or opens the coloring screen while marking the work as seen.
 */
package com.ixtafen.colorbynumber

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.color.PremiumActivity
import com.ixtafen.color.R
import com.ixtafen.color.UserAgent
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipeline
import com.yifants.sdk.SDKAgent
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.AbstractList
import java.util.concurrent.CopyOnWriteArraySet

abstract class BaseWorkAdapter<VH: BaseWorkAdapter.ViewHolder>(val context: AppCompatActivity,
                                                               private val liveData: RealmResults<Work>,
                                                               private val updateTopNew: Boolean = false,
                                                               private val evenCount: Boolean = false)
    : RecyclerView.Adapter<VH>(), RealmChangeListener<RealmResults<Work>> {

    companion object {
        private val newPicsNames = CopyOnWriteArraySet<String>()
    }

    var data: AbstractList<Work>
    /**
     * Position of the last opened or unlocked item. -1 means none, and update() clears it after
     * using it while reset is set.
     */
    private var lastClickPosition = -1
    private var reset = true
    private var updateUnlock = false
    var lastClickWorkBeforeVideo: Work? = null
    private val page = "pause"
    private var _hasVideo = false
    var lastCheckVideoTime = 0L
    var countIsOdd = false

    init {
        data = liveData
        liveData.addChangeListener(this)
    }

    // video availability is re-queried at most every 3 seconds
    private fun getHasVideo(): Boolean {
        // One cached answer serves every row bound within the window, so binding a full screen
        // asks the SDK at most once.
        if (SystemClock.elapsedRealtime() - lastCheckVideoTime >= 1000 * 3) {
            _hasVideo = SDKAgent.hasVideo(page)
            lastCheckVideoTime = SystemClock.elapsedRealtime()
        }
        return _hasVideo
    }

    private fun update(data: RealmResults<Work>) {
        if (lastClickPosition >= 0) {
            // Once the last opened work has an operateOrder, its thumbnail is evicted so the
            // redrawn row fetches the image again. The size check guards against results that
            // shrank.
            if (!updateUnlock &&
                lastClickPosition < data.size &&
                data[lastClickPosition].operateOrder != null) {
                val imagePipeline: ImagePipeline = Fresco.getImagePipeline()
                imagePipeline.evictFromCache(this.data[lastClickPosition].uri())
            }
            this.data = data
            // The whole list is redrawn, as the change may also have added, removed or moved rows.
            notifyDataSetChanged()
            if (reset) {
                lastClickPosition = -1
            }
        } else {
            this.data = data
            notifyDataSetChanged()
        }
    }
    fun dispose() {
        liveData.removeChangeListener(this)
    }
    override fun getItemCount(): Int {
        // countIsOdd is refreshed as a side effect of every count query. With evenCount set, 7
        // items report 8 rows, which pads the grid to an even number.
        countIsOdd = data.size % 2 != 0
        //偶数处理
        return if (evenCount && countIsOdd) {
            data.size + 1
        } else {
            data.size
        }
    }

    open fun isNew(work: Work): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val work = data[position]
        val subscribe = UserAgent.isSubscribe()
        // The lock badge is hidden for subscribers and for items with accessFlag 0.
        holder.badge.visibility = if (subscribe || work.accessFlag == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Level 2 is used only when the user is not subscribed, accessFlag is 2 and a video is
        // available; every other case uses level 1.
        holder.badge.setImageLevel(if (subscribe || work.accessFlag != 2 || !getHasVideo()) 1 else 2)
        holder.itemView.setOnClickListener {
            var isLimit = false
            // Locked items never open directly. With a video ready the unlock dialog runs;
            // otherwise the premium screen is shown.
            if (!subscribe && work.accessFlag != 0) {
                isLimit = true
                // Asks the SDK directly here instead of using the 3-second cached flag.
                if (SDKAgent.hasVideo(page)) {
                    lastClickPosition = position
                    lastClickWorkBeforeVideo = work
                    showUnlockDialog(context) {
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransaction {
                            // Unlocking also bumps updatedAt so the item stops counting as new.
                            // The write triggers onChange and so update().
                            work.accessFlag = 0
                            work.updatedAt = work.createdAt + 1
                        }
                        realm.close()
                        notifyItemChanged(position)
                    }
                } else {
                    lastClickWorkBeforeVideo = null
                    PremiumActivity.show(context)
                }
            }
            if (!isLimit) {
                lastClickWorkBeforeVideo = null
                lastClickPosition = position
                holder.badgeNew.visibility = View.GONE
                // createdAt equal to updatedAt marks a work that was never opened. Bumping
                // updatedAt clears its new badge for good and, as a Realm write, triggers
                // update().
                if (work.createdAt == work.updatedAt) {
                    val realm = Realm.getDefaultInstance()
                    realm.executeTransaction {
                        work.updatedAt = work.createdAt + 1
                    }
                    realm.close()
                }
                ColorByNumberActivity_.show(context, work.id)
            }
        }
        holder.im.setImageURI(work.uri())
        // The new badge needs both the subclass isNew hook and a work that was never opened.
        holder.badgeNew.visibility = if (isNew(work) && work.createdAt == work.updatedAt) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    open class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val im: SimpleDraweeView = itemView.findViewById(R.id.im)
        val badge: ImageView = itemView.findViewById(R.id.badge)
        val badgeNew: View = itemView.findViewById(R.id.badgeNew)
    }

    override fun onChange(data: RealmResults<Work>?) {
        // Null results are ignored.
        if (data != null) {
            update(data)
        }
    }
}
