// Stand-in for AndroidX privacy-sandbox ad services: the future adapter's completer step; nothing is deferred here, so the completer is handed back as the tag.
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CoroutineAdapterKt {
    public static Object a(async.ActionListener deferred, Object tag, CallbackToFutureAdapter.Completer completer) {
        return tag;
    }
}
