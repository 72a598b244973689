/*
 * Holds the popup screen's presenter contract, which adds nothing to BasePresenter.
 */
package com.ixtafen.color.popup;

import com.ixtafen.color.BasePresenter;

public class PopupContract {
    public interface Presenter extends BasePresenter {
    }
}
