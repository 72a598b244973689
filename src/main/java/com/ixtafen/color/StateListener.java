package com.ixtafen.color;

/**
 * Pause and resume of a screen, as BaseFragment reports them: onSuccess on pause, onFailure on
 * resume (BookPresenter drops its loads on pause and reloads on resume).
 */
public interface StateListener {
    void onSuccess();

    void onFailure();
}
