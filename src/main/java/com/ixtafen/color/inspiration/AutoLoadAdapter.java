/*
 * Base RecyclerView adapter that fetches a text payload from requestUrl() as soon as it is
 * constructed and hands it to the subclass through handleDataFetched. The request runs on an
 * RxJava io thread, forced to the network past any cache, and the result, completion and errors
 * arrive on the Android main thread. The loading flag and the subscription are shared by
 * fetchRemote, refresh and cleanup, so refresh is ignored while a request is in flight and cleanup
 * can cancel it. didLoadCallback runs after each finished attempt, whether it succeeded or failed,
 * and also when a required login is absent.
 */
package com.ixtafen.color.inspiration;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.UserAgent;
import com.ixtafen.color.util.Consts;
import com.ixtafen.util.Logs;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AutoLoadAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Subscription subscription;
    public boolean loading;
    public Runnable didLoadCallback;

    public AutoLoadAdapter() {
        fetchRemote();
    }

    private void fetchRemote() {
        // Fetches only when the subclass needs no login or the user is already logged in;
        // otherwise no request is made and only the callback fires.
        if (!shouldLogin() || UserAgent.getInstance().isLogin()) {
            subscription = Observable
                    .fromCallable(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            // Set on the io thread when the callable starts, so loading becomes
                            // true once the scheduler runs the request, not at the moment of
                            // subscribing.
                            loading = true;
                            Request request = new Request.Builder()
                                    .cacheControl(CacheControl.FORCE_NETWORK)
                                    .url(requestUrl())
                                    .build();
                            Call call = Consts.okHttpClient.newCall(request);
                            Response response = call.execute();
                            ResponseBody body = response.body();
                            // An HTTP error status still returns its body here; only exceptions
                            // thrown by execute or by reading the body reach onError.
                            return body.string();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            loading = false;
                            if (didLoadCallback != null) {
                                didLoadCallback.run();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error ends the attempt like completion does: loading is cleared
                            // and the callback runs, but handleDataFetched is not called.
                            e.printStackTrace();
                            loading = false;
                            if (didLoadCallback != null) {
                                didLoadCallback.run();
                            }
                        }

                        @Override
                        public void onNext(String s) {
                            handleDataFetched(s);
                        }
                    });
        } else {
            if (didLoadCallback != null) {
                didLoadCallback.run();
            }
        }
    }

    public void cleanup() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Reset here because an unsubscribed request no longer reaches onCompleted or onError,
            // which would otherwise clear the flag.
            loading = false;
        }
    }

    public abstract void handleDataFetched(String data);

    public void populateDummyData(Resources res, int rawRes) {
        InputStream inputStream = res.openRawResource(rawRes);
        try {
            // Feeds a bundled raw resource through the same handler as network data; if reading
            // fails the error is only printed and the handler is not called.
            handleDataFetched(IOUtils.toString(inputStream));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    public void refresh() {
        // Does nothing while a request is running; otherwise the previous subscription is
        // cancelled before a new fetch starts.
        if (!loading) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            fetchRemote();
            Logs.i(getClass().getSimpleName() + " refresh");
        }
    }

    public boolean shouldLogin() {
        // Subclasses return true to require a UserAgent login before fetching.
        return false;
    }

    public abstract String requestUrl();

    public void setDidLoadCallback(Runnable didLoadCallback) {
        this.didLoadCallback = didLoadCallback;
    }
}
