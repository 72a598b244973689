/*
 * Subscriber for SharePresenter's background work. On completion it hides the loading view and
 * sends presenter.exportFile to PrintHelper as a bitmap print job scaled to fit the page; on error
 * it logs the error and only hides the loading view.
 */
package app.share;

import android.net.Uri;

import androidx.print.PrintHelper;

import app.reactive.AbstractSubscriber;

import java.io.FileNotFoundException;

public final class PrintSubscriber extends AbstractSubscriber<Void> {

    public final SharePresenter presenter;

    public PrintSubscriber(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Void returns) {
    }

    @Override
    public void onCompleted() {
        presenter.fragment.showLoading(false);

        PrintHelper photoPrinter = new PrintHelper(presenter.context);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            photoPrinter.printBitmap("InColor", Uri.fromFile(presenter.exportFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        presenter.fragment.showLoading(false);
    }
}
