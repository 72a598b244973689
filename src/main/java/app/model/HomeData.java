/*
 * Groups banners, books, artists, pattern lists and a string set. Each field starts as an
 * immutable empty collection, so it is non-null by default and must be replaced, not added to.
 */
package app.model;

import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class HomeData {
    public List<Banner> mainTopBanners = Collections.emptyList();
    public List<Book> books = Collections.emptyList();
    public List<Artist> artists = Collections.emptyList();
    public List<Pattern> pages = Collections.emptyList();
    public Set<String> pickupPages = Collections.emptySet();
    public List<Pattern> activityPages = Collections.emptyList();
}
