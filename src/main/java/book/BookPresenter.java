/*
 * Loads the patterns of one category into a PatternsView and saves a pattern as an exported file.
 * loadPatterns first cancels any load still running, then shows the loading state on the first
 * load or when the category changes. It then subscribes to the repository, delivering on the main
 * thread, and PatternsSubscriber pushes the list to the view. onFailure reruns the load for the
 * last category, and onSuccess cancels pending loads.
 */
package book;

import com.ixtafen.color.App;
import com.ixtafen.color.StateListener;
import com.ixtafen.color.data.Pattern;

import app.dispatch.PatternSaveTask;
import app.reactive.Observable2;
import app.repository.LocalPatternSource;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public final class BookPresenter implements StateListener {

    public boolean firstLoad;
    public final PatternsView view;
    public int categoryId;
    public final CompositeSubscription subscriptions;
    public final LocalPatternSource repository;

        public BookPresenter(PatternsView view, int categoryId, LocalPatternSource localPatternSource) {
            this.firstLoad = true;
            this.view = view;
            this.categoryId = categoryId;
            // Registers this presenter with the view; subscriptions and repository are assigned
            // only after this call returns.
            view.onResult(this);
            this.subscriptions = new CompositeSubscription();
            this.repository = localPatternSource;
        }

        public final void loadPatterns(int categoryId) {
            // Clears earlier load subscriptions, so a slower load for a previous category cannot
            // overwrite the new list.
            onSuccess();
            // Example: a first call with 3 shows loading, a second call with 3 refreshes without
            // it, and a call with 5 shows loading again.
            if(!this.firstLoad && this.categoryId == categoryId) {
                this.categoryId = categoryId;
            } else {
                this.firstLoad = false;
                this.view.setLoading(true);
            }

            rx.Subscription subscription = (repository.getPatterns(categoryId)).observeOn(AndroidSchedulers.mainThread()).subscribe(new PatternsSubscriber(this));
            this.subscriptions.add(subscription);
            this.categoryId = categoryId;
        }

    public final void savePattern(Pattern p) {
        App app = App.instance;
        // The save runs on the io scheduler and ExportSubscriber receives the file on the main
        // thread. It is not added to subscriptions, so onSuccess does not cancel it, and it never
        // turns loading on, although the subscriber turns it off.
        Observable2.create(new PatternSaveTask(app, p, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExportSubscriber(this, app));
    }

    @Override
    public final void onSuccess() {
        this.subscriptions.clear();
    }

    @Override
    public final void onFailure() {
        loadPatterns(categoryId);
    }
}
