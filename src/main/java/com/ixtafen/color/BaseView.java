/*
 * Declares a view contract that is handed its presenter of type T.
 */
package com.ixtafen.color;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
