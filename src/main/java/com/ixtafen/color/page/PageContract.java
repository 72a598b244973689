package com.ixtafen.color.page;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Pattern;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public class PageContract {

    /**
     * View side of the page screen.
     */
    public interface PageView extends BaseView<PagePresenter> {

        /**
         * Receives the patterns to display on the page.
         */
        void showPage(List<Pattern> patterns);
    }

    public interface PagePresenter extends BasePresenter {

        /**
         * Exports one pattern to the device album.
         */
        void save2Album(Pattern pattern);
    }

}
