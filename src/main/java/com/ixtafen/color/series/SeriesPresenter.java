package com.ixtafen.color.series;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.data.Pattern;

/**
 * Loads one series into its view and saves a pattern to the album.
 */
public interface SeriesPresenter extends BasePresenter {

    void load(String tag);

    void save(Pattern pattern);
}
