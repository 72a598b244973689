/*
 * Handles the same BookListener events as the activity listener, but for a BookFragment. Item taps
 * toggle the shared context menu, and ticket taps show the use-ticket popup through the fragment's
 * manager. A pattern tap either closes an open menu or calls openPattern on the fragment.
 * Next-book and related-book clicks start ReleaseBookActivity from the host activity when the
 * book's id is in recentBookIds, and otherwise call updateBook. Queries go through the fragment's
 * Realm instance.
 */
package book;

import android.view.View;

import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.book.BookFragment;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.popup.PopupFragment;

import com.ixtafen.color.popup.PopupType;
import com.ixtafen.color.widget.ContextMenuManager;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.t_2;

import java.text.Collator;

public final class BookFragmentListener implements BookListener {
    public final BookFragment fragment;


    public BookFragmentListener(BookFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPatternItemClick(View view, int position) {
        ContextMenuManager.getInstance().toggleContextMenuFromView(view, position, new net.pubnative.lite.sdk.DispatchListener(this, 18));
    }


    @Override
    public final void onTicketClick() {
        PopupType payType = PopupType.USE_TICKET;
        PopupFragment.showPopup(payType,this.fragment.getFragmentManager());
    }

    /**
     * Chooses the first book of another series whose seriesName collates after the current one,
     * and wraps to the alphabetically first other series when none does. Example: current Birds
     * with others Animals and Cats gives Cats, while current Zoo gives Animals.
     */
    @Override
    public void onNextClick(Book book) {
        RealmQuery query = this.fragment.realm.where(Book.class);
        query.notEqualTo("seriesId", book.getSeriesId());
        query.sort("seriesName");
        RealmResults results = query.findAll();
        Book nextBook = null;

        // first book of the series whose name sorts after the current one
        if(results.size() > 0) {
            Collator collator = Collator.getInstance();
            t_2 iterator = new io.realm.r_2(results);

            while(iterator.hasNext()) {
                Book temp = (Book) iterator.next();
                String seriesName = temp.getSeriesName();
                if(collator.compare(seriesName, book.getSeriesName()) > 0) {
                    nextBook = temp;
                    break;
                }
            }
        }

        if(nextBook == null) {
            // The query variable is reused for the wrap-around query, which has the same filter
            // and sort, and its first row is taken.
            query = this.fragment.realm.where(Book.class);
            query.notEqualTo("seriesId", book.getSeriesId());
            query.sort("seriesName");
            nextBook = (Book) query.findFirst();
        }

        if(this.fragment.recentBookIds.contains(nextBook.getId())) {
            // ReleaseBookActivity is started from the host activity returned by getActivity,
            // because the listener holds only the fragment.
            ReleaseBookActivity.start(this.fragment.getActivity(), nextBook);
        } else {
            this.fragment.updateBook(nextBook);
        }

    }

    @Override
    public void onPatternClick(Pattern pattern) {
        // A tap while a context menu is showing only closes the menu; the pattern opens only when
        // no menu is visible.
        if(ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
        } else {
                this.fragment.openPattern(pattern);

        }
    }

    @Override
    public void onRelateBookClick(Book relateBook) {
        if(this.fragment.recentBookIds.contains(relateBook.getId())) {
            ReleaseBookActivity.start(this.fragment.getActivity(), relateBook);
        } else {
            this.fragment.updateBook(relateBook);
        }

    }
}
