/*
 * Holds one int, one target object and a kind code in a single callback that implements several
 * unrelated interfaces: a Realm success callback, an accessibility command, media player listener
 * events, a Play services continuation and lazy suppliers. Each interface method casts target to
 * the type it needs. In a, get and invoke, kind picks the helper to call, and any kind not listed
 * falls to the default branch. The creator must match the target type to both the kind and the
 * interface that will be called, or the cast fails at run time.
 */
package app.util;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import checks.Checks;
import logging.Logger2;
import deferred.ValueSupplier;
import auth.TokenResult;
import batch.MutationBatch;
import com.adsurge.adn.k.A_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;

import credentials.AuthTokenProvider;

import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.tracking.EventTrackerImpl;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import prefs.PrefsUtil;

import store.BatchQueue;
import store.DocumentsView;
import store.LocalStore;

// Message passing adapter
public final class DispatchAdapter
		implements
		io.realm.Realm.Transaction.OnSuccess,
		AccessibilityViewCommand,
		ListenerSet.Event,
		Continuation,
		ValueSupplier,
		LazyValue,
		io.bidmachine.media3.common.util.ListenerSet.Event,
		com.adsurge.adn.d.p_2.a_2 {

	public final int kind;
	public final int value;
	public final Object target;

	public DispatchAdapter(int value, Object target, int kind) {
		this.kind = kind;
		this.value = value;
		this.target = target;
	}

	/**
	 * Sets the same fields as the other constructor, with value and target taken in swapped order.
	 */
	public DispatchAdapter(Object target, int value, int kind) {
		this.kind = kind;
		this.target = target;
		this.value = value;
	}

	@Override
    public void a(Object actual) {
		// Kind 10 uses the second helper; every other kind, not only 0, uses the first.
		switch (this.kind) {
			case 0:
			default:
				com.adsurge.adn.k.n_2.a((A_2) this.target, this.value, (com.adsurge.adn.a.y_2.c) actual);
				return;
			case 10:
				com.adsurge.adn.k.n_2.a((com.adsurge.adn.a.p_2) this.target, this.value,
						(com.adsurge.adn.a.y_2.c) actual);
				return;
		}
    }

	@Override
    public Object get() {
		// Kind 6 and kind 5 have their own branches; every other kind builds an event-tracker
		// value from the BMError target.
		switch (this.kind) {
			case 0:
			default:
				return EventTrackerImpl.b(this.value, (BMError) this.target);

			case 6:
				return VisibilityTrackerImpl.a(this.value, (String) this.target);

			// Kind 5 rejects a mutation batch. The batch whose id is value must exist, or
			// checkState fails. The batch is removed from the queue and from the overlays, and
			// then the documents for its keys are recalculated and returned.
			case 5:
				LocalStore store = (LocalStore) this.target;
				BatchQueue queue = store.batchQueue;
				int batchId = this.value;
				MutationBatch batch = queue.getBatch(batchId);
				Checks.checkState(batch != null, "Attempt to reject nonexistent batch!");
				store.batchQueue.removeBatch(batch);
				store.batchQueue.verify();
				store.overlays.removeForBatch(batchId);
				DocumentsView documents = store.documents;
				// Recalculation runs after both removals, so it works from state that no longer
				// holds this batch.
				documents.recalculate(documents.cache.getAll(batch.getKeys()));
				return store.documents.getDocuments(batch.getKeys());
		}
    }

	@Override // androidx.media3.common.util.ListenerSet$Event
    public void invoke(Object actual) {
		// Kinds 2 and 3 go to the androidx player helpers; kind 7 and every unlisted kind go to
		// the io.bidmachine copies.
		switch (this.kind) {
			case 0:
			default:
				io.bidmachine.media3.common.SimpleBasePlayer.I((io.bidmachine.media3.common.MediaItem) this.target,
						this.value, (io.bidmachine.media3.common.Player.Listener) actual);
				return;
			case 2:
				SimpleBasePlayer.B((MediaItem) this.target, this.value, (Player.Listener) actual);
				return;
			case 3:
				SimpleBasePlayer.W((SimpleBasePlayer.State) this.target, this.value, (Player.Listener) actual);
				return;
			case 7:
				io.bidmachine.media3.common.SimpleBasePlayer.a(
						(io.bidmachine.media3.common.SimpleBasePlayer.State) this.target, this.value,
						(io.bidmachine.media3.common.Player.Listener) actual);
				return;
		}
    }

	@Override
    public void onSuccess() {
		// When target is null nothing is stored. Otherwise value is stored as its decimal string,
		// so 42 becomes "42".
		Context context = (Context) this.target;
		if (context != null) {
			String string = this.value + "";
			PrefsUtil.putTimestamp(context, string);
		}
    }

	@Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
		int y = SideSheetBehavior.y;
		((SideSheetBehavior) this.target).e(this.value);
		return true;
    }

	@Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
		Object obj;
		AuthTokenProvider provider = (AuthTokenProvider) this.target;
		int counter = this.value;
				synchronized (provider) {
					// value holds the provider's token counter from when the request started. If
					// the counter has moved since, the task's result is dropped and a fresh
					// getToken call is returned instead.
					if (counter != provider.tokenCounter) {
						Logger2.debug("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
						obj = provider.getToken();
					} else if (task.isSuccessful()) {
						// A successful task has its token string wrapped in a completed task; a
						// failed task has its exception passed on as a failed task.
						obj = Tasks.forResult(((TokenResult) task.getResult()).token);
					} else {
						obj = Tasks.forException(task.getException());
					}
				}
		return obj;
    }
}
