/*
 * Pairs the books and pages that belong to one series.
 */
package com.ixtafen.color.data;

import java.util.List;

public class SeriesBooksAndPages {

    public List<Book> books;
    public List<Pattern> pages;
}
