/*
 * Runs one of many unrelated deferred actions on a single target object, chosen by the integer
 * kind fixed at construction. run() casts target to the type that kind expects, so a mismatched
 * pair fails with a ClassCastException. Callers build an instance with a target and a kind and
 * hand it to a queue or executor; ScarAdFactory, for example, posts kinds 0 and 1 for banner
 * loads. The heavier kinds set up a database repo and restore saved writes, run a blocking
 * websocket handshake and read loop, drain a websocket write queue, or flush and close a buffered
 * transport sink. The other kinds forward a single call, such as a listener notification, a
 * channel state change or a timer callback.
 */
package app.ads.scar;

import app.ads.scar.legacy.LegacyBannerAdLoader;
import app.ads.scar.loader.BannerAdLoader;
import app.db.auth.ProviderAdapter;
import app.db.connection.ConnectionSettings;
import app.db.connection.HostDescriptor;
import app.db.connection.RealtimeConnection;
import app.db.connection.SocketEventHandler;
import app.db.connection.SocketEventTask;
import app.db.core.AppCheckTokenListener;
import app.db.core.AuthTokenListener;
import core.DataPath;
import app.db.core.DatabaseConfig;
import app.db.core.DatabaseRepo;
import app.db.core.DeferredValueProvider;
import app.db.core.InfoKeys;
import app.db.core.MergeOperation;
import core.MergeWrite;
import app.db.core.OverwriteOperation;
import app.db.core.RepoInfo;
import app.db.core.UserWrite;
import app.db.error.RepoException;
import app.db.logging.DbLogger;
import node.DataNode;
import app.db.node.Nodes;
import app.db.pending.PendingStore;
import app.db.persistence.CachePolicy;
import app.db.persistence.DefaultPersistenceStore;
import app.db.persistence.PersistenceStore;
import app.db.platform.ConnectionLifecycleListener;
import app.db.platform.SqlPersistenceStorage;
import app.db.platform.TokenProvider;
import app.db.snapshot.SnapshotHolder;
import app.db.util.BackoffUpdate;
import checks.Checks;
import app.db.util.RefreshFlag;
import app.db.util.TaskExecutor;
import database.ServerValues;
import app.db.websocket.WebSocketClient;
import app.db.websocket.WebSocketException;
import app.db.websocket.WebSocketWriter;
import app.db.write.WriteCallback;
import app.defaults.NoopPersistence;
import app.errors.ErrorFormatter;
import app.core.AppInstance;
import app.ignite.IgniteServiceConnection;
import app.ignite.log.IgniteLog;
import app.errors.ErrorCode;
import app.ignite.report.ErrorReason;
import app.errors.ErrorReporter;
import app.channel.CallObserver;
import app.rpc.CallStatus;
import app.rpc.HeaderKey;
import app.rpc.internal.AdaptiveBackoff;
import app.rpc.internal.ChannelCore;
import app.rpc.internal.ChannelLog;
import app.rpc.internal.ChannelTask;
import app.rpc.internal.DelayedTrigger;
import app.rpc.internal.IdleTask;
import app.rpc.internal.ListenerRelay;
import app.rpc.internal.ObserverRelay;
import app.rpc.internal.ReplayTask;
import app.rpc.internal.Rescheduler;
import app.rpc.internal.RetryState;
import app.rpc.internal.RetryingStream;
import app.rpc.internal.ServiceListener;
import app.rpc.internal.ShutdownTask;
import app.rpc.internal.StreamTask;
import app.rpc.internal.SubchannelHolder;
import app.rpc.internal.SubchannelImpl;
import app.rpc.internal.SubchannelShutdownTask;
import app.rpc.internal.TransportHandle;
import app.rpc.internal.TransportStreamBase;
import app.rpc.transport.AsyncSink;
import app.session.ClientTransport;
import app.rpc.transport.TransportStreamState;
import app.session.SessionMachine;
import app.session.SessionState;
import app.shape.ListenProvider;
import app.storage.RealmTaskHolder;
import app.support.SharedHolder;
import app.tracing.ServerListenProvider;
import app.tracing.Tracer;
import app.tracing.Tracing;
import app.work.DeferredTrigger;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieTaskFields;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fyber.inneractive.sdk.ignite.k;
import com.google.android.material.textfield.TextInputLayout;

import io.realm.x_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import okio.Buffer;
import okio.Sink;

public final class DispatchTask implements Runnable {

    // Selects which task run() performs on the target object.
    public final int kind;
    /**
     * Object the selected action works on; its required type depends on kind. Only kind 2 clears
     * it after running, so running that task again finds null and skips the release.
     */
    public Object target;

    /**
     * Builds a kind 2 (media player release) task with no target; the null check in case 2 lets it
     * run without effect until target is assigned.
     */
    public DispatchTask() {
        this.kind = 2;
    }

    /**
     * General form: the caller must pair each kind with a target of the type that case casts to.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 15 with the channel log as its target.
     */
    public DispatchTask(ChannelLog channelTracer, long nanos) {
        this.kind = 15;
        this.target = channelTracer;
    }

    @SuppressWarnings("all")
    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 start a banner load on the current or the legacy loader, passing null
            // as the only argument.
            case 0:
                ((BannerAdLoader) target).loadAd(null);
                break;
            case 1:
                ((LegacyBannerAdLoader) target).loadAd(null);
                break;
            case 2:
                // Any failure during release is caught and printed, so a player in a bad state
                // cannot break the posting thread; target is cleared either way to drop the player
                // reference.
                try {
                    final MediaPlayer mediaPlayer = ((MediaPlayer) target);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                target = null;
                break;
            case 3:
                // This run is the inactivity timer firing, so the timer field is cleared before
                // deciding what to do next.
                final RealtimeConnection connection = (RealtimeConnection) target;
                connection.inactivityTimer = null;
                long elapsed = System.currentTimeMillis();
                // The connection is interrupted only if it is idle and more than 60000 ms have
                // passed since lastActivityTime; otherwise another check is scheduled. Example:
                // last activity at 1,000,000 and now 1,050,000 gives 50,000 ms, which is not
                // enough, so the check is rescheduled.
                if (connection.isIdle() && elapsed > connection.lastActivityTime + 60000L) {
                    connection.interrupt("connection_idle");
                } else {
                    connection.scheduleIdleCheck();
                }
                break;
            case 4:
                // Kind 4 wires up a repo: it builds and starts its realtime connection, picks a
                // persistence store, creates the info and server sync trees, then replays every
                // saved user write to the server and into the server tree.
                final DatabaseRepo databaseReference = (DatabaseRepo) target;
                final RepoInfo repoInfo = databaseReference.repoInfo;
                final HostDescriptor hostInfo = new HostDescriptor(repoInfo.host, repoInfo.namespace, repoInfo.secure, 0);
                final DatabaseConfig config = databaseReference.config;
                final SharedHolder context = config.getPlatform();
                final DbLogger logWrapper = config.logger;
                final TokenProvider clientAuthTokenProvider = config.authTokenProvider;
                final TaskExecutor executorService = config.getExecutorService();
                // Both token providers are wrapped with the config executor before being handed to
                // the connection settings.
                final ProviderAdapter eventRaiser = new ProviderAdapter(7, clientAuthTokenProvider, executorService);
                final TokenProvider appCheckTokenProvider = config.appCheckTokenProvider;
                final TaskExecutor executorService2 = config.getExecutorService();
                final ProviderAdapter eventRaiser2 = new ProviderAdapter(7, appCheckTokenProvider, executorService2);
                final TaskExecutor executorService3 = config.getExecutorService();
                final String clientInfo = config.clientInfo;
                final AppInstance firebaseOptions = config.app;
                // The app must be confirmed active before its options are read for the application
                // id.
                firebaseOptions.ensureActive();
                final String product = firebaseOptions.options.applicationId;
                // getDir creates the private (mode 0) sslcache directory on first use, and its
                // absolute path is passed to the connection.
                final String cachePath = ((Context) config.getPlatform().first).getApplicationContext()
                    .getDir("sslcache", 0)
                    .getAbsolutePath();
                final ConnectionSettings connectionConfig = new ConnectionSettings();
                connectionConfig.logger = logWrapper;
                connectionConfig.authTokenProvider = eventRaiser;
                connectionConfig.appCheckTokenProvider = eventRaiser2;
                connectionConfig.executorService = executorService3;
                // The connection itself is always built with persistence off;
                // config.persistenceEnabled instead decides which local store is used below.
                connectionConfig.persistenceEnabled = false;
                connectionConfig.clientInfo = clientInfo;
                connectionConfig.applicationId = product;
                connectionConfig.sslCacheDirectory = cachePath;
                final RealtimeConnection v2 = new RealtimeConnection(connectionConfig, hostInfo, databaseReference);
                ((AppInstance) context.third).addLifecycleListener(new ConnectionLifecycleListener(v2));
                databaseReference.connection = v2;
                // Token change listeners run on the run loop's executor and are attached before
                // initialize(), so no change is missed once the connection starts.
                config.authTokenProvider.addTokenChangeListener(config.runLoop.executor, new AuthTokenListener(databaseReference));
                config.appCheckTokenProvider.addTokenChangeListener(config.runLoop.executor, new AppCheckTokenListener(databaseReference));
                databaseReference.connection.initialize();
                final String host = repoInfo.host;
                PersistenceStore persistenceStorageEngine;
                if (config.persistenceEnabled) {
                    final SharedHolder keyRegistry = config.keyRegistry;
                    keyRegistry.getClass();
                    final String persistenceKey = config.persistenceKey;
                    // keyRegistry.second holds the host and key pairs claimed so far. For host h1
                    // and key k the session key is "h1_k"; if it is already present a
                    // RepoException is thrown before anything is stored, otherwise it is claimed
                    // and a SQL store is opened under that key.
                    final String sessionKey = host + "_" + persistenceKey;
                    final HashSet usedKeys = (HashSet) keyRegistry.second;
                    if (usedKeys.contains(sessionKey)) {
                        final String message = "SessionPersistenceKey '" + persistenceKey + "' has already been used.";
                        throw new RepoException(message);
                    }
                    usedKeys.add(sessionKey);
                    final SqlPersistenceStorage sessionPersistenceManager = new SqlPersistenceStorage((Context) keyRegistry.first, config, sessionKey);
                    final long cacheSize = config.cacheSize;
                    // The on-disk store is paired with a cache policy sized by config.cacheSize.
                    final CachePolicy persistenceManager = new CachePolicy(cacheSize);
                    persistenceStorageEngine = new DefaultPersistenceStore(config, sessionPersistenceManager, persistenceManager);
                } else {
                    persistenceStorageEngine = new NoopPersistence();
                }
                // The info data starts out as Nodes.EMPTY until updateInfo fills it in.
                final SnapshotHolder persistenceManager2 = new SnapshotHolder(8, false);
                persistenceManager2.value = Nodes.EMPTY;
                databaseReference.infoData = persistenceManager2;
                databaseReference.pendingTree = new PendingStore(8);
                final RefreshFlag forceAuthTokenRefresh = new RefreshFlag();
                databaseReference.eventHolder = new SharedHolder(null, null, forceAuthTokenRefresh, 7);
                final NoopPersistence transactionQueueTree = new NoopPersistence();
                final ListenProvider groupsProperty = new ListenProvider(8);
                // The info sync tree always uses a NoopPersistence, while the server sync tree
                // uses the store chosen above, so restored writes are persisted only through the
                // server tree.
                databaseReference.infoSyncTree = new com.google.firebase.messaging.MixedTaskHandler(config, transactionQueueTree, groupsProperty);
                final ServerListenProvider listenHashProvider = new ServerListenProvider(8);
                databaseReference.serverSyncTree = new com.google.firebase.messaging.MixedTaskHandler(config, persistenceStorageEngine, listenHashProvider);
                final List userWrites = persistenceStorageEngine.loadUserWrites();
                // Server values are generated once from serverClock and used to resolve every
                // restored write, so all of them see the same values.
                final HashMap serverValues = ServerValues.generate(databaseReference.serverClock);
                long lastWriteId = Long.MIN_VALUE;
                // Saved writes must arrive in strictly increasing writeId order: ids 3 then 5
                // leave nextWriteId at 6, while 5 then 5 or 5 then 4 throws IllegalStateException
                // partway through the restore.
                for (final UserWrite userWrite : (List<UserWrite>) userWrites) {
                    final WriteCallback onComplete = new WriteCallback(5, databaseReference, userWrite);
                    final long currentWriteId = userWrite.writeId;
                    if (lastWriteId >= currentWriteId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    lastWriteId = currentWriteId;
                    // Advanced after each write, so ids handed out later are always above every
                    // restored one.
                    databaseReference.nextWriteId = lastWriteId + 1L;
                    final DataPath path = userWrite.path;
                    if (userWrite.isOverwrite()) {
                        if (databaseReference.logger.isDebugEnabled()) {
                            databaseReference.logger.debug(android.support.v4.media.session.JoinHelpers.withNumber(userWrite.writeId, "Restoring overwrite with id "), null);
                        }
                        // Overwrites are resent with action "p" carrying the raw value; the copy
                        // applied locally has server values resolved first.
                        databaseReference.connection.sendWrite("p", path.wireFormat(), userWrite.getOverwrite().toValue(true), null, onComplete);
                        final DataNode resolved = ServerValues.resolveNode(userWrite.getOverwrite(), new DeferredValueProvider(databaseReference.serverSyncTree, path), serverValues);
                        // The resolved overwrite is applied to the server sync tree inside a
                        // transaction of that tree's store (its quaternary slot), keeping the
                        // original write id.
                        final com.google.firebase.messaging.MixedTaskHandler syncTree = databaseReference.serverSyncTree;
                        final DataNode overwrite = userWrite.getOverwrite();
                        Checks.check("We shouldn't be persisting non-visible writes.", true);
                        ((PersistenceStore) syncTree.quaternary).runInTransaction(new OverwriteOperation(syncTree, false, userWrite.path, overwrite, userWrite.writeId, resolved));
                    } else {
                        if (databaseReference.logger.isDebugEnabled()) {
                            databaseReference.logger.debug(android.support.v4.media.session.JoinHelpers.withNumber(userWrite.writeId, "Restoring merge with id "), null);
                        }
                        // Merges are resent with action "m" as a value map, and their resolved
                        // form is applied through a MergeOperation in the same way as overwrites.
                        databaseReference.connection.sendWrite("m", path.wireFormat(), userWrite.getMerge().toValueMap(), null, onComplete);
                        final MergeWrite resolvedMerge = ServerValues.resolveMerge(userWrite.getMerge(), databaseReference.serverSyncTree, path, serverValues);
                        final com.google.firebase.messaging.MixedTaskHandler syncTree = databaseReference.serverSyncTree;
                        final MergeWrite merge = userWrite.getMerge();
                        ((PersistenceStore) syncTree.quaternary).runInTransaction(new MergeOperation(syncTree, false, userWrite.path, merge, userWrite.writeId, resolvedMerge));
                    }
                }
                // After the replay, both info flags are set to false.
                databaseReference.updateInfo(InfoKeys.PRIMARY_STATUS, false);
                databaseReference.updateInfo(InfoKeys.SECONDARY_STATUS, false);
                break;
            case 5:
                ((AHBottomNavigation) target).requestLayout();
                break;
            case 6:
                // Kind 6 is the websocket connect thread: it opens the socket, sends the
                // handshake, parses the response headers, starts the writer thread and then blocks
                // reading frames. Any failure is reported to the event handler, and the finally
                // block closes the client in every case.
                final WebSocketClient webSocket = (WebSocketClient) target;
                webSocket.getClass();
                try {
                    // The socket is created outside the lock. The state check under the lock
                    // covers a close that arrived in the meantime (state 5): the new socket is
                    // closed and run returns, and the finally close still runs.
                    final Socket socket = webSocket.createSocket();
                    synchronized (webSocket) {
                        webSocket.socket = socket;
                        if (webSocket.state == 5) {
                            try {
                                webSocket.socket.close();
                            }
                            catch (IOException ex) {
                                throw new RuntimeException(ex);
                            }
                            webSocket.socket = null;
                            return;
                        }
                    }
                    // The handshake request is written before any response byte is read.
                    final InputStream inputStream = socket.getInputStream();
                    final DataInputStream dataInputStream = new DataInputStream(inputStream);
                    final OutputStream outputStream = socket.getOutputStream();
                    outputStream.write(webSocket.handshake.buildHandshakeRequest());
                    // Holds one response line; a fresh 1000-byte array is allocated per line so
                    // bytes from a longer earlier line never leak into the next one.
                    byte[] array2Dim = new byte[1000];
                    final ArrayList list = new ArrayList();
                    int first = 0;
                    int last = 0;
                    // Reads the handshake response line by line until an empty line.
                    while (first == 0) {
                        final int read = dataInputStream.read();
                        if (read == -1) {
                            throw new WebSocketException("Connection closed before handshake was complete");
                        }
                        array2Dim[last] = (byte)read;
                        ++last;
                        // A line ends on CR (13) followed by LF (10). The string is built from the
                        // whole 1000-byte array, so trim() strips both the CR LF and the zero
                        // padding; an empty trimmed line marks the end of the headers.
                        if (array2Dim[last - 1] == 10 && array2Dim[last - 2] == 13) {
                            final String line = new String(array2Dim, WebSocketClient.CHARSET);
                            if (line.trim()
                                .equals("")) {
                                first = 1;
                            }
                            else {
                                list.add(line.trim());
                            }
                            array2Dim = new byte[1000];
                            last = 0;
                        }
                        else if (last == 1000) {
                            // A line that fills all 1000 bytes without a CR LF aborts the
                            // handshake.
                            final String message = "Unexpected long line in handshake: " + new String(array2Dim, WebSocketClient.CHARSET);
                            throw new WebSocketException(message);
                        }
                    }
                    // The first collected line is the status line; it is checked and removed so
                    // that only header lines remain.
                    com.google.firebase.messaging.MixedTaskHandler.checkStatusLine((String) list.get(0));
                    list.remove(0);
                    final HashMap headers = new HashMap();
                    final Iterator headerIterator = list.iterator();
                    while (headerIterator.hasNext()) {
                        // Each header is split at the first ": " and both name and value are
                        // lowercased with Locale.US, so "Upgrade: WebSocket" becomes upgrade to
                        // websocket. A repeated name keeps its last value, and a line without ": "
                        // makes split[1] throw, which the generic catch reports as a connect
                        // error.
                        final String[] split = ((String)headerIterator.next()).split(": ", 2);
                        headers.put(split[0].toLowerCase(Locale.US), split[1].toLowerCase(Locale.US));
                    }
                    com.google.firebase.messaging.MixedTaskHandler.validateUpgradeHeaders(headers);
                    // The streams are handed to the writer and reader only after the headers
                    // validate; state 3 is then set before the writer thread starts.
                    webSocket.writer.channel = Channels.newChannel(outputStream);
                    webSocket.reader.input = dataInputStream;
                    webSocket.state = 3;
                    webSocket.writer.thread.start();
                    final SocketEventHandler handler = (SocketEventHandler) webSocket.eventHandler;
                    // The open event is posted to the handler owner's executor rather than called
                    // on this thread.
                    handler.owner.executor.execute(new SocketEventTask(handler, 0));
                    // Blocks on this thread until frame reading ends, after which the finally
                    // block closes the client.
                    webSocket.reader.readFrames();
                }
                catch (WebSocketException ex2) {
                    ((SocketEventHandler) webSocket.eventHandler).onError(ex2);
                }
                catch (Throwable t2) {
                    ((SocketEventHandler) webSocket.eventHandler).onError(new WebSocketException("error while connecting: " + t2.getMessage(), t2));
                }
                finally {
                    webSocket.close();
                }
                break;
            case 7:
                final WebSocketWriter wsOutputStream = (WebSocketWriter) target;
                wsOutputStream.getClass();
                // Kind 7 is the writer thread loop. IO failures are reported to the client's event
                // handler; an interrupt while waiting in take() simply ends the loop with no
                // report.
                try {
                    // take() blocks until a buffer is queued. The loop stops once stopped is set
                    // or the thread is interrupted, and Thread.interrupted() also clears the
                    // interrupt flag.
                    while (!wsOutputStream.stopped && !Thread.interrupted()) {
                        final ByteBuffer it = (ByteBuffer) wsOutputStream.queue.take();
                        wsOutputStream.channel.write(it);
                    }
                    // After stopping, exactly the number of buffers queued at that moment are
                    // written; anything added later stays in the queue.
                    for (int i = 0, pending = wsOutputStream.queue.size(); i < pending; ++i) {
                        final ByteBuffer it2 = (ByteBuffer) wsOutputStream.queue.take();
                        wsOutputStream.channel.write(it2);
                    }
                }
                catch (IOException ex4) {
                    // On a write failure the error goes to the event handler, the client is closed
                    // only while in state 3, and the socket is closed in either case.
                    final WebSocketException error = new WebSocketException("IO Exception", ex4);
                    final WebSocketClient client = wsOutputStream.client;
                    ((SocketEventHandler) client.eventHandler).onError(error);
                    if (client.state == 3) {
                        client.close();
                    }
                    client.closeSocket();
                }
                catch (InterruptedException ex5) {}
                break;
            // Kinds 8 and 13 fire the delegate or runner held by the trigger target.
            case 8:
                ((DeferredTrigger) target).delegate.fire();
                break;
            case 9:
                // Kind 9 binds the remote service; see bindIgniteService.
                bindIgniteService();
                break;
            case 10:
                // Nothing is delivered while the task has no result yet or has been cancelled.
                if (LottieTaskFields.result((LottieTask) target) == null
                    || LottieTaskFields.cancelled((LottieTask) target)) {
                    break;
                }
                final LottieResult value = LottieTaskFields.result((LottieTask) target);
                final Object result = value.getValue();
                if (result != null) {
                    final LottieTask task = (LottieTask) target;
                    final LinkedHashSet successListeners = LottieTaskFields.successListeners(task);
                    // Listeners are called over a copy of the set, so a listener that adds or
                    // removes listeners during its callback cannot disturb the iteration.
                    for (Iterator iterator = new ArrayList<>(successListeners).iterator(); iterator.hasNext();) {
                        ((LottieListener) iterator.next()).onResult(result);
                    }
                } else {
                    final LottieTask task = (LottieTask) target;
                    final Throwable throwable = value.getException();
                    task.getClass();
                    final LinkedHashSet failureListeners = LottieTaskFields.failureListeners(task);
                    final List<LottieListener> list2 = new ArrayList<LottieListener>(failureListeners);
                    // A failure with no failure listeners is logged as a warning instead of being
                    // dropped.
                    if (list2.isEmpty()) {
                        Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added.", throwable);
                    }
                    else {
                        final Iterator listenerIterator = list2.iterator();
                        while (listenerIterator.hasNext()) {
                            ((LottieListener) listenerIterator.next()).onResult(throwable);
                        }
                    }
                }
                break;
            case 11:
                // Clicks the text field's end icon, then jumpDrawablesToCurrentState ends any
                // drawable state animations so the icon shows its final state at once.
                final View endIconView = com.google.android.material.textfield.TextInputLayoutFields.endIconView((TextInputLayout) target);
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                break;
            case 12:
                final TransportStreamBase eventListener = (TransportStreamBase) target;
                try {
                    // The deframer request runs inside a tracing scope. A second failure while
                    // closing that scope is attached as suppressed to the first, and every
                    // throwable ends up in onFailure, so none escapes run; the target must be both
                    // a TransportStreamBase and a TransportStreamState.
                    Tracing.begin();
                    try {
                        final Tracer tracer = Tracing.current;
                        tracer.getClass();
                        eventListener.deframer.request();
                        tracer.getClass();
                    }
                    catch (final Throwable failure) {
                        try {
                            Tracing.current.getClass();
                        }
                        catch (final Throwable suppressed) {
                            failure.addSuppressed(suppressed);
                        }
                        throw failure;
                    }
                }
                catch (final Throwable error) {
                    ((TransportStreamState) eventListener).onFailure(error);
                }
                break;
            case 13:
                ((DelayedTrigger) target).runner.fire();
                break;
            // Kind 14 notifies the relay's listener that something changed.
            case 14:
                ((ServiceListener) ((ListenerRelay) target).listener).onChanged();
                break;
            case 15:
                ((ChannelLog) target).getClass();
                break;
            case 16:
                // Both subchannel fields are cleared before the old transport is shut down with an
                // UNAVAILABLE status that names the address change.
                final SubchannelImpl subchannel = (SubchannelImpl) ((SubchannelHolder) target).subchannel;
                final TransportHandle transport = subchannel.activeTransport;
                subchannel.pendingShutdown = null;
                subchannel.activeTransport = null;
                transport.shutdown(CallStatus.unavailable.withDescription("InternalSubchannel closed transport due to address change"));
                break;
            case 17:
                ((ChannelCore) ((ChannelTask) target).channel).exitIdle();
                break;
            case 18:
                // The transport is reset every time, but a new connection is requested from the
                // balancer only while the channel is active.
                final ChannelCore idleChannel = ((IdleTask) target).channel;
                idleChannel.transport.reset();
                if (idleChannel.active) {
                    idleChannel.balancer.requestConnection();
                    break;
                }
                break;
            case 19:
                // The shutdown does not run here: it is queued on the subchannel's own executor
                // with the shared SHUTDOWN_STATUS.
                final SubchannelImpl shutdownSubchannel = ((ShutdownTask) target).subchannel;
                final CallStatus shutdownStatus = ChannelCore.SHUTDOWN_STATUS;
                shutdownSubchannel.getClass();
                shutdownSubchannel.executor.execute(new SubchannelShutdownTask(shutdownSubchannel, shutdownStatus, 0));
                break;
            case 20:
                final Rescheduler rescheduler = (Rescheduler) target;
                // The stored future is cleared because it is the one now firing; a new one is
                // scheduled only while the state is active.
                rescheduler.scheduledFuture = null;
                if (rescheduler.state.isActive()) {
                    rescheduler.reschedule();
                    break;
                }
                break;
            // Kind 21 tells the relayed call observer that it is ready.
            case 21:
                ((CallObserver) ((ObserverRelay) target).observer).onReady();
                break;
            case 22:
                final RetryingStream retryingStream = (RetryingStream) target;
                // A cancelled stream does not pass the ready signal on to its observer.
                if (retryingStream.cancelled) {
                    break;
                }
                retryingStream.observer.onReady();
                break;
            case 23:
                // Commits the retry state held by the replay task on its owner's stream.
                final ReplayTask replayTask = (ReplayTask) target;
                final RetryingStream stream = (RetryingStream) replayTask.owner.stream;
                final RetryState retryState = replayTask.state;
                final HeaderKey headerKey = RetryingStream.HEADER_KEY;
                stream.commit(retryState);
                break;
            // Kind 24 drains the stream task.
            case 24:
                ((StreamTask) target).drain();
                break;
            case 25:
                // Kind 25 tears down a buffered sink: it writes out any bytes still buffered, then
                // closes the buffer, the sink and the socket in that order.
                final Sink pendingSink = ((AsyncSink) target).sink;
                final AsyncSink asyncSink = (AsyncSink) target;
                try {
                    // The flush happens only when a sink exists and the buffer holds at least one
                    // byte; a failed write goes to the transport listener.
                    if (pendingSink != null && asyncSink.buffer.size() > 0L) {
                        pendingSink.write(asyncSink.buffer, asyncSink.buffer.size());
                    }
                }
                catch (final IOException innerException) {
                    ((ClientTransport) asyncSink.listener).onException(innerException);
                }
                ((AsyncSink) target).buffer.close();
                // Each close sits in its own try, so a failure closing the sink is reported and
                // the socket is still closed.
                try {
                    final AsyncSink sinkOwner = (AsyncSink) target;
                    final Sink sink2 = sinkOwner.sink;
                    if (sink2 != null) {
                        sink2.close();
                    }
                }
                catch (final IOException innerException2) {
                    ((ClientTransport) ((AsyncSink) target).listener).onException(innerException2);
                }
                try {
                    final Socket socket = ((AsyncSink) target).socket;
                    if (socket != null) {
                        socket.close();
                    }
                }
                catch (final IOException innerException3) {
                    ((ClientTransport) ((AsyncSink) target).listener).onException(innerException3);
                }
                break;
            case 26:
                // Kind 26 doubles a backoff value. Math.max guards overflow: current 100 becomes
                // 200, but once 2 times current wraps negative (current above Long.MAX_VALUE / 2)
                // the max keeps current.
                final BackoffUpdate backoffUpdate = (BackoffUpdate) target;
                final long current = backoffUpdate.current;
                final long increased = Math.max(2L * current, current);
                final AdaptiveBackoff backoff = (AdaptiveBackoff) backoffUpdate.backoff;
                // The compare-and-set applies only if the value still equals the one read; if
                // another thread changed it first, nothing is updated or logged.
                if (backoff.value.compareAndSet(current, increased)) {
                    AdaptiveBackoff.LOG.log(Level.WARNING, "Increased {0} to {1}", new Object[] { backoff.name, increased });
                    break;
                }
                break;
            case 27:
                // Kind 27 starts the transport's reader and lifts its stream limit; see
                // scheduleFlush.
                scheduleFlush();
                break;
            case 28:
                // An active session is moved back to Initial with an OK status; an inactive one is
                // left as it is.
                final SessionMachine sessionMachine = (SessionMachine) target;
                if (sessionMachine.isActive()) {
                    sessionMachine.transition(SessionState.Initial, CallStatus.OK);
                    break;
                }
                break;
            // Any kind not listed above, including negative ones, completes the held realm task.
            default:
                ((x_2) ((RealmTaskHolder) target).realmTask).e.onSuccess();
                break;
        }
    }

    /**
     * Binds the remote service under the connection's lock. It builds an explicit intent for the
     * service class in packageName and binds with flag 1 (BIND_AUTO_CREATE), and does nothing when
     * no context is set. A failed bind is logged when a logger exists and reported as a general
     * error, except when the message contains "Too many bind requests", which is logged only.
     */
    @SuppressWarnings("all")
    private void bindIgniteService() {
        synchronized (((IgniteServiceConnection) target).lock) {
            Intent intent = new Intent();
            intent.setClassName(((IgniteServiceConnection) target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
            IgniteServiceConnection serviceConnection = (IgniteServiceConnection) target;
            Context context = serviceConnection.context;
            if (context != null) {
                try {
                    context.bindService(intent, serviceConnection, 1);
                } catch (Throwable error) {
                    Object[] logArgs = new Object[]{error};
                    k logger = IgniteLog.shared.logger;
                    if (logger != null) {
                        logger.e("Failed to bind IgniteRemoteService", logArgs);
                    }

                    // A failure whose message mentions too many bind requests ends here after
                    // logging, without an error report.
                    if (error.getMessage() != null && error.getMessage().contains("Too many bind requests")) {
                        return;
                    }

                    ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, ErrorFormatter.describe(error, ErrorReason.IGNITE_SERVICE_UNAVAILABLE));
                }
            }

        }
    }

    /**
     * Starts the transport's reader task on its executor before taking the lock.
     */
    private void scheduleFlush() {
        ClientTransport transport = ((ClientTransport) target);
        transport.getClass();
        ClientTransport clientTransport = ((ClientTransport) target);
        clientTransport.executor.execute(clientTransport.readerTask);

        // Under the lock the stream limit is set to Integer.MAX_VALUE and the queued streams are
        // started, so a stream created concurrently sees the limit and the pending list change
        // together.
        synchronized (((ClientTransport) target).lock) {
            ((ClientTransport) target).streamLimit = Integer.MAX_VALUE;
            ((ClientTransport) target).startPendingStreams();
        }

        ((ClientTransport) target).getClass();
    }
}
