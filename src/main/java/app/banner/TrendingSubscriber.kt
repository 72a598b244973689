/*
 * Fills a thumbnail adapter with the posts from the "trending" array of a JSON response, in random
 * order, and redraws it; errors are only printed.
 */
package app.banner

import app.reactive.AbstractSubscriber
import com.ixtafen.color.data.Post
import org.json.JSONObject

class TrendingSubscriber(private val adapter: ThumbnailAdapter) : AbstractSubscriber<String>() {
    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onNext(s: String) {
        val data = JSONObject(s)
            .getJSONArray("trending")
        val posts = Post.fromJSONArray(data)
        val mutablePosts = posts.toMutableList()
        // The shuffle has no seed, so the order differs between responses.
        mutablePosts.shuffle()
        adapter.posts = mutablePosts
        adapter.notifyDataSetChanged()
    }
}
