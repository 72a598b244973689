// Stand-in for androidx.browser's trusted web activity connection pool (the browser library is not in this build): its renamed clean-up step does nothing here.
package androidx.browser.trusted;

import android.net.Uri;

public final class TrustedWebActivityServiceConnectionPool {
    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri scope) {
    }
}
