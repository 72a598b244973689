/*
 * Orders books newest first by createdAt: with times 5 and 3, the book at 5 sorts before the one
 * at 3, and equal times give 0.
 */
package com.ixtafen.color.main;

import com.ixtafen.color.data.Book;

import java.util.Comparator;

public class BookComparator implements Comparator<Book> {

    @Override
    public int compare(Book o1, Book o2) {
        return o2.getCreatedAt() > o1.getCreatedAt() ? 1
                : o2.getCreatedAt() < o1.getCreatedAt() ? -1 : 0;
    }
}
