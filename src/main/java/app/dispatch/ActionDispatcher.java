/*
 * Packs many one-method callbacks into one class. Each instance holds a type code, a target and an
 * argument, all set at construction. Whichever callback interface the instance is handed to
 * forwards those two values, plus the callback's own parameters, to the matching handler. Where an
 * interface serves more than one purpose, the type code picks the branch, and methods with a
 * single use ignore it. The casts of target and argument only hold for the interface an instance
 * was built for, and an unmatched type code falls into the default branch of the switch.
 */
package app.dispatch;

import app.coloring.ui.SaveFileSubscriber;
import app.coloring.ui.SeriesPatternClickHandler;
import app.color.ui.ArtworkRecord;
import app.ads.results.BidTokenCache;
import app.reactive.Observable2;
import com.ixtafen.color.widget.ContextMenu.MenuAction;
import app.util.AppHelper;
import rx.android.schedulers.AndroidSchedulers;
import async.ActionListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Trace;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.applovin.impl.h5_2;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.chartboost.sdk.events.ShowEvent;
import com.chartboost.sdk.impl.a2_2;
import com.chartboost.sdk.impl.k0;
import com.chartboost.sdk.impl.r2_2;
import com.chartboost.sdk.impl.vj;
import com.ixtafen.color.App;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.page.PageFragment;
import com.ixtafen.color.series.SeriesFragment;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.color.share.ShareFragment;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.inapp.incolor.R;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.safedk.android.utils.Logger;

import io.realm.Realm;
import io.realm.ImportFlag;

import java.util.List;

import rx.schedulers.Schedulers;


public final class ActionDispatcher implements com.ixtafen.color.widget.ContextMenu.OnMenuItemClickListener, n4.e, Realm.Transaction, PopupMenu.OnMenuItemClickListener, vj.b_2, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, ApsAsyncUtil.ApsReturnRunnable, ApsInitializationListener, Function, OnUserEarnedRewardListener, MolocoBidTokenListener {
    /**
     * Second captured value, usually the payload. Its runtime type depends on type, and the casts
     * below throw ClassCastException if it does not match.
     */
    public final Object argument;
    /**
     * First captured value, usually the object the callback acts on or the first argument of the
     * static handler.
     */
    public final Object target;
    /**
     * Branch selector. The switches here name 0, 3, 5, 8, 10 to 19, 21 and 27, and every other
     * value reaches a default branch.
     */
    public final int type;

    /**
     * The order is type, then target, then argument. Swapping the two objects only fails later, at
     * the cast inside the callback.
     */
    public ActionDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Starts the activity unless the intent is null, in which case it returns without error. The
     * log line is written before the null check, so it appears even when nothing starts.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override // com.chartboost.sdk.impl.vj.b_2
    public void a() {
        // Type 8 forwards a show event, and any other type takes the second pairing.
        switch (this.type) {
            case 8:
                a2_2.a((a2_2) this.target, (ShowEvent) this.argument);
                return;
            default:
                k0.a((k0) this.target, (r2_2) this.argument);
                return;
        }
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Ignores type. The function's input becomes the third argument of the static call, after
        // the captured target and motion event.
        return com.applovin.impl.sdk.ad.b_2.x((com.applovin.impl.sdk.ad.b_2) this.target, (MotionEvent) this.argument, (h5_2) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The adapter hands in the completer, and the captured target and argument go with it to
        // the helper, whose return value becomes the future's debug tag.
        return CoroutineAdapterKt.a((ActionListener) this.target, this.argument, completer);
    }

    @Override // com.ixtafen.color.widget.ContextMenu.OnMenuItemClickListener
    public void onAction(MenuAction menuAction, int i) {
        // Type 0 handles the page screen's context menu and every other type the series screen's.
        // Both branches share one ordinal map: 0 opens sharing, 1 copies the pattern, 4 saves it
        // to a file, and other ordinals do nothing.
        switch (this.type) {
            case 0:
                PageClickHandler pageClickHandler = (PageClickHandler) this.target;
                // getClass() here only forces an early NullPointerException if the handler is
                // null.
                pageClickHandler.getClass();
                int ordinal = menuAction.ordinal();
                Pattern pattern = (Pattern) this.argument;
                PageFragment pageFragment = pageClickHandler.fragment;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 4) {
                            BidTokenCache bidTokenCache = pageFragment.presenter;
                            // The detached copy is what travels to the io thread, since a live
                            // Realm object may only be read on the thread whose Realm produced it.
                            Pattern pattern2 = (Pattern) pageFragment.realm.copyFromRealm(pattern);
                            bidTokenCache.getClass();
                            App app = App.instance;
                            // The export runs on the io scheduler, and its file is delivered on
                            // the main thread, where the subscriber reacts to it.
                            Observable2.<java.io.File>create(new PatternSaveTask(app, pattern2, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveFileSubscriber(app));
                            return;
                        }
                        return;
                    }
                    // The copy is made in the page fragment's Realm, and the EventTask receives
                    // the menu position i along with the pattern.
                    com.ixtafen.color.util.Utils.copyPattern((Realm) pageFragment.realm, pattern, new EventTask(pageClickHandler, i, pattern, 0));
                    return;
                }
                ShareActivity.show(pageFragment.getActivity(), pattern);
                return;
            default:
                SeriesPatternClickHandler seriesPatternClickHandler = (SeriesPatternClickHandler) this.target;
                seriesPatternClickHandler.getClass();
                int ordinal2 = menuAction.ordinal();
                Pattern pattern3 = (Pattern) this.argument;
                SeriesFragment seriesFragment = seriesPatternClickHandler.fragment;
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 == 4) {
                            com.ixtafen.color.series.SeriesPresenter seriesPresenter = seriesFragment.presenter;
                            Pattern pattern4 = (Pattern) seriesFragment.realm.copyFromRealm(pattern3);
                            seriesPresenter.getClass();
                            App app2 = App.instance;
                            // Same save as the page branch but with PatternSaveTask mode 1, which
                            // exports exactly as mode 0 does.
                            Observable2.<java.io.File>create(new PatternSaveTask(app2, pattern4, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveFileSubscriber(app2));
                            return;
                        }
                        return;
                    }
                    com.ixtafen.color.util.Utils.copyPattern(seriesFragment.realm, pattern3, new EventTask(seriesPatternClickHandler, i, pattern3, 1));
                    return;
                }
                ShareActivity.show(seriesFragment.getActivity(), pattern3);
                return;
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        switch (this.type) {
            // Type 3 stores the brush string on the share screen's artwork record.
            case 3:
                ((ShareFragment) this.target).artwork.setUnlockBrushes((String) this.argument);
                return;
            // Type 5 inserts the record or overwrites the stored one with the same primary key.
            case 5:
                ((Realm) this.target).copyToRealmOrUpdate((ArtworkRecord) this.argument);
                return;
            default:
                Iterable iterable = (Iterable) ((List) this.argument);
                // An empty flag array copies the list with Realm's default import behavior. Unlike
                // type 5, this path inserts rather than updates.
                ImportFlag[] m_2VarArr = new ImportFlag[0];
                ((Realm) this.target).copyToRealm(iterable, m_2VarArr);
                return;
        }
    }

    @Override // n4.e
    public Object create(n4.c cVar) {
        String str = (String) this.target;
        n4.b_2 b_2Var = (n4.b_2) this.argument;
        // endSection runs in finally, so the trace section named by target is closed even when the
        // wrapped create throws. Begin and end must stay paired on the same thread.
        try {
            Trace.beginSection(str);
            return b_2Var.f.create(cVar);
        } finally {
            Trace.endSection();
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Type 21 passes an int array as the second value, and any other type passes a String.
        // Either one goes to the selector's static along with the track group and the caller's int
        // array.
        switch (this.type) {
            case 21:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.target, (int[]) this.argument, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, (String) this.argument, i, trackGroup, iArr);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Each case pairs the captured event time with one payload kind and reaches the listener
        // obj through a collector static. Type 12 and any uncased value fall to the default, which
        // expects TrackSelectionParameters.
        switch (this.type) {
            case 10:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.argument, (AnalyticsListener) obj);
                return;
            case 11:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument, (AnalyticsListener) obj);
                return;
            case 13:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument, (AnalyticsListener) obj);
                return;
            case 14:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (Metadata) this.argument, (AnalyticsListener) obj);
                return;
            case 15:
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.target, (Tracks) this.argument, (AnalyticsListener) obj);
                return;
            case 16:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.target, (List) this.argument, (AnalyticsListener) obj);
                return;
            case 17:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument, (AnalyticsListener) obj);
                return;
            case 18:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.target, (VideoSize) this.argument, (AnalyticsListener) obj);
                return;
            case 19:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // Ignores type. It passes the captured collector and player, the listener and the
        // accumulated flag set through to the static.
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) this.target, (Player) this.argument, (AnalyticsListener) obj, flagSet);
    }

    @Override // com.moloco.sdk.publisher.MolocoBidTokenListener
    public void onBidTokenResult(String str, MolocoAdError.ErrorType errorType) {
        // Forwards the token string and error type together with the captured adapter and signal
        // listener. Type is ignored.
        MolocoMediationAdapter.h((MolocoMediationAdapter) this.target, (MaxSignalCollectionListener) this.argument, str, errorType);
    }

    @Override // com.amazon.aps.ads.listeners.ApsInitializationListener
    public void onInitializationCompleted(ApsInitializationStatus apsInitializationStatus) {
        // The captured config and the original listener go along with the status.
        Aps.b((ApsInitConfig) this.target, (ApsInitializationListener) this.argument, apsInitializationStatus);
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Every branch reads post.key or the post itself, so argument must be a Post and target
        // the View whose context and resources are used.
        int itemId = menuItem.getItemId();
        View view = (View) this.target;
        Post post = (Post) this.argument;
        if (itemId == R.id.share) {
            Resources resources = view.getResources();
            // Sends the post's share link as plain text through a system chooser titled with the
            // share string.
            Intent type = new Intent("android.intent.action.SEND").setType("text/plain");
            safeStartActivity(view.getContext(), Intent.createChooser(type.putExtra("android.intent.extra.TEXT", AppHelper.getShareLink(post.key)), resources.getString(R.string.share)));
        } else if (itemId == R.id.report) {
            com.ixtafen.color.util.Utils.handleReport(view.getContext(), post.key, null);
        } else if (itemId == R.id.block) {
            com.ixtafen.color.util.Utils.showBlockDialog(view.getContext(), post);
        }
        // Returns true for every item, including ids matched by no branch, so the popup treats
        // each click as handled.
        return true;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Type 27 uses the ad manager adapter and any other type the plain adapter. The String
        // argument is passed alongside the reward.
        switch (this.type) {
            case 27:
                GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) this.target, (String) this.argument, rewardItem);
                return;
            default:
                GoogleMediationAdapter.a((GoogleMediationAdapter) this.target, (String) this.argument, rewardItem);
                return;
        }
    }

    @Override // com.amazon.aps.shared.util.ApsAsyncUtil.ApsReturnRunnable
    public Object run() {
        // The roles are reversed here: the Context sits in argument and the String in target.
        return Aps.c((Context) this.argument, (String) this.target);
    }
}
