/*
 * Bundles many small jobs into one Runnable whose integer kind picks the branch run() takes, with
 * payload and target holding that branch's inputs. The constructors fix the kind and the two
 * operands, and run() casts them to the types that kind expects. Kind 20 turns the object into a
 * worker that drains an ordered executor's queue under the queue's lock, recording state changes
 * on the executor and keeping the task in progress in payload. Other kinds deliver results to
 * callbacks, feed socket frames, download a file through a temporary cache file, compare database
 * versions, or notify auth and token observers. Any throwable from a branch is rethrown unchecked,
 * and toString describes kinds 9 and 20 specially.
 */
package app.task2;

import app.database.ListenerHandle;

import app.dispatch.TaskQueue;

import app.socket.SocketConnection;
import app.socket.SocketHost;

import app.tasks.TaskSource;

import app.websocket.SocketError;

import android.app.Activity;

import app.futures.CompletionCallback;

import com.ixtafen.color.DispatchingCallback;
import com.ixtafen.color.AuthStateListener;
import com.ixtafen.color.my.WorkColumnInfo;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.FileDownloader;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.UploadTask;
import com.moloco.sdk.internal.publisher.MergedHelpers;

import coroutines.context.EmptyContext;

import io.realm.exceptions.RealmException;
import io.realm.internal.u_2;
import io.realm.x_2;
import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import app.executor.OrderedExecutor;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import app.messaging.Dispatcher;
import logging.AppLogger;

/**
 * Kind codes 0 to 20 have their own branches in run(); any other value sends payload as a message
 * to a Dispatcher held in target.
 */
public final class DispatchTask implements Runnable {

    // Selects which task this runnable performs.
    public final int inlined;
    /**
     * Mutable because kind 1 replaces it with each next task, and kind 20 stores the runnable
     * currently executing in it and clears it afterward.
     */
    public Object payload;
    /**
     * The object a branch acts on; its cast type depends on the kind, so a kind paired with the
     * wrong target fails with a ClassCastException inside run().
     */
    public final Object target;

    /**
     * General constructor: stores the kind together with payload and target in the order given.
     */
    public DispatchTask(int kind, Object payload, Object target) {
        this.inlined = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target before payload but otherwise stores the same three fields as the general
     * constructor.
     */
    public DispatchTask(int kind, Object target, boolean swapped, Object payload) {
        this.inlined = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 6 task: the task source goes in payload and the error in target, where a null
     * error means success.
     */
    public DispatchTask(TaskSource source, app.database.ErrorInfo error, ListenerHandle handle) {
        this.inlined = 6;
        this.payload = source;
        this.target = error;
    }

    /**
     * Builds a kind 19 token refresh task; the app name must be non-empty, since checkNotEmpty
     * rejects it otherwise, and it is looked up again when the task runs.
     */
    public DispatchTask(app.tokens.TokenRefresher refresher, String appName) {
        this.inlined = 19;
        this.target = refresher;
        this.payload = Preconditions.checkNotEmpty(appName);
    }

    /**
     * Builds a kind 20 worker for the given executor; payload starts null, which toString reads as
     * no runnable running.
     */
    public DispatchTask(OrderedExecutor executor) {
        this.inlined = 20;
        this.target = executor;
    }

    /**
     * Runs the drain loop and, if an Error escapes it, sets the executor state to 1 under the
     * queue lock before rethrowing, so a later worker does not find state 4 and return at once
     * with tasks still queued.
     */
    private final void runSafely() {
        try {
            drainQueue();
            return;
        } catch (Error e) {
            synchronized (((OrderedExecutor) target).queue) {
                ((OrderedExecutor) target).state = 1;
            }
            throw e;
        }
    }

    /**
     * Takes runnables from the executor's queue one at a time and runs them on the calling thread
     * until the queue is empty.
     */
    public void drainQueue() {
        // Becomes 1 once this worker has claimed the executor, so the claim is made only on the
        // first pass through the loop.
        int started = 0;
        // Collects any interrupt seen between tasks, so the flag is cleared before each task and
        // restored once the worker exits.
        boolean interrupted = false;
        try {
            while (true) {
                // Every poll and every state change happens under the queue lock, so code that
                // holds the same lock sees the queue and state change together.
                synchronized (((OrderedExecutor) target).queue) {
                    if (started == 0) {
                        OrderedExecutor executor = (OrderedExecutor) target;
                        // State 4 means another worker already runs this executor, so this one
                        // leaves without touching the queue.
                        if (executor.state == 4) {
                            return;
                        }
                        // Counts how many times a worker has claimed the executor.
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = 1;
                    }
                    // The polled task is kept in payload so toString can report it; an empty queue
                    // returns the executor to state 1, which toString names IDLE, and ends the
                    // worker.
                    if ((payload = (Runnable) ((OrderedExecutor) target).queue.poll()) == null) {
                        ((OrderedExecutor) target).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task so one task's interrupt does
                // not carry into the next, remembering it for the finally block.
                interrupted |= Thread.interrupted();
                // A RuntimeException from a task is logged at SEVERE and the loop moves on to the
                // next task; an Error propagates out to runSafely.
                try {
                    ((Runnable) payload).run();
                } catch (RuntimeException e) {
                    OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) payload, e);
                } finally {
                    // Cleared after each task, whether it threw or not, so toString falls back to
                    // reporting the executor state.
                    payload = null;
                }
            }
        } finally {
            // Re-asserts the interrupt on exit if any was seen, so code further up the stack still
            // observes it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Every branch's throwable reaches the catch at the end of this method and is rethrown
        // unchecked.
        try {
            // Locals shared by single branches: pending is used by kind 3, cause by kind 9 and
            // runs by kind 1.
            String pending = null;
            Throwable cause = null;
            int runs = 0;
            switch (inlined) {
                // Reports collected signals to the listener in payload: a non-empty map is sent as
                // a JSON object string, otherwise the stored error when one exists.
                case 0:
                    {
                        app.support.CacheFileNames collector = (app.support.CacheFileNames) target;
                        HashMap signals = (HashMap) collector.data;
                        int size = signals.size();
                        SignalsListener listener = (SignalsListener) payload;
                        if (size > 0) {
                            listener.onSignalsCollected(new JSONObject(signals).toString());
                        } else {
                            String error = (String) collector.error;
                            // An empty map with no stored error counts as success and is reported
                            // as an empty string, not as a failure.
                            if (error == null) {
                                listener.onSignalsCollected("");
                            } else {
                                listener.onSignalsCollectionFailed(error);
                            }
                        }
                        return;
                    }
                // Runs the task in payload, then keeps pulling further tasks from the queue in
                // target on this same thread.
                case 1:
                    {
                        Throwable failure;
                        while (true) {
                            // A task's throwable goes to the logger and does not stop the loop;
                            // only a throwable from the logger itself ends the worker.
                            try {
                                ((Runnable) payload).run();
                            } catch (Throwable e) {
                                try {
                                    AppLogger.log(EmptyContext.INSTANCE, e);
                                } catch (Throwable handlerError) {
                                    failure = handlerError;
                                    break;
                                }
                            }
                            try {
                                // A null next task means the queue is empty, and the worker simply
                                // returns without touching the worker count.
                                Runnable next = ((TaskQueue) target).nextTask();
                                if (next != null) {
                                    payload = next;
                                    // Hands the worker back to the dispatcher after 16 tasks in a row.
                                    if (++runs < 16) {
                                        continue;
                                    }
                                    // After the sixteenth task the worker asks whether the
                                    // dispatcher should take over; runs is never reset, so when
                                    // the answer is no the same check repeats after every later
                                    // task.
                                    TaskQueue queue = (TaskQueue) target;
                                    if (!app.dispatch.DispatchHelper.isDispatchNeeded(queue.dispatcher, queue)) {
                                        continue;
                                    }
                                    TaskQueue owner = (TaskQueue) target;
                                    // Re-submits this same runnable to the dispatcher and returns,
                                    // so the task now in payload runs on that next dispatch
                                    // instead of here.
                                    app.dispatch.DispatchHelper.dispatch(owner.dispatcher, owner, this);
                                }
                                return;
                            } catch (Throwable e) {
                                failure = e;
                            }
                            break;
                        }
                        // On a failure from the logger or from fetching the next task, the running
                        // worker count is decremented under the queue lock before the failure is
                        // rethrown.
                        TaskQueue queue = (TaskQueue) target;
                        synchronized (queue.lock) {
                            TaskQueue.RUNNING_WORKERS.decrementAndGet(queue);
                        }
                        throw failure;
                    }
                case 2:
                    // Raises a RuntimeException whose message is payload and whose cause is
                    // target.
                    throw new RuntimeException((String) payload, (Throwable) target);
                case 3:
                    {
                        // Handles one incoming text message for an open host, and each such
                        // message resets the host's timeout; a closed host ignores the message.
                        SocketHost host = ((SocketConnection) target).host;
                        if (!host.closed) {
                            host.resetTimeout();
                            app.frames.FrameBuffer buffer = host.frameBuffer;
                            String message = (String) payload;
                            // While a frame buffer exists, the message is appended as the next
                            // frame without any parsing.
                            if (buffer != null) {
                                host.appendFrame(message);
                            } else {
                                // A short numeric message announces the number of frames to follow.
                                parse: {
                                    // Example: "3" makes the host expect three frames and is not
                                    // appended; "0" or "-2" is consumed with no effect; "hello" or
                                    // a seven-character number is taken as a one-frame message and
                                    // appended.
                                    if (message.length() <= 6) {
                                        try {
                                            int parseInt = Integer.parseInt(message);
                                            if (parseInt > 0) {
                                                host.expectFrames(parseInt);
                                            }
                                            break parse;
                                        } catch (NumberFormatException ignored) {}
                                    }
                                    host.expectFrames(1);
                                    pending = message;
                                }
                                // pending is non-null only when the message was not read as a
                                // frame count.
                                if (pending != null) {
                                    host.appendFrame(pending);
                                }
                            }
                        }
                        return;
                    }
                case 4:
                    {
                        // Logs a socket error, with an EOF cause logged as a plain end-of-stream
                        // message without the throwable, and then closes the host.
                        Throwable error = (SocketError) payload;
                        Throwable errorCause = error.getCause();
                        SocketConnection connection = (SocketConnection) target;
                        if (errorCause != null && error.getCause() instanceof EOFException) {
                            connection.host.logger.debug("WebSocket reached EOF.", null);
                        } else {
                            connection.host.logger.debug("WebSocket error.", error);
                        }
                        SocketHost.handleClose(connection.host);
                        return;
                    }
                case 5:
                    ((app.frames.RetryScheduler) target).scheduled = null;
                    ((Runnable) payload).run();
                    return;
                case 6:
                    {
                        // Completes the source's completion with a failure carrying the error
                        // message when target holds an error, or with a null result when it does
                        // not.
                        TaskCompletionSource completion = ((TaskSource) payload).completion;
                        app.database.ErrorInfo error = (app.database.ErrorInfo) target;
                        if (error != null) {
                            completion.setException(new app.database.DatabaseFailure("Firebase Database error: " + error.message));
                        } else {
                            completion.setResult(null);
                        }
                        return;
                    }
                case 7:
                    {
                        Iterator iterator = ((ArrayList) payload).iterator();
                        if (iterator.hasNext()) {
                            app.util.TypeChecks.check(iterator.next());
                            app.support.CacheFileNames collector = (app.support.CacheFileNames) target;
                            if (((app.text.Node) collector.data).isActive()) {
                                Object data = collector.data;
                                throw null;
                            }
                            throw null;
                        }
                        return;
                    }
                case 8:
                    {
                        // Resolves the service version, stores it on the component and then posts
                        // the callback in payload to the main thread handler, whichever way
                        // resolution went.
                        app.ignite.AuthenticationComponent component = (app.ignite.AuthenticationComponent) target;
                        app.version.ServiceVersion version;
                        resolve: {
                            // When disconnected, or when fetching or parsing the version throws,
                            // the fallback version built below is stored instead.
                            if (component.isConnected()) {
                                try {
                                    String json = component.service.version();
                                    version = MergedHelpers.serviceVersion(new JSONObject(json));
                                    break resolve;
                                } catch (Exception e) {
                                    // Failures are reported and logged here but never rethrown, so
                                    // the callback is still posted.
                                    app.errors.ErrorReporter.report(app.errors.ErrorCode.ONE_DT_GENERAL_ERROR, e);
                                    app.logging.LogHelper.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                            "IgniteAuthenticationComponent", e.toString());
                                }
                            }
                            version = new app.version.ServiceVersion(false, "");
                        }
                        component.serviceVersion = version;
                        app.threads.MainThread.handler.post((app.callbacks.PendingCallback) payload);
                        return;
                    }
                case 9:
                    {
                        // Delivers a finished future's outcome to the callback in target, using a
                        // failure read directly from the future when it exposes one, otherwise the
                        // result of getDone.
                        Future future = (Future) payload;
                        boolean exposesFailure = future instanceof app.futureaccess.ExposedFailure;
                        CompletionCallback callback = (CompletionCallback) target;
                        if (exposesFailure) {
                            app.futures.BaseFuture base = (app.futures.BaseFuture) (app.futureaccess.ExposedFailure) future;
                            // Only an InternalFuture whose stored value is a FailureValue yields a
                            // cause here; any other value falls through to getDone.
                            if (base instanceof app.futures.InternalFuture) {
                                Object value = base.value;
                                if (value instanceof app.futures.FailureValue) {
                                    cause = ((app.futures.FailureValue) value).exception;
                                }
                            }
                            if (cause != null) {
                                callback.onFailure(cause);
                                return;
                            }
                        }
                        Object result;
                        try {
                            if (false) {
                                throw (ExecutionException) null;
                            }
                            // An ExecutionException is unwrapped so the callback sees the task's
                            // own failure; any other throwable is passed to onFailure as it is.
                            result = app.core.FutureHelper.getDone(future);
                        } catch (ExecutionException e) {
                            callback.onFailure(e.getCause());
                            return;
                        } catch (Throwable e) {
                            callback.onFailure(e);
                            return;
                        }
                        callback.onSuccess(result);
                        return;
                    }
                // Unregisters the network callback in payload from the monitor's connectivity
                // manager.
                case 10:
                    ((app.connectivity.NetworkMonitor) target).connectivityManager
                            .unregisterNetworkCallback((app.connectivity.ConnectivityCallback) payload);
                    return;
                // Unregisters the broadcast receiver in payload from the monitor's context.
                case 11:
                    ((app.connectivity.NetworkMonitor) target).context
                            .unregisterReceiver((app.connectivity.ConnectivityReceiver) payload);
                    return;
                // Downloads one file described by the request in payload, reports the outcome to
                // the listener and the download queue, and then starts the downloader's next task.
                case 12:
                    {
                        com.ixtafen.service.core.DownloadTask request = (com.ixtafen.service.core.DownloadTask) payload;
                        com.ixtafen.service.core.DownloadCallback listener = request.callback;
                        String url = request.url;
                        String path = request.path;
                        Stack pendingTasks = FileDownloader.pendingTasks;
                        FileDownloader downloader = (FileDownloader) target;
                        app.core.TypedHolder callback = downloader.downloadQueue;
                        WorkColumnInfo info = FileDownloader.createDownloadInfo(url, path);
                        // A stopped downloader only drops the URL from the running set and does
                        // not start another task.
                        if (downloader.stopped) {
                            FileDownloader.runningUrls.remove(url);
                        } else {
                            String targetPath = request.path;
                            boolean renamed;
                            download: {
                                Throwable error;
                                failed: {
                                    HttpURLConnection connection = null;
                                    InputStream inputStream = null;
                                    File file;
                                    File cacheFile;
                                    FileOutputStream output = null;
                                    BufferedInputStream input = null;
                                    int downloaded;
                                    byte[] buffer;
                                    int contentLength;
                                    try {
                                        // Timeouts of 8000 ms apply both to connecting and to each
                                        // read.
                                        connection = (HttpURLConnection) new URL(url).openConnection();
                                        connection.setConnectTimeout(8000);
                                        connection.setReadTimeout(8000);
                                        connection.setRequestMethod("GET");
                                        // The content length is -1 when the server does not send
                                        // one, a case the progress code below handles.
                                        contentLength = connection.getContentLength();
                                        inputStream = connection.getInputStream();
                                        app.checks.NullChecks.checkNotNull(targetPath);
                                        // Because any existing target file is deleted here, the
                                        // fallback check at the end finds a file at the path only
                                        // when the failure happened before this point, for example
                                        // while connecting.
                                        if (targetPath != null) {
                                            File existing = new File(targetPath);
                                            if (existing.exists()) {
                                                existing.delete();
                                            }
                                        }
                                        file = new File(targetPath);
                                        // Downloads into a ".cache" file first and renames it when complete.
                                        String cachePath = targetPath + ".cache";
                                        cacheFile = new File(cachePath);
                                        // A leftover .cache file from an earlier attempt is
                                        // deleted before writing starts.
                                        if (cacheFile.exists()) {
                                            cacheFile.delete();
                                        }
                                        output = new FileOutputStream(cachePath);
                                        input = new BufferedInputStream(inputStream);
                                        // Reads in chunks of 262144 bytes, which is 256 KiB.
                                        buffer = new byte[262144];
                                        downloaded = 0;
                                    } catch (Exception e) {
                                        // Any failure during setup closes whatever was opened and
                                        // jumps to the failure path, where renamed becomes false.
                                        error = e;
                                        closeQuietly(connection, output, input, inputStream);
                                        break failed;
                                    }
                                    while (true) {
                                        chunk: {
                                            float ratio;
                                            int finished;
                                            try {
                                                // A read of -1 marks the end of the stream and
                                                // leaves the chunk block to close the streams and
                                                // rename the file.
                                                int read = input.read(buffer);
                                                if (read == -1) {
                                                    break chunk;
                                                }
                                                output.write(buffer, 0, read);
                                                downloaded += read;
                                                long total = contentLength;
                                                long done = downloaded;
                                                // ratio is done / total. For a
                                                // 1000-byte body, after 250 bytes it is 0.25, and it
                                                // reaches 1.0 at the end. With an unknown length
                                                // (-1) it is negative.
                                                ratio = (float) done / total;
                                                // 1 when complete or when the length is unknown.
                                                finished = total != done && total != -1L ? 0 : 1;
                                            } catch (Exception e) {
                                                error = e;
                                                break;
                                            }
                                            // Progress is reported only while the download is
                                            // unfinished and the length is known, so the final
                                            // chunk and bodies of unknown length send no progress.
                                            if (listener != null && finished == 0) {
                                                try {
                                                    String taskUrl = request.url;
                                                    Stack queued = FileDownloader.pendingTasks;
                                                    WorkColumnInfo progressInfo = FileDownloader.createDownloadInfo(taskUrl, request.path);
                                                    app.support.ColorStopReader status = new app.support.ColorStopReader();
                                                    status.count = 1;
                                                    // Each progress step sends the listener a status
                                                    // whose count is 1 and passes the ratio to the
                                                    // download queue.
                                                    listener.onResult(progressInfo, status);
                                                    callback.reportProgress(progressInfo, ratio);
                                                } catch (Exception e) {
                                                    error = e;
                                                    break;
                                                }
                                            }
                                            continue;
                                        }
                                        // On completion the streams are closed and the .cache file
                                        // is renamed over the target; renamed records whether that
                                        // rename succeeded.
                                        try {
                                            output.close();
                                            input.close();
                                            inputStream.close();
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            renamed = cacheFile.renameTo(file);
                                            break download;
                                        } catch (Exception e) {
                                            error = e;
                                        }
                                        break;
                                    }
                                    // Reached after a read, write or progress failure, or a
                                    // failure while finishing; closes the streams and disconnects.
                                    closeQuietly(connection, output, input, inputStream);
                                }
                                // Every failure path prints the stack trace and counts as not
                                // renamed.
                                error.printStackTrace();
                                renamed = false;
                            }
                            app.support.ColorStopReader result;
                            // A failed download is still reported as success when a file exists at
                            // the target path; only when none exists is a failure result sent.
                            if (renamed) {
                                result = new app.support.ColorStopReader(5, (byte) 0);
                                IxtafenLog.i("\u4e0b\u8f7d\u6587\u4ef6\u6210\u529f:" + request.url);
                            } else if (new File(request.path).exists()) {
                                result = new app.support.ColorStopReader(5, (byte) 0);
                                IxtafenLog.i("\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25\uff0c\u590d\u7528\u7f13\u5b58\u6587\u4ef6:"
                                        + request.url);
                            } else {
                                result = new app.support.ColorStopReader(0, 5, false);
                                IxtafenLog.i("\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25:" + request.url);
                            }
                            // The listener is optional, but the download queue is always told the
                            // result, the URL leaves the running set and the next task is started.
                            if (listener != null) {
                                listener.onResult(info, result);
                            }
                            callback.delegateDownload(info, result);
                            FileDownloader.runningUrls.remove(url);
                            downloader.startNextTask();
                        }
                        return;
                    }
                case 13:
                    {
                        // Encodes two fields of the upload task, makes sure the app instance is
                        // active, and hands both strings with the instance's context to the
                        // callback in payload.
                        UploadTask task = (UploadTask) target;
                        String first = app.colors.AbstractHelper.encodeFirst(task.o);
                        String second = app.colors.AbstractHelper.encodeSecond(task.p);
                        app.core.AppInstance instance = task.k.c.a;
                        instance.ensureActive();
                        ((app.requests.ResultCallback) payload).onResult(instance.context, first, second);
                        return;
                    }
                case 14:
                    ((app.ads.AdPresenter) target).ad.show((Activity) payload);
                    return;
                case 15:
                    {
                        // Calls the success callback once the database reaches the version in
                        // payload: at once when the instance is closed or its current version is
                        // at least the expected one, otherwise after a transaction callback is
                        // registered.
                        x_2 transaction = (x_2) target;
                        boolean closed = transaction.h.isClosed();
                        Realm.Transaction.OnSuccess onSuccess = transaction.e;
                        if (closed) {
                            onSuccess.onSuccess();
                        } else {
                            io.realm.BaseRealm realm = transaction.h;
                            u_2 versionID = realm.sharedRealm.getVersionID();
                            u_2 expected = (u_2) payload;
                            // A null expected version is rejected only for an open instance; a
                            // closed instance succeeds before this check.
                            if (expected == null) {
                                throw new IllegalArgumentException("Version cannot be compared to a null value.");
                            }
                            long current = versionID.b;
                            long other = expected.b;
                            // Example: a current version of 7 against an expected 5 succeeds at
                            // once, while 4 against 5 waits for the registered callback.
                            if (current > other || current >= other) {
                                onSuccess.onSuccess();
                            } else {
                                realm.sharedRealm.realmNotifier.addTransactionCallback(new app.ads.CallbackRunnable(this, 29));
                            }
                        }
                        return;
                    }
                case 16:
                    {
                        // Passes the transaction failure in payload to the error callback, or
                        // throws it wrapped in a RealmException when no callback is set.
                        Realm.Transaction.OnError errorCallback = ((x_2) target).g;
                        Throwable error = (Throwable) payload;
                        if (errorCallback == null) {
                            throw new RealmException("Async transaction failed", error);
                        }
                        ((DispatchingCallback) errorCallback).onError(error);
                        return;
                    }
                case 17:
                    {
                        // Notifies the listener in payload that the auth state of the instance in
                        // target has changed.
                        FirebaseAuth auth = (FirebaseAuth) target;
                        ((AuthStateListener) (app.auth.AuthObserver) payload).onAuthStateChanged(auth);
                        return;
                    }
                case 18:
                    {
                        // Notifies each token observer of the auth instance in payload with the
                        // token snapshot held in target.
                        FirebaseAuth auth = (FirebaseAuth) payload;
                        // The list is copy-on-write, so observers added or removed during this
                        // loop do not affect the current iteration.
                        for (app.tokens.TokenObserver observer : (CopyOnWriteArrayList<app.tokens.TokenObserver>) auth.c) {
                            observer.onIdTokenChanged((app.tokenevents.IdTokenSnapshot) target);
                        }
                        Iterator iterator = auth.b.iterator();
                        if (iterator.hasNext()) {
                            app.util.TypeChecks.check(iterator.next());
                            throw null;
                        }
                        return;
                    }
                case 19:
                    {
                        // Looks the auth instance up again by app name; only when its f field
                        // holds a user does it call f with that user and true and attach a failure
                        // listener that receives this task.
                        FirebaseAuth instance = FirebaseAuth.getInstance(app.core.AppInstance.byName((String) payload));
                        FirebaseUser user = instance.f;
                        if (user != null) {
                            Task task = instance.f(user, true);
                            app.tokens.TokenRefresher.LOG.v("Token refreshing started");
                            task.addOnFailureListener(new app.tokens.RefreshFailureListener(this));
                        }
                        return;
                    }
                case 20:
                    // Drains an ordered executor's queue through runSafely, which resets the
                    // executor state if an Error escapes.
                    runSafely();
                    return;
                default:
                    ((Dispatcher) target).process((app.messaging.Message) payload);
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow always throws by itself; the throw here only marks this path as ending the
            // method.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Kinds 9 and 20 get descriptive strings; every other kind uses Object's default.
        switch (inlined) {
            case 9:
                {
                    // Appends a node holding the callback to the builder's linked list so the
                    // description includes it.
                    app.strings.DescriptionBuilder builder = MergedHelpers.toStringHelper(this);
                    app.text.Node node = new app.text.Node(11);
                    ((app.text.Node) builder.tail).next = node;
                    builder.tail = node;
                    node.value = (CompletionCallback) target;
                    return builder.toString();
                }
            case 20:
                {
                    // While a task runs its description is shown; otherwise the executor state is
                    // named: 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, and any other value "null".
                    Runnable running = (Runnable) payload;
                    String s;
                    if (running != null) {
                        s = "SequentialExecutorWorker{running=" + running + "}";
                    } else {
                        StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                        int state = ((OrderedExecutor) target).state;
                        s = builder.append(state != 1
                                ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                                .append("}").toString();
                    }
                    return s;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Closes the given streams, skipping null ones and ignoring close errors, then disconnects the
     * connection when one was opened.
     */
    private static void closeQuietly(HttpURLConnection connection, Closeable... streams) {
        IOUtils.closeQuietly(streams);
        if (connection != null) {
            connection.disconnect();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
