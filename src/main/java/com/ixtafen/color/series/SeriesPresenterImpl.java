/*
 * subscribe starts load with the tag given at construction. load drops earlier subscriptions, then
 * delivers the series' books and pages from SeriesRepository on the main thread to
 * view.refreshData. save writes the pattern to a file on the io scheduler, then adds it to the
 * album on the main thread and shows a success or failure toast. unsubscribe clears only the load
 * subscriptions; a save is not added to them.
 */
package com.ixtafen.color.series;

import android.content.Context;
import android.widget.Toast;

import com.ixtafen.color.App;
import com.ixtafen.color.R;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.SeriesBooksAndPages;
import com.ixtafen.color.data.source.PatternRepository;
import com.ixtafen.color.data.source.SeriesRepository;
import com.ixtafen.color.util.Utils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the books and pages of one series tag into the view, and exports a pattern to the album
 * away from the main thread.
 */
public class SeriesPresenterImpl implements SeriesPresenter {

    public final SeriesView view;
    public final PatternRepository repository;
    public final String tag;
    /**
     * Holds the load subscriptions. clear() unsubscribes them but keeps the container usable, so
     * load can add to it again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SeriesPresenterImpl(SeriesView view, PatternRepository repository, String tag) {
        this.view = view;
        this.repository = repository;
        this.tag = tag;
    }

    @Override
    public void load(String tag) {
        // Keeps one load active: an earlier stream, for any tag, is dropped before the new one is
        // added.
        unsubscribe();
        // Each onNext refreshes the view. Errors are only printed, so the view keeps whatever it
        // last showed.
        subscriptions.add(SeriesRepository.getInstance(Realm.getDefaultInstance()).getData(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SeriesBooksAndPages>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SeriesBooksAndPages data) {
                        view.refreshData(data);
                    }
                }));
    }

    @Override
    public void save(final Pattern pattern) {
        // Toasts and the export use the application context, so they do not depend on the view.
        final Context context = App.instance;
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Runs on the io scheduler; an IOException becomes onError and shows the
                    // save_failed toast.
                    subscriber.onNext(Utils.exportPattern(context, pattern));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
                Toast.makeText(context, R.string.save_complete, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(File file) {
                // onNext runs on the main thread before onCompleted, so the album add comes before
                // the success toast.
                Utils.save2Album(file);
            }
        });
    }

    @Override
    public void subscribe() {
        // Loads the tag given to the constructor.
        load(tag);
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
