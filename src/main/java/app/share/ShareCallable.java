/*
 * Callable that runs one of several unrelated background tasks, chosen by an integer type. It
 * takes its inputs from two untyped arguments, which each case casts to the types it expects. The
 * cases render artwork to a bitmap, post purchase tokens for verification, load bitmaps, query a
 * local store, clear a disk cache, start the messaging service for an incoming intent, and call
 * remote config and other library helpers. An argument of the wrong class fails with a
 * ClassCastException at the cast.
 */
package app.share;

import app.color.ui.ArtworkItem;
import app.net.PurchaseApi;
import app.util.AppHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.util.Log;

import androidx.media3.datasource.DataSourceBitmapLoader;

import firestore.core.D_2;
import firestore.core.E;
import firestore.core.u_2;

import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.google.firebase.messaging.F;
import com.google.firebase.messaging.MixedTaskHandler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

final public class ShareCallable implements Callable {

    /**
     * Selects the case in call(). Values 0 to 11 have their own case, and any other value runs the
     * default.
     */
    public final int type;
    /**
     * arg1 and arg2 have no fixed type. They must match what the chosen case casts them to.
     */
    public final Object arg1;
    public final Object arg2;

    public ShareCallable(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object call() throws Exception {
        // Result of the service-start case: -1 when the service started, 404 when no service was
        // found.
        int status = -1;
        String serviceClass = null;
        switch (type) {
            case 0:
                // Renders the artwork using the context from the presenter passed as arg1.
                return AppHelper.renderSvgBitmap(((SharePresenter) arg1).context, (ArtworkItem) arg2, -1, false);
            case 1: {
                // Builds {uid, list: [{productId, purchaseToken}, ...]} with one entry per map
                // entry. An empty map sends an empty list.
                JSONObject payload = new JSONObject();
                payload.put("uid", (String) arg1);
                JSONArray list = new JSONArray();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg2).entrySet()) {
                    JSONObject purchase = new JSONObject();
                    purchase.put("productId", entry.getKey());
                    purchase.put("purchaseToken", entry.getValue());
                    list.put(purchase);
                }
                payload.put("list", list);
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(payload.toString(), mediaType);
                // The ak query parameter is added to the verification URL. Its value is the
                // literal reversed at run time.
                Request request = new Request.Builder()
                        .url(Uri.parse(PurchaseApi.verifyUrl).buildUpon()
                        .appendQueryParameter("ak",
                        new StringBuilder("REDLOHECALP_YEK_IPA").reverse().toString()).build().toString())
                        .post(body).build();
                // Blocking call that returns true only for a 2xx response. Try-with-resources
                // closes the response, and network failures propagate as IOException.
                try (Response response = PurchaseApi.httpClient.newCall(request).execute()) {
                    return response.isSuccessful();
                }
            }
            // Cases 2, 3, 11 and the default hand the two arguments to static loader helpers.
            // Cases 7 to 10 do the same with other library helpers.
            case 2:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) arg1, (byte[]) arg2);
            case 3:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) arg1, (Uri) arg2);
            // Looks up the key from arg2 in the store held by arg1, then feeds the two parts of
            // that result through a new D_2 and returns one field of its output.
            case 4: {
                e5.h localStore = ((c5.n_2) arg1).e;
                u_2 key = (u_2) arg2;
                e5.h.QueryResult result = localStore.b(key, true);
                D_2 queryEngine = new D_2(key, (G4.g_2) result.d_3);
                return (E) queryEngine.a(queryEngine.c((G4.d) result.c_3, null), null, false).c_3;
            }
            case 5:
                // arg1 is ignored here. Only the cache in arg2 is used.
                return ((BufferedDiskCache) arg2).clearAll();
            case 6: {
                Intent intent = (Intent) arg2;
                Context context = (Context) arg1;
                // Queues the incoming intent on the shared handler, then sends a MESSAGING_EVENT
                // intent, scoped to this package, to start the service.
                MixedTaskHandler starter = MixedTaskHandler.getInstance();
                starter.getClass();
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service");
                }
                ((ArrayDeque) starter.quaternary).offer(intent);
                Intent intent2 = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent2.setPackage(context.getPackageName());
                // The service class is resolved under the handler's lock and cached in primary, so
                // later calls skip the package manager lookup.
                synchronized (starter) {
                    serviceClass = (String) starter.primary;
                    if (serviceClass == null) {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(intent2, 0);
                        // If no service resolves, or it belongs to another package or has no name,
                        // no class is pinned and the intent stays scoped only by package.
                        if (resolveService == null || resolveService.serviceInfo == null) {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                            serviceClass = null;
                        } else {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            if (!context.getPackageName().equals(serviceInfo.packageName) || (serviceClass = serviceInfo.name) == null) {
                                Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                                serviceClass = null;
                            } else {
                                // A name that starts with a dot is relative, so the package name
                                // is put in front: package a.b with name .Svc becomes a.b.Svc.
                                if (serviceClass.startsWith(".")) {
                                    starter.primary = context.getPackageName() + serviceInfo.name;
                                } else {
                                    starter.primary = serviceInfo.name;
                                }
                                serviceClass = (String) starter.primary;
                            }
                        }
                    }
                }
                if (serviceClass != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(serviceClass));
                    }
                    intent2.setClassName(context.getPackageName(), serviceClass);
                }
                // Return codes: -1 for started, 404 for not found, 401 on SecurityException, and
                // 402 on IllegalStateException, which Android throws when a start from the
                // background is refused.
                try {
                    ComponentName startService;
                    // With the wake lock permission the start goes through F.c. Without it,
                    // startService is called directly.
                    if (starter.hasWakeLockPermission(context)) {
                        startService = F.c(context, intent2);
                    } else {
                        startService = context.startService(intent2);
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                    }
                    if (startService == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                        status = 404;
                    }
                    return status;
                } catch (SecurityException e) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                    return 401;
                } catch (IllegalStateException e5) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e5);
                    return 402;
                }
            }
            case 7:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) arg1, (FirebaseRemoteConfigSettings) arg2);
            case 8:
                return ConfigCacheClient.b((ConfigCacheClient) arg1, (ConfigContainer) arg2);
            case 9:
                return AndroidDiagnosticEventRepository.a((AndroidDiagnosticEventRepository) arg1, (List) arg2);
            case 10:
                return VungleThreadPoolExecutor.Companion.a((Callable) arg1, (o8.a_2) arg2);
            case 11:
                return io.bidmachine.media3.datasource.DataSourceBitmapLoader.b((io.bidmachine.media3.datasource.DataSourceBitmapLoader) arg1, (Uri) arg2);
            // Also reached by any negative type.
            default:
                return io.bidmachine.media3.datasource.DataSourceBitmapLoader.c((io.bidmachine.media3.datasource.DataSourceBitmapLoader) arg1, (byte[]) arg2);
        }
    }
}
