/*
 * Runs one background job chosen by the type code given at construction, casting the stored target
 * to the type that job needs and returning the job's result from call(). Type 0 fetches settings
 * JSON over HTTP, 1 exports a bitmap as PNG, 2 returns an HTTP status code, 12 builds an RPC
 * channel and stores call settings on its listener, 13 runs a Runnable, and any code outside 0–13
 * checks and consumes a crash marker file. The remaining codes forward to one call on the target.
 * A target of the wrong type for its code fails with ClassCastException.
 */
package app.support;

import adsupport.SdkHandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidrpc.AndroidChannelFactory;
import androidrpc.AndroidChannelWrapper;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.utils.IdGenerator;

import com.ixtafen.color.data.source.remote.RemoteDataSource;
import com.ixtafen.color.data.source.remote.RemoteDataSource2;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import logging.Logger2;
import core.TaskQueue;

import crash.CrashCheckTask;
import crash.CrashController;

import errors.ServiceException;

import http.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import markers.ScrollerHolder;

import messaging.ValueHolder;

import okhttp3.Request;
import okhttp3.Response;

import options.CallSettingsBuilder;

import org.apache.commons.io.IOUtils;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONObject;

import remote.AuthSubmitListener;
import remote.ChannelRunnable;

import rpc.CallSettings;
import rpc.Channel;
import rpc.ChannelBuilder;
import rpc.ChannelProvider;
import rpc.Credentials;
import rpc.PriorityRule;
import rpc.ProviderRegistry;
import rpc.ServiceLoading;

import app.share.SharePresenter;

import storage.FeedbackState;

import stub.StubKind;
import stub.StubOptions;

import threads.ThreadChecks;

import app.util.AppConfig;

/**
 * Both fields are final, so each instance always runs the same job on the same target.
 */
public final class BackgroundTask implements Callable {
    public final int type;
    public final Object target;

    public BackgroundTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        switch(this.type) {
            case 0: {
                // The target's delegate supplies the requester, whose url is the endpoint, and the
                // request whose data becomes query parameters and headers.
                SettingsLoader loader = (SettingsLoader)((Brush)this.target).delegate;
                Brush requester = (Brush)loader.client;
                SettingsRequest request = (SettingsRequest)loader.request;
                String url = (String)requester.url;
                // Checks that the blocking HTTP call below runs on a thread allowed to do network
                // work.
                ThreadChecks.ensureNetworkThread();
                JSONObject result = null;
                try {
                    HashMap queryParams = Brush.queryParams(request);
                    HttpRequest httpRequest = new HttpRequest(url, queryParams);
                    HashMap headers = httpRequest.headers;
                    // The fixed User-Agent and developer-token headers are set first, and
                    // applyHeaders then adds the request-specific ones.
                    headers.put("User-Agent", "Crashlytics Android SDK/19.4.0");
                    headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");
                    Brush.applyHeaders(httpRequest, request);
                    String requestMessage = "Requesting settings from " + url;
                    // Level 3 is Log.DEBUG and level 2 is Log.VERBOSE, so the query parameters are
                    // only logged at the more detailed level.
                    if(Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }
                    String paramsMessage = "Settings query params were: " + queryParams;
                    if(Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    // result stays null if anything before this line throws IOException.
                    result = requester.parseResponse(httpRequest.execute());
                }
                catch(IOException e) {
                    // The IOException is logged, not rethrown, so the caller gets null instead of
                    // an exception.
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                }
                return result;
            }
            case 1: 
                SharePresenter presenter = (SharePresenter)this.target;
                // Renders with the shared export options and writes the result to the presenter's
                // exportFile; PNG is lossless, so the quality argument 100 has no effect.
                Bitmap bitmap = presenter.loadBitmap(null, AppConfig.exportOptions);
                FileOutputStream stream = new FileOutputStream(presenter.exportFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                IOUtils.closeQuietly(stream);
                return null;
            case 2: 
                // try-with-resources closes the response after its status code is read, and the
                // code is returned boxed as an Integer.
                try(Response response = AppConfig.httpClient.newCall(((Request.Builder)this.target).build()).execute()) {
                    return response.code();
                }
            case 3: 
                return JavaScriptReplyProxyImpl.a(((JsReplyProxyBoundaryInterface)this.target));
            case 4: 
                return WebViewRenderProcessImpl.a(((WebViewRendererBoundaryInterface)this.target));
            case 5: 
                return ((IdGenerator)this.target).nextAlarmManagerId();
            case 6: 
                return RemoteDataSource.fetch(((RemoteDataSource)this.target));
            case 7: 
                return RemoteDataSource2.sync(((RemoteDataSource2)this.target));
            case 8: 
                return ((RemoteConfigComponent)this.target).getDefault();
            case 9: 
                return ((ConfigStorageClient)this.target).read();
            case 10: 
                return VungleInternal.b(((SdkHandle)this.target));
            case 11: 
                return UnclosedAdDetector.a(((UnclosedAdDetector)this.target));
            case 12: {
                AuthSubmitListener listener = (AuthSubmitListener)this.target;
                Context context = listener.context;
                ValueHolder hostInfo = listener.hostInfo;
                try {
                    // Updates the device security provider through Google Play services; failures
                    // are only logged at level 2, and the channel is still built.
                    ProviderInstaller.installIfNeeded(context);
                }
                catch(IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    Logger2.log("GrpcCallProvider", "Failed to update ssl context: %s", 2, new Object[]{e});
                }
                String host = (String)hostInfo.getHolder();
                Logger logger = ProviderRegistry.logger;
                ProviderRegistry registry;
                // The class lock means concurrent first calls share one registry: only the first
                // caller builds and fills it, and later callers just read instance.
                synchronized(ProviderRegistry.class) {
                    // Builds the shared provider registry on first use.
                    if(ProviderRegistry.instance == null) {
                        Class<ChannelProvider> providerClass = ChannelProvider.class;
                        List knownClasses = ProviderRegistry.knownProviderClasses();
                        ClassLoader classLoader = ChannelProvider.class.getClassLoader();
                        PriorityRule priorityRule = new PriorityRule(4);
                        // Discovers ChannelProvider implementations from the known classes and the
                        // class loader, ordered by the priority rule; each one is registered, then
                        // refresh() runs once after all are added.
                        List providers = ServiceLoading.loadAll(providerClass, knownClasses, classLoader, priorityRule);
                        ProviderRegistry.instance = new ProviderRegistry();
                        for(ChannelProvider found : (List<ChannelProvider>)providers) {
                            ProviderRegistry.logger.fine("Service loader found " + found);
                            ProviderRegistry.instance.register(found);
                        }
                        ProviderRegistry.instance.refresh();
                    }
                    registry = ProviderRegistry.instance;
                }
                // A null provider means no usable transport, which is reported as a
                // ServiceException with code 7.
                ChannelProvider provider = registry.provider();
                if(provider == null) {
                    throw new ServiceException("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact", 7);
                }
                ChannelBuilder builder = provider.builderForTarget(host);
                // TLS is turned off only when hostInfo reports that it is not closed.
                if(!hostInfo.getClosed()) {
                    builder.disableTls();
                }
                builder.keepAlive(TimeUnit.SECONDS);
                // The factory wraps the builder and needs the listener's context set before
                // build().
                AndroidChannelFactory factory = new AndroidChannelFactory(builder);
                factory.context = context;
                Channel channel = factory.build();
                // Queues a ChannelRunnable with code 4 on the listener's worker for the new
                // channel.
                listener.worker.enqueue(new ChannelRunnable(listener, (AndroidChannelWrapper)channel, 4));
                // Each toBuilder starts from the previous settings, so the final settings stored
                // on the listener keep the async stub type, the listener's credentials and the
                // worker queue as executor.
                CallSettings defaults = CallSettings.DEFAULT.withOption(StubOptions.STUB_TYPE, StubKind.ASYNC);
                Credentials credentials = listener.credentials;
                CallSettingsBuilder credentialsBuilder = CallSettings.toBuilder(defaults);
                credentialsBuilder.credentials = credentials;
                CallSettings withCredentials = new CallSettings(credentialsBuilder);
                TaskQueue queue = listener.worker.queue;
                CallSettingsBuilder executorBuilder = CallSettings.toBuilder(withCredentials);
                executorBuilder.executor = queue;
                listener.callSettings = new CallSettings(executorBuilder);
                Logger2.log("GrpcCallProvider", "Channel successfully reset.", 1);
                return channel;
            }
            case 13: {
                ((Runnable)this.target).run();
                return null;
            }
            default: {
                // Any code outside 0–13 lands here, so the target must be a CrashCheckTask.
                CrashController controller = ((CrashCheckTask)this.target).controller;
                // The file checks below must run on a thread allowed to do disk work.
                ThreadChecks.ensureDiskThread();
                ScrollerHolder marker = controller.crashMarker;
                // Without a marker file, the result is true only if there is a current session id
                // and the sessions store has crash data for it.
                if(!new File((File)((FeedbackState)marker.store).directory, ((String)marker.fileName)).exists()) {
                    String sessionId = controller.currentSessionId();
                    return sessionId != null && controller.sessions.hasCrashData(sessionId);
                }
                if(Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                }
                FeedbackState store = (FeedbackState)marker.store;
                // The marker is deleted once it is found, so a later check falls through to the
                // session test.
                new File((File)store.directory, ((String)marker.fileName)).delete();
                return true;
            }
        }
    }
}
