/*
 * Supplies an ID token to a subscriber, or a single null when the activity does not need one. A
 * token cached in the user session is reused until it is older than the limit. Otherwise the
 * current Firebase user's token task is started, and its result reaches the subscriber through a
 * callback that wraps it. With no signed-in user, the callback gets null.
 */
package app.ai.generation;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ixtafen.color.TaskResultListener;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.ai.GeneratingActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.reactive.ActionHandle;
import app.reactive.AbstractSubscriber;
import app.util.AppConfig;

public final class FirebaseTokenSource implements ActionHandle {
    public final GeneratingActivity activity;

    public FirebaseTokenSource(GeneratingActivity generatingActivity) {
        this.activity = generatingActivity;
    }

    @Override // app.reactive.ActionHandle
    public final void call(Object obj) {
        AbstractSubscriber subscriber = (AbstractSubscriber) obj;
        GeneratingActivity generatingActivity = this.activity;
        // When needsIdToken is false, the code skips all lookups and the subscriber receives null
        // and completes.
        if (generatingActivity.needsIdToken) {
            int i = AppConfig.configFlag;
            UserSession userSession = generatingActivity.userPrefs;
            // A cached token is dropped after 50 minutes.
            if (!TextUtils.isEmpty(userSession.lastSku) && SystemClock.elapsedRealtime() - userSession.lastTimestamp > 3000000) {
                userSession.lastSku = null;
            }
            String str = userSession.lastSku;
            if (!TextUtils.isEmpty(str)) {
                // A fresh cached token is delivered directly, without touching FirebaseAuth.
                subscriber.onNext(str);
                subscriber.onCompleted();
                return;
            }
            // This point is reached only when the first lookup found no token. The same expiry
            // test then runs again on the same session before the callback path is chosen.
            UserSession userSession2 = generatingActivity.userPrefs;
            net.pubnative.lite.sdk.DispatchListener tokenCallback = new net.pubnative.lite.sdk.DispatchListener(subscriber, 13);
            if (!TextUtils.isEmpty(userSession2.lastSku) && SystemClock.elapsedRealtime() - userSession2.lastTimestamp > 3000000) {
                userSession2.lastSku = null;
            }
            String str2 = userSession2.lastSku;
            if (!TextUtils.isEmpty(str2)) {
                tokenCallback.call(str2);
                return;
            } else if (FirebaseAuth.getInstance().f != null) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().f;
                // When FirebaseAuth reports a current user, the task started for that user
                // completes into a TaskResultListener that holds the session and the callback.
                FirebaseAuth.getInstance(firebaseUser.N()).f(firebaseUser, true).addOnCompleteListener(new TaskResultListener(userSession2, tokenCallback, 1));
                return;
            } else {
                // With no signed-in user, the callback receives null instead of a token.
                tokenCallback.call(null);
                return;
            }
        }
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
