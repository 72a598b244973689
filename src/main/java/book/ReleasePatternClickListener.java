package book;

import android.view.View;

import java.text.Collator;

import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.book.ReleaseBookFragment;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.popup.PopupType;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.color.util.Utils;
import com.ixtafen.color.widget.ContextMenu;
import com.ixtafen.color.widget.ContextMenuManager;

/**
 * The clicks of a newly released book's picture list: a picture opens (a tap while the context
 * menu shows only closes it), a started picture's menu starts it anew or shares it, a locked one
 * asks for tickets, and the next or a related book opens in the release screen.
 */
public final class ReleasePatternClickListener implements BookListener, ContextMenu.OnMenuItemClickListener {
    public final ReleaseBookFragment fragment;

    public ReleasePatternClickListener(ReleaseBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPatternItemClick(View view, int position) {
        ContextMenuManager.getInstance().toggleContextMenuFromView(view, position, this);
    }

    @Override
    public void onAction(ContextMenu.MenuAction action, int position) {
        final Pattern pattern = fragment.adapter.getPattern(position);
        switch (action) {
            case NEW:
                Utils.copyPattern(fragment.realm, pattern, () -> ColorActivity.show(fragment.getActivity(), pattern));
                break;
            case SHARE:
                ShareActivity.show(fragment.getActivity(), pattern);
                break;
            default:
                break;
        }
        ContextMenuManager.getInstance().hideContextMenu();
    }

    @Override
    public void onPatternClick(Pattern pattern) {
        if (ContextMenuManager.getInstance().isContextMenuShowing()) {
            ContextMenuManager.getInstance().hideContextMenu();
        } else {
            fragment.openPattern(pattern);
        }
    }

    @Override
    public void onTicketClick() {
        PopupFragment.showPopup(PopupType.USE_TICKET, fragment.getFragmentManager());
    }

    /** The series' first book whose name sorts after this one's, else the series' first book. */
    @Override
    public void onNextClick(Book book) {
        Book next = null;
        Collator collator = Collator.getInstance();
        for (Book other : fragment.realm.where(Book.class).equalTo("seriesId", book.getSeriesId()).sort("seriesName").findAll()) {
            if (collator.compare(other.getSeriesName(), book.getSeriesName()) > 0) {
                next = other;
                break;
            }
        }
        if (next == null) {
            next = fragment.realm.where(Book.class).equalTo("seriesId", book.getSeriesId()).sort("seriesName").findFirst();
        }
        ReleaseBookActivity.start(fragment.getActivity(), next);
    }

    @Override
    public void onRelateBookClick(Book book) {
        ReleaseBookActivity.start(fragment.getActivity(), book);
    }
}
