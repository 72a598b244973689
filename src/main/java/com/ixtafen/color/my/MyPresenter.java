/*
 * Presenter for the "my" screen, which loads the user's works and favorites, manages the signed-in
 * profile, and exports, prints or sets a pattern as wallpaper. Data loads run through RxJava and
 * are delivered to the view on the Android main thread. Profile state lives in the UserAgent from
 * getInstance() and is copied into UserModel snapshots for the view. Subscriptions from the two
 * load methods go into one CompositeSubscription, so starting one load cancels the other.
 * printFile is written by print() and removed by dispose().
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.ixtafen.color.R;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.MyRepository;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.Utils;
import com.ixtafen.colorbynumber.AbstracPattern;
import com.ixtafen.colorbynumber.ColorByNumberDataSource;
import com.ixtafen.colorbynumber.Work;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class MyPresenter implements MyContract.Presenter {
    /**
     * Only the first loadMyWorks call turns the loading indicator on; later reloads update
     * silently.
     */
    private boolean firstTime = true;
    public UserAgent userAgent;
    private MyRepository myRepository;
    private Context context;
    public MyContract.View2 myView;
    /**
     * clear() is used rather than unsubscribe(), so this composite stays usable for later loads.
     */
    private CompositeSubscription subscription;
    /**
     * Holds the last exported or temporary print image so dispose() can delete it; each print call
     * replaces the reference.
     */
    public File printFile;

    public MyPresenter(Context context, MyContract.View2 myView, MyRepository myRepository) {
        this.context = context;
        this.myView = myView;
        myView.setPresenter(this);
        this.myRepository = myRepository;
        subscription = new CompositeSubscription();
        userAgent = UserAgent.getInstance();
    }

    public void setUid(String uid) {
        userAgent.setUid(uid);
    }

    @Override
    public void subscribe() {
        loadMyWorks();
    }

    @Override
    public void unsubscribe() {
        subscription.clear();
    }

    /**
     * Drops any running load first, so a slower earlier loadMyWorks cannot overwrite these
     * favorites on the view.
     */
    public void loadFavorites() {
        unsubscribe();
        Subscriber<List<Book>> subscriber = new Subscriber<List<Book>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Book> patterns) {
                myView.showFavorites(patterns);
            }
        };
        // Registered before subscribing, so a later unsubscribe() also stops this subscriber from
        // reaching the view.
        subscription.add(subscriber);
        myRepository.getFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @SuppressWarnings("unchecked")
    public void loadMyWorks() {
        // The flag is cleared here, so an error on the first load still leaves later calls without
        // the indicator.
        if (firstTime) {
            myView.setLoadingIndicator(true, true);
            firstTime = false;
        }
        // The local variable below shadows the field; the result is added to the field composite
        // at the end.
        unsubscribe();
        // zip waits for one emission from each of the three sources and pairs them by position.
        // There is no subscribeOn, so the sources are subscribed on the calling thread.
        Subscription subscription = Observable.zip(myRepository.getMyWorks(), ColorByNumberDataSource.getMyWorks(myRepository.getRealm()), myRepository.getFavorites(), new Func3<List<Pattern>, List<Work>, List<Book>, List[]>() {
            @Override
            public List[] call(List<Pattern> patterns, List<Work> works, List<Book> permanentBooks) {
                return new List[]{patterns, works, permanentBooks};
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List[]>() {
                    @Override
                    public void onNext(List[] lists) {
                        // Patterns and works are merged into one list of their common base type
                        // and shown together.
                        List<AbstracPattern> patterns = new ArrayList<>();
                        patterns.addAll(lists[0]);
                        patterns.addAll(lists[1]);
                        Collections.sort(patterns, new Comparator<AbstracPattern>() {
                            @Override
                            public int compare(AbstracPattern o1, AbstracPattern o2) {
                                // Sorts newest first: with updatedAt values 5 and 9, compare
                                // returns 1 for (5, 9), so 9 comes before 5.
                                return o1.getUpdatedAt() == o2.getUpdatedAt() ? 0 : o1.getUpdatedAt() > o2.getUpdatedAt() ? -1 : 1;
                            }
                        });
                        myView.showMyWorks(patterns);
                        List<Book> books = lists[2];
                        myView.showFavorites(books);
                        // Called directly so the indicator is turned off as soon as results are
                        // shown.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        myView.setLoadingIndicator(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        myView.setLoadingIndicator(true, false);
                        e.printStackTrace();
                    }
                });
        this.subscription.add(subscription);
    }

    public void authLogin(String providerId, final String name, final String photoUri) {
        // File.length() returns 0 when the file does not exist, so a missing avatar also triggers
        // the download below.
        final File localAvatarFile = userAgent.getLocalAvatarFile();
        // Files under 512 bytes are treated as having no usable avatar and are fetched again from
        // photoUri.
        if (localAvatarFile.length() < 512) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = new URL(photoUri).openStream();
                        out = new FileOutputStream(userAgent.getLocalAvatarFile());
                        IOUtils.copy(in, out);
                        // Runs only after a successful copy, and switches the stored photo URI
                        // from the remote address to the local file.
                        userAgent.setPhotoUri(Uri.fromFile(localAvatarFile).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        IOUtils.closeQuietly(out);
                        IOUtils.closeQuietly(in);
                    }
                }
            }).start();
        }
        // Profile fields are overwritten only when the provider id differs from the stored
        // platform uid. The background download above may still change the photo URI after this
        // point.
        if (!providerId.equals(userAgent.getPlatformUid())) {
            userAgent.setProviderId(providerId);
            userAgent.setName(name);
            userAgent.setPhotoUri(photoUri);
        }
        userAgent.setLogin(true);
        // The snapshot is taken now, so it holds whatever photo URI the agent has at this moment.
        myView.updateUserUI(true, UserModel.copyFrom(userAgent));
    }

    public boolean checkSameUser(String userId) {
        return (userAgent.getPlatformUid().equals(userId));
    }

    @Override
    public void login() {
        if (userAgent.isLogin()) {
            myView.updateUserUI(true, UserModel.copyFrom(userAgent));
        }
    }

    @Override
    public void logout() {
        userAgent.setLogin(false);
        // Signs out of both the Facebook and Firebase sessions and sends a null model for the
        // signed-out state.
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
        myView.updateUserUI(false, null);
    }

    @Override
    public void updateName(String newName) {
        userAgent.setName(newName);
        // Only name is set; avatarUri and isSubscriber stay null in this partial model.
        UserModel userModel = new UserModel();
        userModel.name = newName;
        myView.updateUserUI(true, userModel);
    }

    @Override
    public void updatePhoto(Bitmap bitmap) {
        File localFile = userAgent.getLocalAvatarFile();
        // The bitmap is written to the same local avatar file used by authLogin, then the stored
        // URI points at it.
        BitmapUtils.copyBitmapToFile(bitmap, localFile);
        String newPhotoUri = Uri.fromFile(localFile).toString();
        userAgent.setPhotoUri(newPhotoUri);
        userAgent.backupAvatarFile();
        UserModel userModel = new UserModel();
        userModel.avatarUri = newPhotoUri;
        myView.updateUserUI(true, userModel);
    }

    @Override
    public void dispose() {
        // FileUtils.deleteQuietly returns false without throwing when printFile is null or absent.
        FileUtils.deleteQuietly(printFile);
    }

    @Override
    public void save2Album(final Pattern pattern) {

        // The subscription is not added to the composite, so unsubscribe() does not cancel an
        // export in progress.
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Export runs on the io scheduler; an IOException is passed to onError and
                    // shows the failure toast.
                    File file = Utils.exportPattern(context, pattern);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        myView.setLoadingIndicator(false, false);
                        Toast.makeText(context, R.string.save_complete, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        myView.setLoadingIndicator(false, false);
                        Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Runs on the main thread after export, before onCompleted shows the
                        // success toast.
                        Utils.save2Album(file);
                    }
                });
    }

    @Override
    public void setWallPaper(final Pattern pattern) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    BitmapUtils.updateWallpaper(context, pattern);
                    // Emits a single null so that onCompleted fires, which is where the view is
                    // told the wallpaper was set.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        myView.showSetWallpaper();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    @Override
    public void print(final Pattern pattern, final boolean useTempress) {
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // With useTempress, a PNG is written to a new temp file from an SVG render when
                // the pattern has one, otherwise from the decoded art URI.
                if (useTempress) {
                    printFile = File.createTempFile("print", ".png");
                    Bitmap bitmap = pattern.isHasSvg() ? app.util.AppHelper.renderSvgBitmap(context, pattern, -1, false) : BitmapUtils.decodeFromUri(context, pattern.getArtUri(), null);
                    FileOutputStream out = new FileOutputStream(printFile);
                    try {
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        IOUtils.closeQuietly(out);
                    }
                } else {
                    // Otherwise the file comes from exportPattern with its extra flag set to true.
                    printFile = Utils.exportPattern(context, pattern, true);
                }
                // Stored in the field before returning so that dispose() can remove it later.
                return printFile;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        myView.setLoadingIndicator(false, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        myView.setLoadingIndicator(false, false);
                    }

                    @Override
                    public void onNext(File file) {
                        PrintHelper printHelper = new PrintHelper(context);
                        // SCALE_MODE_FIT scales the whole image to fit the page, keeping its
                        // aspect ratio.
                        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                        // The saved file is decoded again on the main thread and then handed to
                        // the system print flow, with the app name as the job name.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                        printHelper.printBitmap(context.getString(R.string.app_name), bitmap);
                    }
                });
    }
}
