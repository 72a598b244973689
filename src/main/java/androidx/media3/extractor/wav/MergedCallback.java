/*
 * Packs many unrelated callback roles into one class; the int kind, fixed at construction, picks
 * which behaviour a multi-branch method runs. One instance can serve as a WAV extractors factory,
 * a mapping function, a task continuation, an ad execution or revenue listener, a settings reader
 * or a window insets listener. Methods with a single behaviour ignore kind. A kind not named in a
 * switch falls to that switch's default branch, so a wrong kind runs the default instead of
 * failing.
 */
package androidx.media3.extractor.wav;

import app.util.AppHelper;

import iteration.ArrayIteratorSource;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.c;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.work.impl.model.WorkSpec;

import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.aps_inmobi_adapter.ApsInMobiAdapter;
import com.applovin.impl.h5_2;
import com.applovin.impl.k3_2;
import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.sdk.l;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.u3_2;
import com.applovin.impl.y2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.CommentActivity;
import com.ixtafen.color.CreationFragment;
import com.ixtafen.color.FollowActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.realm.RealmResults;

import app.colors.FeedbackPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import util.functional.ResultFunction;

import app.model.UserInfo;

import observables.CachedSingle;

import results.TaskResult;

import resultimpl.TaskResultImpl;

public final class MergedCallback implements ExtractorsFactory, Function, ArrayIteratorSource, Continuation, FeedbackPresenter, ApsAsyncUtil.ApsExecutionListener, l.d, s3_2.b_2, MaxAdRevenueListener, OnApplyWindowInsetsListener, ResultFunction {
    // Selects which callback behaviour this instance performs
    public final int kind;

    @Override
    public final Object transformLong(Object obj) {
        // Casting to Long means any other boxed type throws ClassCastException, while null passes
        // on as a null Long.
        return u3_2.b((Long) obj);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return c.b(this, enabled);
    }

    /**
     * Kind cannot change later, so an instance keeps one behaviour for its whole life.
     */
    public MergedCallback(int i) {
        this.kind = i;
    }

    // Function and ResultFunction both name apply(Object): kinds 27 to 29 are the ResultFunction ones.
    @Override
    public final Object apply(Object obj) {
        return this.kind >= 27 ? call_2(obj) : apply_2(obj);
    }

    /**
     * Serves kinds below 27. Kind 1 maps a List through the WorkSpec mapper; each other case casts
     * its argument to h5_2 and passes it to a static helper. Any kind not listed, such as 0 or 23,
     * ends up in the default y2.x call.
     */
    public final Object apply_2(Object obj) {
        switch (this.kind) {
            case 1:
                return WorkSpec.WORK_INFO_MAPPER.apply((List) obj);
            case 7:
                return k3_2.h((h5_2) obj);
            case 8:
                return b_2.J((h5_2) obj);
            case 9:
                return b_2.t((h5_2) obj);
            case 10:
                return b_2.z((h5_2) obj);
            case 11:
                return b_2.N((h5_2) obj);
            case 12:
                return b_2.D((h5_2) obj);
            case 13:
                return b_2.u((h5_2) obj);
            case 17:
                return AppLovinNativeAdImpl.t((h5_2) obj);
            case 19:
                return y2.t((h5_2) obj);
            case 20:
                return y2.u((h5_2) obj);
            case 21:
                return y2.y((h5_2) obj);
            case 22:
                return y2.v((h5_2) obj);
            default:
                return y2.x((h5_2) obj);
        }
    }

    /**
     * Serves kind 27 and up: 27 reports whether the Realm query has finished loading, 28 copies
     * the results, and every higher kind parses a JSON string into users.
     */
    public final Object call_2(Object obj) {
        switch (this.kind) {
            case 27:
                RealmResults realmResults = (RealmResults) obj;
                boolean visible = CreationFragment.visible;
                return realmResults.isLoaded();
            case 28:
                RealmResults realmResults2 = (RealmResults) obj;
                boolean visible2 = CreationFragment.visible;
                ArrayList arrayList = new ArrayList();
                // Copies into a plain ArrayList, so the CachedSingle holds that list rather than
                // the RealmResults object itself.
                arrayList.addAll(realmResults2);
                return new CachedSingle(arrayList);
            default:
                String str = (String) obj;
                int i = FollowActivity.DEFAULT_TYPE;
                // Stays as the shared immutable empty list when parsing throws JSONException, for
                // example for "abc", which is not a JSON array; callers must not add to it.
                List list = Collections.EMPTY_LIST;
                try {
                    list = UserInfo.fromJsonArray(new JSONArray(str));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return list;
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return WavExtractor.a();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return c.a(this, uri, map);
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        boolean active = BaseActivity.active;
        // The true flag is passed the same for every ad, and the ad is reported without being
        // inspected.
        AppHelper.reportAdRevenue(maxAd, true);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return c.c(this, factory);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // On success, the result is cast to TaskResultImpl and its value becomes a new completed
        // task, so any other TaskResult type throws ClassCastException. A failed task becomes a
        // failed task carrying the same exception.
        return task.isSuccessful() ? Tasks.forResult(((TaskResultImpl) ((TaskResult) task.getResult())).value) : Tasks.forException(task.getException());
    }

    @Override
    public final void onValue(Object obj) {
        String str = (String) obj;
    }

    @Override
    public final void onSchedule(Exception exc) {
    }

    @Override // com.amazon.aps.shared.util.ApsAsyncUtil.ApsExecutionListener
    public final void onExecutionCompleted(ApsResult apsResult, Object obj) {
        // Kind 5 casts the extra argument to String for ApsInMobiAdapter.c; every other kind
        // passes it to d without a cast.
        switch (this.kind) {
            case 5:
                ApsInMobiAdapter.c(apsResult, (String) obj);
                return;
            default:
                ApsInMobiAdapter.d(apsResult, obj);
                return;
        }
    }

    @Override
    public final String getSettingValue(ContentResolver contentResolver, String str) {
        // Kind 14 reads the System table, 15 the Secure table and any other kind the Global table;
        // each returns null when the name is not set there.
        switch (this.kind) {
            case 14:
                return Settings.System.getString(contentResolver, str);
            case 15:
                return Settings.Secure.getString(contentResolver, str);
            default:
                return Settings.Global.getString(contentResolver, str);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 25:
                boolean active = BaseActivity.active;
                // Pads all four sides by the system bar insets; returning CONSUMED keeps the
                // insets from reaching the view's children.
                Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            default:
                int requestCode = CommentActivity.requestCode;
                Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets insets3 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime());
                // Example: a 48 px navigation bar and a 900 px keyboard give a bottom padding of
                // 900; with the keyboard hidden its inset is 0, so the padding is 48.
                int i2 = insets2.bottom;
                int i3 = insets3.bottom;
                // The keyboard inset replaces the system bar inset while it is shown
                if (i3 > 0) {
                    i2 = i3;
                }
                view.setPadding(insets2.left, insets2.top, insets2.right, i2);
                return WindowInsetsCompat.CONSUMED;
        }
    }
}
