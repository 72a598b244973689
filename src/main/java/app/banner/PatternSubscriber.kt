/*
 * Turns a JSON array of posts into a shuffled, filtered list of at most 50 posts whose patterns
 * exist in the Realm store. It then shows them either in the owner's thumbnail adapter or on the
 * section holder's image views. The chosen patterns are also given to the pages repository. Errors
 * are only printed.
 */
package app.banner

import android.widget.ImageView
import app.repository.PagesRepository
import app.reactive.AbstractSubscriber
import app.util.AppHelper
import com.ixtafen.color.data.Pattern
import com.ixtafen.color.data.Post
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import org.json.JSONArray

class PatternSubscriber(
    private val owner: HomeAdapter,
    private val ref: Ref.ObjectRef<ThumbnailAdapter?>,
    private val holder: SectionViewHolder,
) : AbstractSubscriber<String>() {

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onCompleted() {

    }

    override fun onNext(s: String) {
        val data = JSONArray(s)
        val posts = Post.fromJSONArray(data)
        val mutablePosts = posts.toMutableList()
        // Seeding with HomeAdapter.defaultFlags gives the same order for the same seed and input.
        mutablePosts.shuffle(Random(HomeAdapter.defaultFlags))
        val newPosts = ArrayList<Post>()
        val patterns: ArrayList<Pattern> = ArrayList()
        val days = AppHelper.getGiftDurationDays(owner.activity)
        for (i in mutablePosts.indices) {
            // Posts whose pattern name has no Realm match are skipped.
            val pattern = owner.realm.where(Pattern::class.java)
                .equalTo("name", mutablePosts[i].patternName)
                .findFirst()
            if (pattern != null) {
                val packageDay = try {
                    // tags holds a day threshold; tags that are not numeric become -1, and that
                    // pattern is kept.
                    Integer.parseInt(pattern.tags)
                } catch (e: NumberFormatException) {
                    -1
                }
                // With 5 gift days, tags "3" is kept and tags "7" is dropped.
                if (packageDay <= 0 || packageDay < days) {
                    newPosts.add(mutablePosts[i])
                    patterns.add(pattern)
                }
            }
            // Caps the result at 50 posts.
            if (newPosts.size == 50) break
        }
        PagesRepository.getInstance(owner.realm).setPainterLikeData(patterns)
        if (owner.isTabLayout) {
            val adapter: ThumbnailAdapter? = ref.element
            // When the ref holds no adapter, nothing is shown.
            if (adapter != null) {
                adapter.posts = newPosts
                adapter.patterns = patterns
                adapter.notifyDataSetChanged()
            }
        } else {
            (holder.binder.value as Array<ImageView>).forEachIndexed { index, im ->
                im.setImageURI(Post.thumbUri(true, newPosts[index].type, newPosts[index].patternName))
            }
        }
    }
}
