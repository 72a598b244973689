package profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtafen.color.StateListener;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.my.MyFragment;
import com.ixtafen.color.my.MyWorkListSubscriber;
import com.ixtafen.colorbynumber.ColorByNumberDataSource;
import com.ixtafen.color.my.WorkColumnInfo;
import com.ixtafen.color.util.BitmapUtils;

import java.io.File;
import java.util.List;

import app.repository.RealmUserLibrary;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import tasks.TaskHost;
import rx.subscriptions.CompositeSubscription;

/**
 * The "My" tab's profile logic: the signed-in user's avatar (a picked photo or one of their
 * works), whether the tab is in front (the fragment's pause and resume reach it), and the list of
 * the user's works, loaded each time the tab comes to the front.
 */
public final class ProfileController implements StateListener {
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

    /** Makes a work the avatar: its line art when raw, otherwise its colored snapshot. */
    public void apply(Pattern pattern, boolean raw) {
        Bitmap bitmap;
        if (raw || TextUtils.isEmpty(pattern.getSnapshotPath())) {
            bitmap = BitmapUtils.decodeFromUri(activity, Uri.parse(pattern.getArtUri()), null);
        } else {
            bitmap = BitmapFactory.decodeFile(pattern.getSnapshotPath());
        }
        if (bitmap != null) {
            updateAvatar(bitmap);
        }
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
        subscriptions.add(rx.Observable.zip(patterns, ColorByNumberDataSource.getMyWorks(library.getRealm()), (a, b) -> new List[]{a, b})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWorkListSubscriber(new TaskHost(view, activity))));
    }
}
