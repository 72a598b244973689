/*
 * Subscriber for BookPresenter.savePattern. Each emitted file is saved to the album. On completion
 * or error the presenter view's loading state is cleared and a toast reports the outcome.
 */
package book;

import android.content.Context;
import android.widget.Toast;

import app.util.AppHelper;

import com.inapp.incolor.R;

import java.io.File;

public final class ExportSubscriber extends rx.Subscriber {

    public final BookPresenter presenter;
    public final Context context;

    public ExportSubscriber(BookPresenter bookPresenter, Context context) {
        this.presenter = bookPresenter;
        this.context = context;
    }

    @Override
    public final void onCompleted() {
        this.presenter.view.setLoading(false);
        Toast.makeText(this.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable throwable) {
        // The error is printed and then handled like completion, except that the failure message
        // is shown.
        throwable.printStackTrace();
        this.presenter.view.setLoading(false);
        Toast.makeText(this.context, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    public void onNext(File file) {
        AppHelper.saveToAlbum(file);
    }

    @Override
    public void onNext(Object file) {
        onNext((File) file);
    }
}
