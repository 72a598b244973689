/*
 * Runs one job picked by an integer type, casting the delegate, target and argument fields to the
 * objects that job needs. Jobs include sending a report with backoff, reposting this runnable
 * under a wrapper, writing a value locally and to the server, delivering service, call and state
 * events, opening a transport socket, advancing ejection trackers, running a cancellable callable,
 * and stepping a header fling. Any type outside 0 to 14 falls to the fling job. Callers must pair
 * each type with matching objects, or run throws ClassCastException.
 */
package app.task;

import app.executor.TaskQueue;

import app.repo.AuthSubmitListener;
import app.repo.ExistingValue;
import app.repo.SyncRepository;
import app.repo.WriteCompletion;

import app.common.ActivityTask;
import app.common.FillListener;
import app.common.ListenerHolder;

import app.nodes.DialogClickListener;

import app.collect.ActionRunnable;
import app.collect.ListBuilder;
import app.collect.ListCursor;

import android.content.ComponentName;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.rpc.CallFrame;
import app.rpc.CallStatus;
import app.rpc.CallStatusException;
import app.rpc.ChannelSupport;
import app.rpc.ConnectivityState;
import app.rpc.Headers;
import app.rpc.Picker;
import app.rpc.ScheduledTask;
import app.rpc.SerialContext;
import app.rpc.SslInfo;
import app.rpc.WorkColumnInfo;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.messaging.MixedTaskHandler;

import app.channel.CallObserver;
import app.channel.ChannelImpl;
import app.channel.ChannelStateTracker;
import app.channel.LbHelper;
import app.channel.PendingCall;
import app.channel.SecurityKeys;
import app.channel.StateListener;
import app.callstate.ThreadFactories;

import app.session.ClientTransport;
import app.session.ClosedSource;
import net.lorralin.FrameHandler;
import app.session.MultiTaskHandler;
import app.session.SinkBridge;
import app.session.TlsUpgrader;

import net.lorralin.FeedbackData;
import net.lorralin.Http2ErrorCode;

import app.runnables.CallbackRunnable;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import app.detection.AddressTracker;
import app.detection.DetectionConfig;
import app.detection.DocumentKey;
import app.detection.EjectionRule;
import app.detection.TrackerMap;

import app.core.CancelSignal;
import app.core.TypedHolder;
import app.wrapper.TaggedHolder;
import app.ads.results.BidTokenCache;
import app.values.ActivityUtils;
import app.storage.TransactionRunner;
import app.dispatch.Dispatcher;
import app.reference.TouchHandler;
import app.reference.WriteReference;
import app.binding.ServiceBinder;
import app.builders.AttributesBuilder;
import app.scrolling.HeaderScrollBehavior;
import app.reports.ReportRecord;

import okio.BufferedSource;
import okio.Okio;

import app.guards.BitmapUtils;

// Runnable whose work is chosen by type; the other fields hold the objects that work uses.
public final class TaskRunnable implements Runnable {

  public final int type;
  public final Object target;
  public final Object argument;
  public final Object delegate;

  /**
   * Builds type 14 with a null target, so that case skips its cancel check and runs the callable.
   */
  public TaskRunnable(MultiTaskHandler d, Callable obj) {
    this.type = 14; this.target = null; this.argument = d; this.delegate = obj;
  }

  /**
   * Parameters do not follow field order: d becomes delegate, obj target and arg argument.
   */
  public TaskRunnable(Object d, Object obj, Object arg, int type) {
    this.type = type; this.delegate = d; this.target = obj; this.argument = arg;
  }

  @Override
  public void run() {
    switch (type) {
      // Sends a report, then sleeps for the backoff delay.
      case 0: {
            ReportUploader obj = (ReportUploader) delegate;
            ReportRecord response = (ReportRecord) target;

            // Sends first, then blocks this thread for the delay, so consecutive runs on one
            // thread are spaced apart.
            obj.sendReport(response, (TaskCompletionSource) argument);

            // Resets the counter.
            ((AtomicInteger) obj.feedbackData.counter).set(0);

            // Calculate how long to wait by exponentially backing off based on the backoff power
            double baseDelay = 60000.0 / obj.ratePerMinute;
            // e.g. ratePerMinute 10 gives 6000 ms; with base 2 and backoffStep 3 that becomes
            // 48000 ms, capped at one hour.
            double delay = baseDelay * Math.pow(obj.base, obj.backoffStep());
            double backoffDelay = Math.min(
              delay,
              3600000.0 // MAX_BACKOFF_MS
            );

            // Two decimals in seconds with the US locale, so the separator is a dot: 48000 ms
            // prints 48.00.
            String formattedDelay =
                String.format(Locale.US, "%.2f", backoffDelay / 1000.0);
            String message = "Delay for: " + formattedDelay + " s for report: " + response.reportId;
            // Level 3 is Log.DEBUG, so the message is written only when that tag allows debug
            // output.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
              Log.d("FirebaseCrashlytics", message, null);
            }

            try {
              // Fractional milliseconds are truncated by the cast.
              Thread.sleep((long) backoffDelay);
            } catch (InterruptedException e) {
            }
        return;
      }

      // Cases 1 and 2 hand the queue this runnable wrapped with the numbers 2 and 3; this object's
      // own type stays unchanged.
      case 1:
        ((TaskQueue) target).post(
            new TypedHolder(this, 2));
        return;
      case 2:
        ((TaskQueue) target).post(
            new TaggedHolder(this, 3));
        return;

      // Writes a value at the reference's path and sends it to the server.
      case 3: {
        TouchHandler op = (WriteReference) delegate;
        SyncRepository store = op.repo;
        // argument must be a ListenerHolder whose listener is the completion callback handed to
        // the server write.
        FillListener onComplete = (FillListener) ((ListenerHolder) argument).listener;

        BidTokenCache logger = store.operationLogger;
        if (logger.isEnabled()) {
          logger.logError("set: " + op.path, null);
        }

        BidTokenCache l = store.dataLogger;
        DialogClickListener value = (DialogClickListener) target;
        if (l.isEnabled()) {
          l.logError("set: " + op.path + " " + value, null);
        }

        // Values from the repository's time source resolve the new value against the node stored
        // at the path.
        HashMap<String, Object> affectedTree =
            ActivityUtils.generateValues(store.timeSource);
        DialogClickListener existing =
            store.tree.computeCompleteNode(op.path, new ArrayList<>());

        DialogClickListener newValue =
            ActivityUtils.resolveValues(value, new ExistingValue(existing), affectedTree);

        // Each write takes the current id and advances the counter, e.g. id 7 is used and the next
        // write gets 8; the same id goes to the local write and its server completion.
        long writeId = store.nextWriteId;
        store.nextWriteId = writeId + 1L;
        MixedTaskHandler h = store.tree;
        ActivityTask.hardAssert(
            "We shouldn't be persisting non-visible writes.",
            true);

        AuthSubmitListener f =
            new AuthSubmitListener(h, true, op.path,
                value, writeId, newValue);

        // Applies the write locally and posts the resulting events before the request goes out.
        store.postEvents(((TransactionRunner) h.quaternary).run(f));

        // Sends the unresolved value under action "p" with the path segments; WriteCompletion
        // receives the path, write id and listener for the reply.
        store.writer.put(
            "p",
            op.path.segments(),
            value.toValue(true),
            null,
            new WriteCompletion(
                store, op.path, writeId, onComplete, 1));

        // Then reruns pending work for the path found from this write's path.
        store.runPending(store.findAffectedPath(op.path));

        return;
      }

      // Cases 4 and 5 mirror 1 and 2 on a Dispatcher, wrapping this runnable with 4 and 6.
      case 4:
        ((Dispatcher) target).post(
            new TypedHolder(this, 4));
        return;
      case 5:
        ((Dispatcher) target).post(
            new TaggedHolder(this, 6));
        return;

      // target is the connected component and argument its binder.
      case 6: {
        ComponentName component = (ComponentName) target;
        IBinder arg = (IBinder) argument;
        ((ServiceBinder) delegate).onConnected(component, arg);
        return;
      }

      // toString for this type describes argument, not the scheduled target.
      case 7:
        ((SerialContext) delegate).execute(
            (ScheduledTask) target);
        return;

      // The frame and headers go straight to the pending call's listener.
      case 8:
        ((PendingCall) delegate).listener
            .deliver((CallFrame) target,
                (Headers) argument);
        return;

      // The close status and trailing headers go straight to the observer's listener.
      case 9:
        ((CallObserver) delegate).listener.onClose(
            (CallStatus) target, (Headers) argument);
        return;

      // Runs the callback now, or queues it until the state changes.
      case 10: {
        ChannelImpl channel = (ChannelImpl) delegate;
        ChannelStateTracker serializer = channel.serializer;
        Runnable runnable = (Runnable) target;
        Executor executor = channel.executor;
        ConnectivityState targetState = (ConnectivityState) argument;
        // The checks run before anything is queued, so a null callback, executor or state fails
        // with that label.
        BitmapUtils.checkNotNull(runnable, "callback");
        BitmapUtils.checkNotNull(executor, "executor");
        BitmapUtils.checkNotNull(targetState, "source");
        StateListener job = new StateListener((CallbackRunnable) runnable, executor);
        // Compared by identity; a listener pairing the callback with the executor is built either
        // way but stored only when queued.
        if (serializer.current != targetState) {
          executor.execute((CallbackRunnable) runnable);
        } else {
          ((ArrayList<StateListener>) serializer.pending).add(job);
        }
        return;
      }

      // Applies a new picker, unless another helper has taken over.
      case 11: {
        LbHelper b = (LbHelper) delegate;
        ChannelImpl channel = b.channel;
        // Identity check against the channel's active helper, so updates from a replaced helper
        // are dropped.
        if (b == channel.activeHolder) {
          Picker p = ((Picker) target);
          channel.picker = p;
          channel.observer.updatePicker(p);
          ConnectivityState state = ((ConnectivityState) argument);
          // The picker is installed even for SHUTDOWN, but the log line and state move are
          // skipped.
          if (state != ConnectivityState.SHUTDOWN) {
            channel.logger.log(
                2,
                "Entering {0} state with picker: {1}", state, p);
            channel.serializer.moveTo(state);
          }
        }
        return;
      }

      // Opens the transport's socket, upgrading it to TLS when configured.
      case 12: {
        // Waits for the latch before touching the socket; an interrupt ends the wait early and the
        // flag is set again.
        try {
          ((CountDownLatch) target).await();
        } catch (InterruptedException ignored) {
          Thread.currentThread().interrupt();
        }
        SSLSession session = null;
        // Starts from a buffered closed source, so the finally block has a source even if
        // connecting fails.
        BufferedSource source = Okio.buffer(new ClosedSource());
        try {
          Socket socket;
          // Without a proxy it connects straight to the address; with one, only an
          // InetSocketAddress proxy is accepted and any other type fails with an unavailable
          // status.
          if (((ClientTransport) delegate).proxiedAddress == null) {
            socket = ((ClientTransport) delegate).socketFactory.createSocket(((ClientTransport) delegate).address.getAddress(), ((ClientTransport) delegate).address.getPort());
          } else {
            SocketAddress proxyAddress = ((ClientTransport) delegate).proxiedAddress.proxyAddress;
            if (!(proxyAddress instanceof InetSocketAddress)) {
              throw new CallStatusException(
                  CallStatus.unavailable.withDescription("Unsupported SocketAddress implementation " + ((ClientTransport) delegate).proxiedAddress.proxyAddress.getClass()));
            }
            socket = ClientTransport.createProxySocket((ClientTransport) delegate, ((ClientTransport) delegate).proxiedAddress.targetAddress, (InetSocketAddress) proxyAddress, ((ClientTransport) delegate).proxiedAddress.username, ((ClientTransport) delegate).proxiedAddress.password);
          }
          if (((ClientTransport) delegate).sslSocketFactory != null) {
            String authority = ((ClientTransport) delegate).authority;
            URI uri = ThreadFactories.parseAuthority(authority);
            // The TLS host is the authority's parsed host, or the raw authority when parsing
            // yields no host.
            SSLSocket sslSocket = TlsUpgrader.upgrade(((ClientTransport) delegate).sslSocketFactory, socket, uri.getHost() != null ? uri.getHost() : authority, ((ClientTransport) delegate).port(), ((ClientTransport) delegate).tlsSpec);
            socket = sslSocket;
            session = sslSocket.getSession();
          }
          // Disables Nagle's algorithm so small frames go out without waiting.
          socket.setTcpNoDelay(true);
          source = Okio.buffer(Okio.source(socket));
          ((SinkBridge) argument)
              .connect(Okio.sink(socket), socket);
          // Copies the existing attributes and adds both socket addresses, the SSL session, and a
          // security level of privacy-and-integrity with TLS or none without it.
          AttributesBuilder builder = new AttributesBuilder(((ClientTransport) delegate).attributes);
          builder.set(ChannelSupport.remoteAddressKey, socket.getRemoteSocketAddress());
          builder.set(ChannelSupport.localAddressKey, socket.getLocalSocketAddress());
          builder.set(ChannelSupport.sslSessionKey, session);
          builder.set(SecurityKeys.securityLevelKey, session == null ? WorkColumnInfo.NONE : WorkColumnInfo.PRIVACY_AND_INTEGRITY);
          ((ClientTransport) delegate).attributes = builder.build();
        } catch (CallStatusException e) {
          ((ClientTransport) delegate).closeWithError(0, Http2ErrorCode.INTERNAL_ERROR, e.status);
          // A status error closes the transport with an internal HTTP/2 error and that status;
          // other exceptions go to onException, and both return early.
          return;
        } catch (Exception e) {
          ((ClientTransport) delegate).onException(e);
          return;
        } finally {
          // The frame handler reads from whatever source was opened, on every path.
          ((ClientTransport) delegate).clientFrameHandler = new FrameHandler(((ClientTransport) delegate),
              new FeedbackData(source));
        }
        // Reached only after a successful connect, since both catch blocks return.
        synchronized (((ClientTransport) delegate).lock) {
          if (session != null) {
            new SslInfo(session);
          }
        }
        return;
      }

      // Starts a new detection interval and un-ejects trackers whose ejection has run out.
      case 13: {
        DocumentKey c = (DocumentKey) delegate;
        // One timestamp serves both the rules and the un-eject check below.
        c.timestamp = c.clock.read();

        // Reset the inactive counters, then swap them with the active ones.
        for (AddressTracker key : ((DocumentKey) delegate).trackers.entries.values()) {
          // Each tracker's inactive counter is cleared and swapped in as active, so the new
          // interval counts from zero while the last interval's counts stay readable as inactive.
          com.moloco.sdk.internal.error.api.PaintCallbackRelay statsStore = key.inactiveCounter;
          ((AtomicLong) statsStore.successCount).set(0L);
          ((AtomicLong) statsStore.failureCount).set(0L);

            com.moloco.sdk.internal.error.api.PaintCallbackRelay temp = key.activeCounter;
            key.activeCounter = key.inactiveCounter;
            key.inactiveCounter = temp;

        }
        DetectionConfig callbacksHolder = (DetectionConfig) target;
        ChannelSupport eagAgg = (ChannelSupport) argument;
        // Build the rules enabled by the config
        ListBuilder callbacks = ActionRunnable.builder();
        // Each settings block present adds one rule, so zero, one or two rules run; 1 is passed
        // for the primary settings and 0 for the secondary.
        if (callbacksHolder.primarySettings != null) {
          callbacks.add(
              new EjectionRule(callbacksHolder, eagAgg, 1));
        }
        if (callbacksHolder.secondarySettings != null) {
          callbacks.add(
              new EjectionRule(callbacksHolder, eagAgg, 0));
        }

        // Apply the rules
        ListCursor it = callbacks.build().listIterator(0);
        while (it.hasNext()) {
          EjectionRule cb = (EjectionRule) it.next();
          cb.apply(
              ((DocumentKey) delegate).trackers, ((DocumentKey) delegate).timestamp);
        }

        {
          TrackerMap e = ((DocumentKey) delegate).trackers;
          Long j = ((DocumentKey) delegate).timestamp;
          for (AddressTracker bucket : e.entries.values()) {
            if (!bucket.isEjected()) {
              // Trackers that are not ejected step their multiplier down.
              int error = bucket.ejectionMultiplier;
              // Decrements but stops at zero, e.g. 3 becomes 2 and 0 stays 0.
              bucket.ejectionMultiplier = error == 0 ? 0 : error - 1;
            }
            // Ejected trackers are released once their ejection time has passed.
            if (bucket.isEjected()) {
              long now = j;
              // The ejection lasts base time times the multiplier, capped at the larger of base
              // and max: with base 30 s, max 300 s and multiplier 4, a tracker ejected at t is
              // released after t plus 120 s; multiplier 20 hits the 300 s cap.
              long max = Math.max(
                  bucket.config.baseEjectionTime.longValue(),
                  bucket.config.maxEjectionTime.longValue());
              long ejectedAt =
                  bucket.ejectionTime;
              if (now >
                  Math.min(bucket.config.baseEjectionTime.longValue() *
                      bucket.ejectionMultiplier, max) + ejectedAt) {
                bucket.unEject();
              }
            }
          }
        }
        return;
      }
      // Runs the callable unless cancelled and hands its outcome to the task.
      case 14: {
        MultiTaskHandler src = (MultiTaskHandler) argument;
        TypedHolder arg = (TypedHolder) target;

        // A present, cancelled signal cancels the task without calling the callable.
        if (arg != null && ((CancelSignal) arg.value).isCancelled()) {
          src.cancelTask();
        } else {
          // A CancellationException from the callable cancels the task instead of failing it;
          // other exceptions become the task error.
          try {
            Object result =
                ((Callable) delegate).call();
            src.setTaskResult(result);
          } catch (CancellationException e) {
            src.cancelTask();
          } catch (Exception e) {
            src.setTaskError(e);
          }
        }
        return;
      }
      // Continues the header fling, or finishes it once the scroller stops.
      default: {
      View arg = (View) argument;
      // Nothing happens when the view is null or the behavior has no scroller.
      if (arg != null) {
      HeaderScrollBehavior header = (HeaderScrollBehavior) delegate;
      if (header.scroller != null) {
      // computeScrollOffset advances the scroller's position and returns false once the fling is
      // over.
      boolean finished = !header.scroller.computeScrollOffset();
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;

      if (!finished) {
        // Moves the header to the scroller's current y before the next frame is requested.
        header.scrollTo(coordinatorLayout, arg, header.scroller.getCurrY());
        // Post ourselves so that we run on the animation loop.
        arg.postOnAnimation(this);
      } else {
        // Scrolling has finished.
        AppBarLayout layout = (AppBarLayout) arg;
        // The behavior's own fling end: it snaps to a child if needed, then with lift-on-scroll
        // sets the lifted state from the first scrolling child.
        com.google.android.material.appbar.AppBarFling.onFlingFinished(header, coordinatorLayout, layout);
      }
      }
    }
    return;
    }
    }
  }

  @Override
  public String toString() {
    // Type 7 describes its argument, which must be a Runnable here, plus a synchronization-context
    // note; other types use the default form.
    switch (type) {
      case 7:
        return ((Runnable) argument).toString() + "(scheduled in SynchronizationContext)";
    }
    return super.toString();
  }
}
