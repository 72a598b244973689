/*
 * Declares the series screen's contract: the presenter takes a tag and can save a pattern to an
 * album, and the view displays a SeriesBooksAndPages object.
 */
package com.ixtafen.color.series;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.SeriesBooksAndPages;

public class SeriesContract {
    public interface Presenter extends BasePresenter{

        void setTag(String tag);

        void save2Album(Pattern pattern);

    }

    public interface View2 extends BaseView<Presenter>{

        void showAll(SeriesBooksAndPages seriesBooksAndPages);

    }
}
