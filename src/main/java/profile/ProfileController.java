package profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixtafen.color.StateListener;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.MyRepository;
import com.ixtafen.color.my.MyContract;
import com.ixtafen.color.my.MyFragment;
import com.ixtafen.color.my.MyPresenter;
import com.ixtafen.color.my.UserModel;
import com.ixtafen.colorbynumber.AbstracPattern;
import com.ixtafen.color.my.MyWorkListSubscriber;
import com.ixtafen.color.my.WorkColumnInfo;
import com.ixtafen.color.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.color.ui.ArtworkRecord;
import app.repository.RealmUserLibrary;
import io.realm.Sort;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import tasks.TaskHost;
import rx.subscriptions.CompositeSubscription;

/**
 * The "My" tab's profile logic: the signed-in user's avatar (a picked photo), printing a work,
 * whether the tab is in front (the fragment's pause and resume reach it), and the list of the
 * user's works, loaded each time the tab comes to the front.
 */
public final class ProfileController implements StateListener, MyContract.View2 {
    public boolean active;
    public Activity activity;
    public Object view;
    public RealmUserLibrary library;
    public CompositeSubscription subscriptions;
    public UserSession session;
    public File photoFile;
    public Subscription subscription;

    /** Saves the bitmap as the local avatar, points the user's photo at it and shows it. */
    public void updateAvatar(Bitmap bitmap) {
        UserAgent userAgent = UserAgent.getInstance();
        File localFile = userAgent.getLocalAvatarFile();
        BitmapUtils.copyBitmapToFile(bitmap, localFile);
        String photoUri = Uri.fromFile(localFile).toString();
        userAgent.setPhotoUri(photoUri);
        userAgent.backupAvatarFile();
        WorkColumnInfo info = new WorkColumnInfo();
        info.name = session.getName();
        info.photoUri = photoUri;
        ((MyFragment) view).updateUserInfo(true, info);
    }

    /** The print sheet's choice, printed by MyPresenter.print: the line art when raw, otherwise the colored work. */
    public void apply(Pattern pattern, boolean raw) {
        new MyPresenter(activity, this, MyRepository.getInstance(library.getRealm())).print(pattern, raw);
    }

    /** The print's end hides the fragment's loading indicator; MyPresenter's other view calls are unused here. */
    @Override
    public void setLoadingIndicator(boolean active, boolean having) {
        ((MyFragment) view).setLoadingIndicatorVisible(having);
    }

    @Override
    public void setPresenter(MyContract.Presenter presenter) {
    }

    @Override
    public void showMyWorks(List<AbstracPattern> works) {
    }

    @Override
    public void showFavorites(List<Book> books) {
    }

    @Override
    public void updateUserUI(boolean loggedIn, UserModel user) {
    }

    @Override
    public void showSetWallpaper() {
    }

    /** The tab went to the background. */
    @Override
    public void onSuccess() {
        active = false;
        subscriptions.clear();
    }

    /** The tab is in front again: the user's works (pictures and color-by-number works) are listed. */
    @Override
    public void onFailure() {
        active = true;
        rx.Observable<List> patterns = rx.Observable.create(s -> library.getMyWorks().subscribe((rx.Observer) s));
        // The color-by-number works as the ArtworkRecords the subscriber reads (the Work rows under
        // that name, as ColorByNumberDataSource.getMyWorks selects them); either list's change reloads.
        rx.Observable<List> works = library.getRealm().where(ArtworkRecord.class).isNotNull("snapshotPath")
                .findAllSortedAsync("updatedAt", Sort.DESCENDING).asObservable().filter(r -> r.isLoaded()).<List>map(ArrayList::new);
        subscriptions.add(rx.Observable.combineLatest(patterns, works, (a, b) -> new List[]{a, b})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWorkListSubscriber(new TaskHost(view, activity))));
    }
}
