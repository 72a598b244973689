/*
 * Declares a presenter contract with paired subscribe and unsubscribe calls.
 */
package com.ixtafen.color;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
