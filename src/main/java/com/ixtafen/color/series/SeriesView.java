package com.ixtafen.color.series;

import com.ixtafen.color.data.SeriesBooksAndPages;

/**
 * What the series presenter drives: the books and pages of one series.
 */
public interface SeriesView {

    void refreshData(SeriesBooksAndPages patternList);
}
