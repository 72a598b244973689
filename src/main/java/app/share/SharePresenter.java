/*
 * Runs the share, export and print flows for the current artwork item of a ShareFragment. Each
 * flow first makes sure the background work gets an unmanaged Realm copy, runs that work on
 * Schedulers.io() and delivers results on the Android main thread to a subscriber that reads this
 * presenter's public fields, such as fragment, context and exportFile. loadBitmap renders the
 * item's SVG for a page when it has one and falls back to decoding the item's art URI.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.color.ui.ArtworkItem;
import app.color.ui.ArtworkRecord;
import app.reactive.Observable2;
import app.support.BackgroundTask;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PatternImages;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ArtImageExporter;
import com.ixtafen.color.share.ArtImageSubscriber;
import com.ixtafen.color.share.ShareFragment;

import io.realm.Realm;

import java.io.File;

import okhttp3.OkHttpClient;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public final class SharePresenter implements ShareTarget {

    public static final OkHttpClient httpClient = AppConfig.httpClient;

    public Context context;
    public ShareFragment fragment;
    public int pageIndex;
    public boolean sharing;
    public ArtworkItem item;
    public File cacheFile;
    /**
     * When set, PublishSubscriber runs a transaction over every pattern with the same name on the
     * next successful publish and then clears the flag.
     */
    public boolean replaceExisting;
    /**
     * Cleared by PublishSubscriber when publishing completes or fails.
     */
    public boolean publishing;
    public int previewWidth;
    public int previewHeight;

    /**
     * PrintSubscriber prints this file once the work completes.
     */
    public File exportFile;

    /**
     * Managed Realm objects are bound to the thread that obtained them. The work below runs on
     * Schedulers.io(), so a managed record is swapped for what realm.copyFromRealm returns for it.
     */
    public final void ensureUnmanaged() {
        // Non-record items and records that are already unmanaged are kept as they are.
        if (item instanceof ArtworkRecord && ((ArtworkRecord) item).isManaged()) {
            Realm realm = Realm.getDefaultInstance();
            ArtworkRecord rec = (ArtworkRecord) item;
            item = (ArtworkItem) realm.copyFromRealm(rec);
            // The copy is detached from the Realm, so it stays readable after close.
            realm.close();
        }
    }

    public final Bitmap loadBitmap(BitmapFactory.Options options, int pageIndex) {
        Bitmap src = null;
        if (item.isHasSvg()) {
            src = AppHelper.renderSvgBitmap(context, item, pageIndex, !AppConfig.isModeTwo());
        }
        // Also reached when the item has an SVG but rendering returned null; options are used only
        // on this decode path.
        if (src == null) {
            return PatternImages.decodeFromString(context, item.getArtUri(), options);
        }
        return src;
    }

    public final void share(boolean print) {
        ensureUnmanaged();
        fragment.showLoading(true);

        Observable2 observable;
        if (print) {
            observable = Observable2.fromCallable(new BackgroundTask(this, 1));
        } else {
            boolean second = item instanceof Pattern;
            ensureUnmanaged();

            observable = Observable2.create(new ArtImageExporter(this, second));

        }

        // The work runs on an io thread, and PrintSubscriber is called on the main thread, where
        // it touches the fragment.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrintSubscriber(this));
    }

    public final void exportAndShare() {
        ArtworkItem artwork = item;
        if (item instanceof ArtworkRecord) {
            Realm realm = Realm.getDefaultInstance();
            // Unlike ensureUnmanaged, this copies any ArtworkRecord and leaves item unchanged;
            // only the local copy is handed to ShareCallable.
            artwork = (ArtworkItem) realm.copyFromRealm((ArtworkRecord) item);
            realm.close();
        }
        Observable2.fromCallable(new ShareCallable(0, this, artwork)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArtImageSubscriber(this));
    }

    public final void shareDirect() {
        ensureUnmanaged();

        fragment.showLoading(true);

        boolean second = item instanceof Pattern;
        ensureUnmanaged();

        // Runs the same export as the non-print branch of share, with results going to
        // ShareObserver.
        Observable2.<Void>create(new ArtImageExporter(this, second))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareObserver(this));
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
    }
}
