/*
 * Runnable that stores up to four payloads, a failure object and a flag, and chooses its action
 * from kind when run. Kind 0 submits feedback synchronously and then posts UI tasks for success or
 * failure; kind 2 passes its values to HttpUtil.a; kinds 1, 3 and 4 pass stored load-event
 * arguments to static methods of media event dispatchers; every other kind calls a on the first
 * payload. Fields are typed Object, so the values given to a constructor must match the casts of
 * the chosen branch, or run throws ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.widget.Button;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import app.env.AppEnvironment;
import app.net.ActivityUtils;
import app.support.CacheFileNames;
import com.ixtafen.feedback.view.FeedbackAnimView;
import com.fineboost.sdk.dataacqu.utils.HttpUtil;
import app.feedback.FeedbackState;

import java.io.IOException;
import java.util.Map;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object payload;
	public final Object secondPayload;
	public final Object thirdPayload;
	public final Object fourthPayload;
	/**
	 * An IOException for the event kinds, an HttpUtil.CallBack for kind 2, and the submit Button
	 * for kind 0.
	 */
	public final Object failure;
	public final boolean flag;
	
	public DispatchRunnable(Object payload, Object secondPayload, Object thirdPayload, Object fourthPayload, IOException failure, boolean flag, int kind) {
		this.kind = kind;
		this.payload = payload;
		this.secondPayload = secondPayload;
		this.thirdPayload = thirdPayload;
		this.fourthPayload = fourthPayload;
		this.failure = failure;
		this.flag = flag;
	}
	
	/**
	 * Fixes kind 2 and keeps the callback in failure, where run reads it back.
	 */
	public DispatchRunnable(String firstValue, String secondValue, Map values, String fourthValue, boolean flag, HttpUtil.CallBack callBack) {
		this.kind = 2;
		this.payload = firstValue;
		this.secondPayload = secondValue;
		this.thirdPayload = values;
		this.fourthPayload = fourthValue;
		this.flag = flag;
		this.failure = callBack;
	}
	
	/**
	 * Fixes kind 0; payload is the state, and the other slots hold the context, animation view,
	 * completion callback and button.
	 */
	public DispatchRunnable(FeedbackState state, boolean flag, Context context, FeedbackAnimView animView, Runnable callback, Button button) {
		this.kind = 0;
		this.payload = state;
		this.flag = flag;
		this.secondPayload = context;
		this.thirdPayload = animView;
		this.fourthPayload = callback;
		this.failure = button;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				boolean flag = this.flag;
				Context context = (Context) secondPayload;
				FeedbackAnimView animView = (FeedbackAnimView) thirdPayload;
				Runnable callback = (Runnable) fourthPayload;
				FeedbackState state = (FeedbackState) payload;
				CacheFileNames executor = state.cacheNames;
				try {
					// Blocks until the send returns; on true the shared data is cleared before a
					// task with the state, view and callback is posted.
					boolean success = ActivityUtils.sendFeedback(state.httpHolder, state.info, flag, AppEnvironment.get(context).options);
					if (success) {
						FeedbackGlobals.sharedState.data = null;
						executor.post(new app.coloring.ui.DispatchRunnable((Object) state, (Object) animView, (Object) callback, 12));
						return;
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				// Reached when the send returned false or threw IOException: one task gets the
				// view and context at once, and another gets the button and view 1200 ms later
				// through the executor's handler.
				executor.post(new app.dispatch2.DispatchRunnable(9, animView, context));
				Runnable task = new app.dispatch2.DispatchRunnable(10, (Button) this.failure, animView);
				executor.handler.postDelayed(task, 1200);
				return;
			}
			case 1: {
				IOException failure = (IOException) this.failure;
				boolean flag = this.flag;
				// Kinds 1, 3 and 4 differ only in which library's types the stored values are cast
				// to.
				MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher) this.payload, (MediaSourceEventListener) this.secondPayload, (LoadEventInfo) this.thirdPayload, (MediaLoadData) this.fourthPayload, failure, flag);
				return;
			}
			case 2: {
				boolean flag = this.flag;
				HttpUtil.CallBack callback = (HttpUtil.CallBack) this.failure;
				HttpUtil.a((String) this.payload, (String) this.secondPayload, (Map) this.thirdPayload, (String) this.fourthPayload, flag, callback);
				return;
			}
			case 3: {
				IOException failure = (IOException) this.failure;
				boolean flag = this.flag;
				com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.b((com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.payload, (com.google.android.exoplayer2.source.MediaSourceEventListener) this.secondPayload, (com.google.android.exoplayer2.source.LoadEventInfo) this.thirdPayload, (com.google.android.exoplayer2.source.MediaLoadData) this.fourthPayload, failure, flag);
				return;
			}
			case 4: {
				IOException failure = (IOException) this.failure;
				boolean flag = this.flag;
				io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.a((io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.payload, (io.bidmachine.media3.exoplayer.source.MediaSourceEventListener) this.secondPayload, (io.bidmachine.media3.exoplayer.source.LoadEventInfo) this.thirdPayload, (io.bidmachine.media3.exoplayer.source.MediaLoadData) this.fourthPayload, failure, flag);
				return;
			}
			// Any kind outside 0 to 4 takes this branch.
			default: {
				IOException failure = (IOException) this.failure;
				boolean flag = this.flag;
				((com.adsurge.adn.k.z_2.a_2) this.payload).a((Pair) this.secondPayload, (com.adsurge.adn.q.p_2) this.thirdPayload, (com.adsurge.adn.q.s_2) this.fourthPayload, failure, flag);
				return;
			}
		}
	}
}
