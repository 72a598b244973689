/*
 * Presents one book's patterns and acts on single patterns. The constructor registers itself with
 * the view, and subscribe() then loads the current book through loadAll, which streams the
 * repository's list to the view on the main thread. save2Album and setWallPaper each run their
 * work on an IO thread and report back to the view or by toast on the main thread. unsubscribe()
 * cancels only the list loads kept in the shared CompositeSubscription.
 */
package com.ixtafen.color.book;

import android.content.Context;
import android.widget.Toast;

import com.ixtafen.color.App;
import com.ixtafen.color.R;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.PatternRepository;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BookPresenter implements BookContract.Presenter {

    public BookContract.View2 view;
    /**
     * Id of the book most recently passed to loadAll; the next call compares against it to decide
     * whether to show the loading indicator.
     */
    private int bookId;
    private PatternRepository repository;

    /**
     * Holds list-load subscriptions only, so unsubscribe cancels those and leaves a running export
     * or wallpaper job to finish.
     */
    private CompositeSubscription subscription;

    private boolean firstLoad = true;

    public BookPresenter(BookContract.View2 view, int bookId, PatternRepository repository) {
        this.view = view;
        this.bookId = bookId;
        view.setPresenter(this);
        subscription = new CompositeSubscription();
        this.repository = repository;
    }

    @Override
    public void loadAll(int bookId) {
        // Drops any earlier load first, so only the newest request can push a list to the view.
        unsubscribe();
        // The spinner shows on the very first load or when the book changes. With book 3 loaded,
        // loadAll(3) refreshes silently, while loadAll(5) shows it.
        if (firstLoad || this.bookId != bookId) {
            firstLoad = false;
            view.setLoadingIndicator(true);
        }

        Subscription subscription = repository.getPatterns(bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Pattern>>() {
                    @Override
                    public void onCompleted() {
                        view.setLoadingIndicator(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.setLoadingIndicator(false);
                        Toast.makeText(App.instance, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<Pattern> patterns) {
                        // Calling onCompleted here hides the indicator as soon as a list arrives,
                        // without waiting for the source to complete.
                        view.showPatters(patterns);
                        onCompleted();
                    }
                });

        this.subscription.add(subscription);
        // Stored after subscribing, so the check above always compared against the previously
        // loaded book.
        this.bookId = bookId;
    }

    @Override
    public void save2Album(final Pattern pattern) {
        final Context context = App.instance;
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File output = Utils.exportPattern(context, pattern);
                    subscriber.onNext(output);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
                view.setLoadingIndicator(false);
                Toast.makeText(context, R.string.save_complete, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.setLoadingIndicator(false);
                Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(File file) {
                Utils.save2Album(file);
            }
        });
    }

    /**
     * Applies the pattern as wallpaper on an IO thread. Any Throwable is caught and shown as a
     * toast with its message, while success asks the view to confirm.
     */
    public void setWallPaper(final Pattern p) {
        final Context context = App.instance;
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    BitmapUtils.updateWallpaper(context, p);
                    // A null item is emitted only to satisfy the Void type; completion is what
                    // signals success.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
                view.showSetWallpaper();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });
    }

    @Override
    public void subscribe() {
        loadAll(bookId);
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes the children but keeps the composite usable, whereas unsubscribe()
        // on it would make later adds from loadAll be cancelled at once.
        subscription.clear();
    }
}
