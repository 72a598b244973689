package app.util;

import com.ixtafen.color.data.Book;

import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.utils.lazy.LazyValue;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Captures an int and a boolean and uses them as a Realm callback that updates a book's
 * like status, as an ad network callback and as a lazy media view value.
 */
public final class BookLikeTask implements Realm.Transaction, LazyValue, com.adsurge.adn.d.p_2.a_2 {
    public final int bookId;
    public final boolean liked;

    /**
     * Constructs a new BookLikeTask.
     *
     * @param bookId The id of the book to update.
     * @param liked  The like status to set.
     */
    public BookLikeTask(int bookId, boolean liked) {
        this.bookId = bookId;
        this.liked = liked;
    }

    @Override
    public void a(Object result) {
        // The result must be of this event type, or a ClassCastException is thrown.
        com.adsurge.adn.a.y_2.c event = (com.adsurge.adn.a.y_2.c) result;
        com.adsurge.adn.k.n_2.b_2.a(bookId, liked, event);
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery query = realm.where(Book.class);
        // If the query result is null, the cast passes but setLike throws NullPointerException.
        query.equalTo("id", bookId);
        ((Book) query.findFirst()).setLike(liked);
    }

    @Override
    public Object get() {
        // All three interfaces use the same two captured fields. This class caches nothing between
        // calls.
        return MediaView.a(bookId, liked);
    }


}
