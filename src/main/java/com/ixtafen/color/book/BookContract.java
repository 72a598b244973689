/*
 * Pairs the presenter and view contracts for one book's screen: load a book's patterns, export one
 * to the album, and show patterns, loading state and a wallpaper confirmation.
 */
package com.ixtafen.color.book;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Pattern;

import java.util.List;

public class BookContract {

    public interface Presenter extends BasePresenter {

        void loadAll(int bookId);
        void save2Album(Pattern pattern);
    }

    public interface View2 extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showPatters(List<Pattern> patterns);

        void showSetWallpaper();
    }
}
