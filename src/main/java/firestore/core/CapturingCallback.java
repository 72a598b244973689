/*
 * Bundles a receiver and three captured arguments so one class can act as the callback for many
 * unrelated listener, transaction and factory interfaces. Each interface method casts the four
 * final fields to the types its own use expects, so an instance works only through the interface
 * it was built for; another method would fail its casts on non-null fields of other types. Most
 * methods pass the fields, plus their own arguments, to a static helper. The rest do the work
 * inline: saving a new drawing as a pattern inside a Realm transaction, finishing that save,
 * delivering the first user to a task, building a service from a component container, and turning
 * text into a background observable.
 */
package firestore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;

import app.colors.Helpers;
import app.colors.TaskQueue;
import app.colors.ValueListener;
import auth.FirestoreUser;
import bitmap.BitmapUtils;
import com.amazon.aps.bidder.listeners.ApsBidderSDKInitializationListener;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps_inmobi_adapter.ApsInMobiAdapter;
import com.applovin.impl.j2_2;
import com.applovin.impl.k0;
import com.applovin.impl.r2_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.ixtafen.color.ai.GeneratingActivity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.data.Pattern;
import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentKey;
import containers.ScopedContainer;
import app.share.PatternTransaction;
import deps.Dependency;
import app.core.AppInstance;
import app.util.AppConfig;
import app.util.AppHelper;
import app.reactive.Observable2;
import services.AppService;
import util.functional.ResultFunction;
import util.functional.SingleArgAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public final class CapturingCallback implements ValueListener, ApsAsyncUtil.ApsReturnRunnable, com.applovin.impl.s4_2.b_2, com.applovin.impl.d.b_2, UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.applovin.impl.sdk.d.a_2, com.applovin.impl.sdk.c.c_2, PlatformServiceClient.CompletedListener, Continuation, ComponentFactory, ResultFunction, com.adsurge.adn.s.c.h.a_2, io.realm.Realm.Transaction, io.realm.Realm.Transaction.OnSuccess {
    /**
     * What each captured value holds depends on the method the instance is made for; that method's
     * casts show it.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public final Object receiver;

    /**
     * Arguments map in order: the first to receiver, the next three to arg1, arg2 and arg3.
     */
    public CapturingCallback(Object obj, Object obj2, Object obj3, Object obj4) {
        this.receiver = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
    }

    @Override
    public List a(int i, com.adsurge.adn.a.B_2 item, int[] array) {
        // Forwards the captured fields with the receiver first and the callback's own arguments
        // last; every other forwarding method below follows the same order.
        return com.adsurge.adn.s.c.a((com.adsurge.adn.s.c.d) receiver, (String) arg1, (int[]) arg2, (Point) arg3, i, item, array);
    }

    @Override
    public void a(Activity activity) {
        com.applovin.impl.l.b((r2_2) receiver,
                (com.applovin.impl.n_2) arg1, (com.applovin.impl.o_2) arg2,
                (com.applovin.impl.sdk.k) arg3,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public void a(j2_2 item, r2_2 row) {
        com.applovin.impl.l.c((com.applovin.impl.l) receiver,
                (com.applovin.impl.sdk.k) arg1, (com.applovin.impl.n_2) arg2,
                (com.applovin.impl.o_2) arg3, item, row);
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b_2 ad, String str) {
        com.applovin.impl.sdk.d.a((com.applovin.impl.sdk.d) receiver, (com.applovin.impl.sdk.d.a_2) arg1, (com.applovin.impl.sdk.c.a_2) arg2, (com.applovin.impl.u_2) arg3, ad,
                str);
    }

    @Override
    public void a(com.applovin.impl.sdk.ad.b_2 ad) {
        AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) receiver,
                (AppLovinAdLoadListener) arg1, (JSONObject) arg2,
                (com.applovin.impl.u_2) arg3, ad);
    }

    /**
     * Runs inside a Realm write transaction: arg1 is a one-element Pattern array, arg2 the drawn
     * art, arg3 the index bitmap, and the receiver activity is used when creating the new files.
     */
    @Override
    public void execute(io.realm.Realm realm) {
        Bitmap art = (Bitmap) arg2;
        Bitmap index = (Bitmap) arg3;
        DrawActivity activity = (DrawActivity) receiver;
        Pattern pattern = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
        ((Pattern[]) arg1)[0] = pattern;
        long currentTimeMillis = System.currentTimeMillis();
        pattern.setCreatedAt(currentTimeMillis);
        pattern.setUpdatedAt(currentTimeMillis);
        pattern.setBookId(-1);
        pattern.setAccessFlag(1);
        pattern.setUnlock(true);
        // The name uses a second, separate UUID cut to its first 18 characters, e.g.
        // draw-1b4e28ba-2fa1-11d2.
        pattern.setName("draw-" + UUID.randomUUID().toString().substring(0, 18));
        // An IOException from any file step is printed and skips the remaining steps, but the
        // pattern is still written below with only the URIs set before the failure.
        try {
            File artFile = AppHelper.createFile(activity, "draw");
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            try (FileOutputStream out = new FileOutputStream(artFile)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                art.compress(format, 100, out);
            }
            pattern.setArtUri(Uri.fromFile(artFile).toString());
            File thumbFile = AppHelper.createFile(activity, "draw");
            // Scale the longer side down to the thumbnail size, keeping the aspect ratio.
            float ratio = (float) art.getWidth() / art.getHeight();
            int width;
            int height;
            // A square image takes this branch. Example with a thumbnail size of 256: art 1000x500
            // gives ratio 2.0 and a 256x128 thumbnail; art 400x800 gives ratio 0.5 and 128x256;
            // the int casts truncate fractions.
            if (ratio >= 1.0F) {
                width = AppConfig.thumbnailSize;
                height = (int) (width / ratio);
            } else {
                height = AppConfig.thumbnailSize;
                width = (int) (height * ratio);
            }
            try (FileOutputStream out = new FileOutputStream(thumbFile)) {
                Bitmap.createScaledBitmap(art, width, height, true).compress(format, 100, out);
            }
            pattern.setThumbUri(Uri.fromFile(thumbFile).toString());
            pattern.setSnapshotPath(thumbFile.getAbsolutePath());
            File paintFile = AppHelper.createFile(activity, "draw");
            Bitmap paint = BitmapUtils.createBitmap(art.getWidth(), art.getHeight(), Bitmap.Config.ARGB_8888);
            // -1 is the ARGB int 0xFFFFFFFF, so the blank paint layer is opaque white at the art's
            // full size.
            paint.eraseColor(-1);
            try (FileOutputStream out = new FileOutputStream(paintFile)) {
                paint.compress(format, 100, out);
            }
            pattern.setPaintPath(paintFile.getAbsolutePath());
            // Recycled only after the thumbnail and the paint layer have read its pixels and size.
            art.recycle();
            File indexFile = AppHelper.createFile(activity, "draw");
            try (FileOutputStream out = new FileOutputStream(indexFile)) {
                index.compress(format, 100, out);
            }
            index.recycle();
            pattern.setIndexUri(Uri.fromFile(indexFile).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        realm.copyToRealmOrUpdate(pattern);
    }

    /**
     * Runs the work with the receiver activity, the three captured strings in order and the input
     * text; subscribeOn moves the callable onto the IO scheduler once the observable is
     * subscribed.
     */
    @Override
    public Object apply(Object obj) {
        String text = (String) obj;
        GeneratingActivity activity = (GeneratingActivity) receiver;
        String str = (String) this.arg2;
        String str2 = (String) this.arg3;
        String str1 = (String) this.arg1;
        return Observable2.fromCallable(new com.google.firebase.messaging.B_2(activity, str1, str, str2, text, 1)).subscribeOn(Schedulers.io());
    }

    @Override
    public void completed(Bundle bundle) {
        LoginManager.c((String) this.receiver, (LoginLogger) this.arg1, (LoginStatusCallback) this.arg2, (String) this.arg3, bundle);
    }

    /**
     * The four captured fields are component keys for qualified executors, passed in order as
     * three Executors and, from arg3, a ScheduledExecutorService; swapping keys would hand the
     * service the wrong executor.
     */
    @Override
    public Object create(ComponentContainer container) {
        ScopedContainer scoped = (ScopedContainer) container;
        return new AppService((AppInstance) scoped.get(AppInstance.class),
                scoped.getProvider(Dependency.class),
                (Executor) scoped.getQualified((ComponentKey) receiver),
                (Executor) scoped.getQualified((ComponentKey) arg1),
                (Executor) scoped.getQualified((ComponentKey) arg2),
                (ScheduledExecutorService) scoped.getQualified((ComponentKey) arg3));
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        com.applovin.impl.privacy.cmp.a_2.g((com.applovin.impl.privacy.cmp.a_2) receiver, (com.applovin.impl.privacy.cmp.a_2.a_3) arg1,
                (FormError) arg2, (k0) arg3, consentForm);
    }

    /**
     * Runs after the save transaction commits: receiver is the pattern, arg1 the Realm, arg2 an
     * action, arg3 the activity. The cached snapshot is evicted and a follow-up transaction runs
     * synchronously before the action is called and the coloring screen opens, so both see the
     * updated pattern.
     */
    @Override
    public void onSuccess() {
        Pattern pattern = (Pattern) receiver;
        pattern.evictSnapshot();
        ((io.realm.Realm) arg1).executeTransaction(new PatternTransaction(pattern, 7));
        ((SingleArgAction) arg2).call(pattern);
        Pattern pattern2 = pattern;
        ColorActivity.show((Activity) arg3, pattern2);
    }

    @Override
    public void onValue(Object obj) {
        TextureApplyListener textureApplyListener = (TextureApplyListener) receiver;
        FirestoreUser firestoreUser = (FirestoreUser) obj;
        // compareAndSet lets exactly one call, even across threads, fulfil the task; e.g. values
        // u1 then u2 make u1 the task result and queue u2 on arg3.
        if (((AtomicBoolean) arg1).compareAndSet(false, true)) {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) arg2;
            // The task must not already be complete from elsewhere, or the assertion fails.
            Helpers.hardAssert(!taskCompletionSource.getTask().isComplete(), "Already fulfilled first user task");
            taskCompletionSource.setResult(firestoreUser);
            return;
        }
        ((TaskQueue) arg3).enqueue(new androidx.work.impl.constraints.trackers.PairDispatchRunnable(2, textureApplyListener, firestoreUser));
    }

    @Override
    public Object run() {
        return ApsInMobiAdapter.b((ApsInMobiAdapter) this.receiver,
                (Context) this.arg1, (String) this.arg2,
                (ApsBidderSDKInitializationListener) this.arg3);
    }

    @Override
    public Object then(Task task) {
        return ConfigFetchHandler.b((ConfigFetchHandler) this.receiver,
                (Task) this.arg1, (Task) this.arg2, (Date) this.arg3, task);
    }
}
