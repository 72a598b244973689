/*
 * Parses a follow-status JSON body. If the user is still logged in, it stores the isFollowing flag
 * on the presenter and refreshes the follow button. Completion and errors are ignored.
 */
package com.ixtafen.color;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowStatusSubscriber extends rx.Subscriber {

    public final CommentAdapter2 presenter;

    public FollowStatusSubscriber(CommentAdapter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        // Bridges the untyped rx callback to the String overload. A non-String item throws
        // ClassCastException.
        onNext((String) o);
    }

    public void onNext(String responseBody) {
        try {
            JSONObject response = new JSONObject(responseBody);
            if (!presenter.account.isLoggedIn()) {
                return;
            }
            // getBoolean throws JSONException when the key is missing or not a boolean. That
            // exception is caught below, leaving the presenter unchanged.
            presenter.following = response.getBoolean("isFollowing");
            presenter.updateFollowButton();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
