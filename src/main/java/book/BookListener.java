/*
 * Callbacks a book screen sends for taps on pattern items, patterns, the ticket button, the
 * next-book control and related books.
 */
package book;

import android.view.View;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

public interface BookListener {

    void onPatternItemClick(View view, int position);

    void onPatternClick(Pattern pattern);


    void onTicketClick();

    void onNextClick(Book book);

    void onRelateBookClick(Book book);
}
