/*
 * Pairs the main screen's view and presenter: the presenter loads all data, optionally forcing an
 * update, and saves a pattern to the album, while the view shows the data, a loading indicator and
 * an error state.
 */
package com.ixtafen.color.main;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.MainData;
import com.ixtafen.color.data.Pattern;

public class MainContract {
    public interface View2
            extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showAll(MainData data);

        void setErrorVisible(boolean visible);

    }

    public interface Presenter extends BasePresenter {

        void loadAll(boolean forceUpdate);

        void save2Album(Pattern book);

    }
}
