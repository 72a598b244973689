package com.ixtafen.color;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Subscriber of a server call that answers JSON text: the answer counts as a success unless it
 * is not JSON or carries an "error"; a failed call counts as a failure. Subclasses get the
 * outcome in onResult.
 */
public abstract class JsonResultSubscriber extends Subscriber<String> {

    public abstract void onResult(boolean success);

    @Override
    public void onNext(String s) {
        boolean success;
        try {
            success = s != null && !new JSONObject(s).has("error");
        } catch (Exception e) {
            success = false;
        }
        onResult(success);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onResult(false);
    }
}
