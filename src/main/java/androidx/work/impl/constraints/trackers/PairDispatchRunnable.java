/*
 * Defers a two-argument call until run: the constructor captures a kind and two objects, and run
 * casts both to the types that kind expects and calls the matching routine. Most kinds just
 * forward to a static helper. Kind 0 notifies each listener in a list of a tracker's current
 * state, kind 14 scrolls an icon indicator, and kind 2 switches the sync engine to a new user. A
 * pair that does not match the casts for its kind makes run throw ClassCastException.
 */
package androidx.work.impl.constraints.trackers;

import com.google.firebase.firestore.FirebaseFirestoreException;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.WorkForegroundRunnable_2;
import androidx.work.impl.utils.futures.SettableFuture;

import auth.FirestoreUser;

import firestore.core.SyncEngine;
import firestore.core.TextureApplyListener;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.ixtafen.widget.IconPageIndicator;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.bolts.Task;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.imagepipeline.core.PriorityThreadFactory_2;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.gms.tasks.TaskCompletionSource;

import collection.OrderedSet;

import local.SyncStartTask;
import local.TransactionRunner;
import store.LocalStore;

import model.DocumentKeys;

import mutation.Mutation;
import batch.MutationBatch;

import remote.RemoteStore;

import app.colors.Helpers;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

public final class PairDispatchRunnable implements Runnable {
  /**
   * Selects which branch run takes; it is set once, in the constructor.
   */
  public final int kind;

  /**
   * Operands for the chosen call. Their types depend on kind, and kinds 3 and 21 pass them to
   * their helper in reversed order, second before first.
   */
  public final Object first;

  public final Object second;

  public PairDispatchRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    Object first = this.first;
    Object second = this.second;
    switch (this.kind) {
      // Any kind with no case of its own, including negatives and values above 28, lands here and
      // treats the pair as an AudioTrack and a ConditionVariable.
      default:
        DefaultAudioSink.a((AudioTrack) first, (ConditionVariable) second);
        return;
      // Kinds 1, 3 to 13 and 15 to 28 each cast the pair to one helper's parameter types, call
      // that static method and return.
      case 28:
        AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) first, (String) second);
        return;
      case 27:
        PriorityThreadFactory_2.a((PriorityThreadFactory) first, (Runnable) second);
        return;
      case 26:
        // The fully qualified name selects the Bolts TaskCompletionSource, which is distinct from
        // the imported Play services one that kind 2 fails.
        Task.Companion.f((ScheduledFuture) first, (com.facebook.bolts.TaskCompletionSource) second);
        return;
      case 25:
        OnDeviceProcessingManager.a((String) first, (AppEvent) second);
        return;
      case 24:
        InAppPurchaseBillingClientWrapper.a((InAppPurchaseBillingClientWrapper) first, (Runnable) second);
        return;
      case 23:
        ViewIndexer.a((String) first, (ViewIndexer) second);
        return;
      case 22:
        ViewIndexer.b((ViewIndexer) first, (TimerTask) second);
        return;
      case 21:
        CodelessLoggingEventListener.a((Bundle) second, (String) first);
        return;
      case 20:
        AppEventsLoggerImpl.Companion.a((Context) first, (AppEventsLoggerImpl) second);
        return;
      case 19:
        AppEventQueue.d((AccessTokenAppIdPair) first, (SessionEventsState) second);
        return;
      case 18:
        AppEventQueue.b((AccessTokenAppIdPair) first, (AppEvent) second);
        return;
      case 17:
        ProgressOutputStream.a((GraphRequestBatch.OnProgressCallback) first, (ProgressOutputStream) second);
        return;
      case 16:
        GraphRequest.Companion.b((ArrayList)first, (GraphRequestBatch) second);
        return;
      case 15:
        AccessTokenManager.b((AccessTokenManager) first, (AccessToken.AccessTokenRefreshCallback) second);
        return;
      case 14: {
        // Center the selected icon horizontally, then clear the pending scroll
        IconPageIndicator indicator = (IconPageIndicator) first;
        View view = (View) second;
        // The scroll target is the view's left edge minus half the spare width. For example, a
        // view at left 300 with width 100 in an indicator 500 wide gives 300 - (500 - 100) / 2 =
        // 100. After that scroll the view spans 200 to 300, so its center is 250, the indicator's
        // middle. Integer division drops any odd half pixel.
        indicator.smoothScrollTo(view.getLeft() - (indicator.getWidth() - view.getWidth()) / 2, 0);
        indicator.pendingSelection = null;
        return;
      }
      case 13:
        AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) first, (AppLovinAd) second);
        return;
      case 12:
        com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) first, (AppLovinNativeAdImpl) second);
        return;
      case 11:
        com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) first, (AppLovinAd) second);
        return;
      case 10:
        com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) first, (WebView) second);
        return;
      case 9:
        com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) first, (MotionEvent) second);
        return;
      case 8:
        AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) first, (n2_2) second);
        return;
      case 7:
        AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) first, (Long) second);
        return;
      case 6:
        ApsAdViewWebBridge.a((ApsAdViewWebBridge) first, (String) second);
        return;
      case 5:
        ApsAdViewImpl.e((ApsAdViewImpl) first, (String) second);
        return;
      case 4:
        ActivityHandler.g((ActivityHandler) first, (AdjustConfig) second);
        return;
      case 3:
        ActivityHandler.U((AdjustThirdPartySharing) second, (ActivityHandler) first);
        return;
      case 2: {
        // Handles a credential change: cancels pending-write waiters, switches the local store to the new user
        // and restarts the remote streams
        TextureApplyListener client = (TextureApplyListener) first;
        // Every later step goes through client.syncEngine, so this assertion must pass before any
        // of them runs.
        Helpers.hardAssert(client.syncEngine != null, "SyncEngine not yet initialized");
        FirestoreUser user = (FirestoreUser) second;
        Logger2.log("FirestoreClient", "Credential changed. Current user: %s", 1, user.uid);
        SyncEngine syncEngine = client.syncEngine;
        // Equality is checked before the assignment, so the user-switch block runs only for a
        // different user. A repeated credential for the same user skips that block but still
        // reaches the network restart check below.
        boolean userChanged = !syncEngine.currentUser.equals(user);
        syncEngine.currentUser = user;
        if (userChanged) {
          HashMap pendingWritesCallbacks = syncEngine.pendingWritesCallbacks;
          Iterator entries = pendingWritesCallbacks.entrySet().iterator();
          while (entries.hasNext()) {
            for (TaskCompletionSource source : (List<TaskCompletionSource>) ((Map.Entry) entries.next()).getValue()) {
              // Every waiter in every list is failed with CANCELLED, and then the map is emptied.
              source.setException(new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                  FirebaseFirestoreException.Code.CANCELLED));
            }
          }
          pendingWritesCallbacks.clear();
          LocalStore localStore = syncEngine.localStore;
          // The batches are read before changeUser, so the previous user's queued mutations still
          // count toward the changed keys.
          List oldBatches = localStore.batchQueue.getAllMutationBatches();
          localStore.changeUser(user);
          SyncStartTask startIndexManager = new SyncStartTask(localStore, 0);
          TransactionRunner persistence = localStore.persistence;
          // The index manager and then the mutation queue start in separate transactions after the
          // switch. newBatches is read only afterwards, so it reflects the new user's queue.
          persistence.runTransaction("Start IndexManager", startIndexManager);
          persistence.runTransaction("Start MutationQueue", new SyncStartTask(localStore, 1));
          List newBatches = localStore.batchQueue.getAllMutationBatches();
          OrderedSet changedKeys = DocumentKeys.emptyKeySet;
          // Keys from both batch lists go into one set. For example, old batches on A and B plus
          // new ones on C yield keys A, B and C, so documents written under either user are looked
          // up again.
          for (Iterator batchLists = Arrays.asList(new List[] { oldBatches, newBatches }).iterator(); batchLists.hasNext();) {
            List batches = (List) batchLists.next();
            Iterator batchIterator = batches.iterator();
            while (batchIterator.hasNext()) {
              for (Mutation mutation : (List<Mutation>) ((MutationBatch) batchIterator.next()).mutations) {
                changedKeys = changedKeys.insert(mutation.key);
              }
            }
          }
          // Documents for all collected keys are fetched from the local store and passed on as
          // changed, with null as the second argument.
          syncEngine.onDocumentsChanged(localStore.documents.getDocuments(changedKeys), null);
        }
        RemoteStore remoteStore = syncEngine.remoteStore;
        // Streams restart only when the network is enabled, and this check runs whether or not the
        // user changed.
        if (remoteStore.networkEnabled) {
          Logger2.log("RemoteStore", "Restarting streams for new credential.", 1);
          remoteStore.restartNetwork();
        }
        return;
      }
      case 1:
        WorkForegroundRunnable_2.a((WorkForegroundRunnable) first, (SettableFuture) second);
        return;
      case 0:
        // Kind 0 breaks out to the listener loop after the switch instead of returning.
        break;
    } 
    // Kind 0: first is a list of listeners and second is the tracker. mCurrentState is read once
    // per listener, and an empty list notifies no one.
    for (Object listener : (List) first) {
      ((ConstraintListener) listener).onConstraintChanged(((ConstraintTracker) second).mCurrentState);
    }
  }
}
