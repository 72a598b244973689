/*
 * Contract for fetching the patterns of one book as an Observable list.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.Pattern;

import java.util.List;

import rx.Observable;

public interface PatternDataSource {

    Observable<List<Pattern>> getPatterns(int bookId);
}
