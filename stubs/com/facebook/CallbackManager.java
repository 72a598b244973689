// Stand-in for the Facebook Login SDK (not served by Maven Central; the real one signs in through
// Facebook's servers): only the members the app calls. Nobody is signed in: a login is cancelled,
// unless test code has set a user through the test-only LoginManager.testUser (package-private).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
