/*
 * Pairs a list of patterns with a list of books; both fields start null.
 */
package app.model;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import java.util.List;

public final class PageBundle {
    public List<Pattern> pages;
    public List<Book> books;
}
