/*
 * Callback that receives a Result together with an arbitrary Object tag.
 */
package app.ads.results;

import results.Result;

public interface ResultCallback {
    void onResult(Result result, Object tag);
}
