/*
 * Observer for BookPresenter.loadPatterns: it hands each emitted list to the presenter's view and
 * clears the loading state.
 */
package book;

import com.ixtafen.color.data.Pattern;

import java.util.List;

public final class PatternsSubscriber implements rx.Observer {

    public final BookPresenter presenter;

    @Override
    public void onNext(Object list) {
        // Raw Observer entry point: each item is cast to a pattern list and handed to the typed
        // overload.
        this.onNext((List<Pattern>)list);
    }

    public PatternsSubscriber(BookPresenter bookPresenter) {
        this.presenter = bookPresenter;
    }

    @Override
    public final void onCompleted() {
        this.presenter.view.setLoading(false);
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are printed and the loading state is turned off.
        throwable.printStackTrace();
        this.presenter.view.setLoading(false);
    }

    public void onNext(List<Pattern> patterns) {
        this.presenter.view.showPatterns(patterns);
        // Loading is cleared right after each list is shown, before the source completes, and
        // again when it completes.
        this.onCompleted();
    }
}
