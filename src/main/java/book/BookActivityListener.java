/*
 * Routes book-screen events from BookListener into a BookActivity. Item taps toggle the shared
 * context menu, and ticket taps show the use-ticket popup. A pattern tap either closes an open
 * context menu or opens the coloring screen. Next-book and related-book clicks choose a book, then
 * start ReleaseBookActivity when its id is in the activity's recentBookIds, or otherwise load it
 * in place through updateBook. Queries run on the activity's Realm instance, which Realm confines
 * to the thread that opened it.
 */
package book;

import android.view.View;

import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.book.BookActivity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.popup.PopupFragment;

import com.ixtafen.color.popup.PopupType;
import com.ixtafen.color.widget.ContextMenuManager;
import app.util.AppConfig;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.t_2;

import java.text.Collator;

public final class BookActivityListener implements BookListener {

    public final BookActivity acitvity;

    public BookActivityListener(BookActivity activity) {
        this.acitvity = activity;
    }

    @Override
    public final void onPatternItemClick(View view, int position) {
        ContextMenuManager.getInstance().toggleContextMenuFromView(view, position, new net.pubnative.lite.sdk.DispatchListener(this, 17));
    }

    @Override
    public final void onTicketClick() {
        PopupFragment.showPopup(PopupType.USE_TICKET, this.acitvity.getFragmentManager());
    }

    /**
     * Finds the book of the next series. Among books of other series sorted by seriesName, it
     * takes the first whose name collates after the current one; when none does, it wraps around
     * to the first other series. Example: current Birds with others Animals and Cats gives Cats,
     * while current Zoo gives Animals.
     */
    @Override
    public void onNextClick(Book book) {
        RealmQuery query = this.acitvity.realm.where(Book.class);
        query.notEqualTo("seriesId", book.getSeriesId());
        query.sort("seriesName");
        RealmResults results = query.findAll();
        Book nextBook = null;

        // first book of the series whose name sorts after the current one
        if(results.size() > 0) {
            // The comparison uses the collation of the default locale, so which book counts as
            // after depends on that locale.
            Collator collator = Collator.getInstance();
            t_2 iterator = new io.realm.r_2(results);

            while(iterator.hasNext()) {
                Book candidate = (Book) iterator.next();
                if(collator.compare(candidate.getSeriesName(), book.getSeriesName()) > 0) {
                    nextBook = candidate;
                    break;
                }
            }
        }

        if(nextBook == null) {
            // Wrap-around case: the same query is repeated and its first row, the alphabetically
            // first other series, is taken.
            RealmQuery firstQuery = this.acitvity.realm.where(Book.class);
            firstQuery.notEqualTo("seriesId", book.getSeriesId());
            firstQuery.sort("seriesName");
            nextBook = (Book) firstQuery.findFirst();
        }

        // Books in recentBookIds open in ReleaseBookActivity; any other book replaces the current
        // one in this activity.
        if(this.acitvity.recentBookIds.contains(nextBook.getId())) {
            ReleaseBookActivity.start(this.acitvity, nextBook);
        } else {
            this.acitvity.updateBook(nextBook);
        }
    }

    @Override
    public void onPatternClick(Pattern pattern) {
        // While a context menu is showing, a tap only closes it, so the pattern opens only on a
        // tap made with no menu visible.
        if(ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
        } else {
            this.acitvity.getClass();
            ColorActivity.show(this.acitvity, pattern);
            // Records in the global config that the coloring screen has been opened.
            AppConfig.colorActivityOpened = true;
        }
    }

    @Override
    public void onRelateBookClick(Book relateBook) {
        // Same routing rule as in onNextClick, applied to the tapped related book.
        if(this.acitvity.recentBookIds.contains(relateBook.getId())) {
            ReleaseBookActivity.start(this.acitvity, relateBook);
        } else {
            this.acitvity.updateBook(relateBook);
        }
    }
}
