package sorting;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.main.BookComparator;

import java.util.Comparator;

/**
 * The catalogue loaders' comparator (the renaming build merged comparators under this name).
 * Kind 10 orders books newest first, as BookComparator does.
 */
public final class BookSorter implements Comparator<Object> {
    public final int kind;

    public BookSorter(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Kind 9: ad card items, higher weight first.
        if (kind == 9) {
            return Integer.compare(((ad.card.model.CardItem) b).weight, ((ad.card.model.CardItem) a).weight);
        }
        if (kind != 10) {
            throw new IllegalStateException("BookSorter kind " + kind);
        }
        return new BookComparator().compare((Book) a, (Book) b);
    }
}
