/*
 * Shows one row per Book in books, binding the cover, the translated name, the author and the
 * avatar into a PostViewHolder inflated from the artist item layout. A tap on the cover goes
 * through ClickDispatcher with this adapter and the book. At construction the adapter registers a
 * HideAfterTransitionListener on the activity's shared-element exit transition.
 */
package app.banner

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.brush.StringTranslator
import app.callbacks.ClickDispatcher
import app.main.ui.PatternClickListener
import com.ixtafen.color.data.Book
import com.inapp.incolor.R
import java.lang.ref.WeakReference

class ArtistAdapter(
    val activity: Activity,
    val listener: PatternClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows nothing until a caller assigns it. Assigning it does not
     * notify the adapter by itself.
     */
    var books: List<Book> = emptyList()
    @JvmField var transitionListenerRef: WeakReference<android.view.View>? = null
    @JvmField var selectedIndex = 0

    init {
        val transition = activity.window.sharedElementExitTransition
        transition.addListener(HideAfterTransitionListener(this))
    }

    override fun getItemCount(): Int {
        return books.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws if the holder did not come from onCreateViewHolder below.
        val postViewHolder = holder as PostViewHolder
        val book = books[position]
        val coverUri = Uri.parse(book.coverUri)
        postViewHolder.image.setImageURI(coverUri)
        postViewHolder.image.setOnClickListener(ClickDispatcher(
            17,
            this,
            book
        ))

        val name = StringTranslator.translate(book.name)
        postViewHolder.nameText.text = name

        // A null or empty author clears the text, and an empty bgUri clears the avatar
        // below.
        val author = book.author
        postViewHolder.authorText.text = if (!author.isNullOrEmpty()) author else ""

        val bgUri = book.bgUri
        if (!bgUri.isNullOrEmpty()) {
            val avatarUri = Uri.parse(bgUri)
            postViewHolder.avatar.setImageURI(avatarUri)
        } else {
            // The cast passes null as a Uri, so the Uri overload is chosen and any image left over
            // from a recycled row is cleared.
            postViewHolder.avatar.setImageURI(null as Uri?)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PostViewHolder(inflater.inflate(R.layout.item_home_artist_item, parent, false))
    }
}
