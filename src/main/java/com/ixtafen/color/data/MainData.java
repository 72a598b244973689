/*
 * Bundles the collections shown on the main screen, starting each one empty so readers never see
 * null.
 */
package com.ixtafen.color.data;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MainData {

    public List<MainTopBanner> mainTopBanners;
    public List<Book> books;
    public List<Artist> artists;
    public List<Pattern> pages;
    public Set<String> pickupPages;
    public List<Pattern> activityPages;

    public MainData() {
        // These defaults are immutable empty collections, so calling add on them throws
        // UnsupportedOperationException; fill a field by assigning a new collection.
        mainTopBanners = Collections.emptyList();
        books = Collections.emptyList();
        artists = Collections.emptyList();
        pages = Collections.emptyList();
        pickupPages = Collections.emptySet();
        activityPages = Collections.emptyList();
    }
}
