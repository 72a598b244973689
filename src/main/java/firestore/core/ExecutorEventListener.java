package firestore.core;

import api.ErrorCallback;
import api.EventListener2;
import app.coloring.ui.DispatchRunnable;

import java.util.concurrent.Executor;

/**
 * This class wraps another listener in a Executor. Events are delivered to the executor.
 */
public final class ExecutorEventListener implements EventListener2 {

  public final Executor executor;
  public final EventListener2 listener;
  public volatile boolean cancelled = false;

  /**
   * Creates a new ExecutorEventListener.
   *
   * @param executor the executor to run listener on.
   * @param listener the listener to wrap.
   */
  public ExecutorEventListener(androidx.media3.exoplayer.offline.a_2 executor, EventListener2 listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public void onEvent(final Object value, final ErrorCallback error) {
      // The listener runs on the executor, so this call can return before the listener runs. With
      // a multi-threaded executor, events can reach the listener concurrently.
      executor.execute(new DispatchRunnable(this, value, error, 20));
  }
}
