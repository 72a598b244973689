package com.ixtafen.color.search;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Series;

import java.util.Set;

public class SearchContract {
    public interface Presenter extends BasePresenter{
        void query(String key);
    }

    /**
     * View side of search, which receives the set of series to display.
     */
    public interface View2 extends BaseView<Presenter>{
        void showQueryResult(Set<Series> seriesSet);
    }
}
