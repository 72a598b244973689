/*
 * Runs one of two background jobs, chosen by the integer given to the constructor; the context and
 * four untyped slots mean different things for each job. Job 0 finds or builds the shared
 * TopicsStore under a class lock, then returns a new C_2 built from it and the other slots. Any
 * other value generates an image for the activity held in the context slot. Text prompts and mood
 * words go through ImageApi; otherwise the source bitmap is posted as a signed multipart request.
 * The result comes back from call(), so the object can be submitted to an executor.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import app.ai.generation.ImageApi;
import app.ai.generation.ImageResponse;
import imaging.ImageUtils;

import com.ixtafen.color.ai.GeneratingActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class B_2 implements Callable {
    /**
     * Selects the job in call(): 0 is the messaging setup, and every other value is image
     * generation.
     */
    public final int a;
    /**
     * For image generation this must be the activity, because call() casts it.
     */
    public final Context b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f_3;

    /**
     * Stores the arguments unchanged. Their runtime types must match the casts call() makes for
     * taskType, or call() throws ClassCastException.
     */
    public B_2(Context context, Object first, Object second, Object third, Object fourth, int taskType) {
        this.a = taskType;
        this.b = context;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f_3 = fourth;
    }

    @Override
    public final Object call() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException {
        switch (this.a) {
            case 0:
                // Each slot is cast to the type job 0 expects; the executor slot is later also
                // cast to ScheduledThreadPoolExecutor.
                Context context = this.b;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.c;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.d;
                r_2 metadata = (r_2) this.e;
                ObjectSlots rpc = (ObjectSlots) this.f_3;
                TopicsStore store = null;
                // Locking on the class gives concurrent tasks one shared TopicsStore. The weak
                // reference lets it be collected, and it is rebuilt here once nothing holds it.
                synchronized (TopicsStore.class) {
                    WeakReference weakReference = TopicsStore.topicsStoreWeakReference;
                    if (weakReference != null) {
                        store = (TopicsStore) weakReference.get();
                    }
                    if (store == null) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        TopicsStore store2 = new TopicsStore(context.getSharedPreferences("com.google.android.gms.appid", 0), (ScheduledThreadPoolExecutor) scheduledExecutorService);
                        // The queue is loaded before the store is published through the weak
                        // reference, so no other caller gets a store whose queue is still null.
                        store2.initStore();
                        TopicsStore.topicsStoreWeakReference = new WeakReference(store2);
                        store = store2;
                    }
                }
                // Built outside the lock, because only the store lookup needs serializing.
                return new C_2(firebaseMessaging, metadata, store, rpc, context, (ScheduledThreadPoolExecutor) scheduledExecutorService);
            default:
                GeneratingActivity activity = (GeneratingActivity) this.b;
                String uid = (String) this.c;
                String subSku = (String) this.d;
                String purchaseToken = (String) this.e;
                String idToken = (String) this.f_3;
                ImageResponse result;

                // A non-empty prompt wins over moods and the sketch. The English prompt is sent
                // when present, otherwise the original text, with a null mode tag.
                if (!TextUtils.isEmpty(activity.promptText)) {
                    result = ImageApi.generateImage(
                            uid,
                            subSku,
                            purchaseToken,
                            idToken,
                            TextUtils.isEmpty(activity.promptTextEn) ? activity.promptText : activity.promptTextEn,
                            activity.styleIndex,
                            activity.sizeIndex,
                            activity.modelIndex,
                            null
                    );
                } else {
                    String[] moods = activity.moods;
                    if (moods != null) {
                        // Mood words are joined with spaces and tagged "mood"; for example
                        // {"calm", "bright"} becomes "calm bright".
                        result = ImageApi.generateImage(
                                uid,
                                subSku,
                                purchaseToken,
                                idToken,
                                TextUtils.join(" ", moods),
                                activity.styleIndex,
                                activity.sizeIndex,
                                activity.modelIndex,
                                "mood"
                        );
                    } else {
                        // Sketch path. The static source bitmap must already be set, because
                        // compress is called on it directly.
                        Bitmap sketch = GeneratingActivity.sourceBitmap;
                        int style = activity.styleIndex;
                        String mode;
                        if (activity.isDoodle) {
                            mode = "doodle";
                        } else {
                            mode = "photo";
                        }
                        String apiUrl = ImageApi.generateUrl;
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        JSONObject payload = new JSONObject();
                        // Subscribers authenticate with their purchase, signed-in users with an id token.
                        if (TextUtils.isEmpty(idToken)) {
                            payload.put("subSku", subSku);
                            payload.put("purchaseToken", purchaseToken);
                        } else {
                            payload.put("idToken", idToken);
                        }
                        payload.put("uid", uid);
                        // styleIndex must be a valid index into ImageApi.styles, or this throws
                        // ArrayIndexOutOfBoundsException.
                        payload.put("style", ImageApi.styles[style]);
                        payload.put("mode", mode);
                        MultipartBody.Builder formBuilder = builder.addFormDataPart("payload", payload.toString());
                        MediaType imageType = MediaType.parse("image/webp");
                        float[] matrix = ImageUtils.matrix;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Encodes as WEBP at quality 90 into memory, and those bytes become the
                        // "img" part.
                        sketch.compress(Bitmap.CompressFormat.WEBP, 90, stream);
                        MultipartBody body = formBuilder.addFormDataPart("img", "img.png",
                                RequestBody.create(imageType, stream.toByteArray())).build();
                        // A fresh timestamp and random nonce go into the signature and the
                        // headers, so each request carries values of its own.
                        String timestamp = String.valueOf(System.currentTimeMillis());
                        String nonce = UUID.randomUUID().toString();
                        String signature = ImageApi.signRequest(payload, timestamp, nonce);
                        // The ak query parameter is the literal reversed at runtime. Timestamp,
                        // nonce and signature travel as headers alongside the multipart body.
                        Request request = new Request.Builder()
                                .url(Uri.parse(ImageApi.generateUrl).buildUpon()
                                        .appendQueryParameter("ak",
                                                new StringBuilder("API_KEY_PLACEHOLDER").reverse().toString()).build()
                                        .toString())
                                .addHeader("X-Timestamp", timestamp)
                                .addHeader("X-Nonce", nonce)
                                .addHeader("User-Agent", "android/7.4.1")
                                .addHeader("X-Signature", signature)
                                .post(body)
                                .build();
                        // try-with-resources closes the response on every path. An IOException
                        // from execute() propagates out of call().
                        try (Response response = ImageApi.client.newCall(request).execute()) {
                            result = new ImageResponse();
                            // The status code is recorded for every outcome, so callers can tell
                            // failures apart even when errorBody stays null.
                            result.statusCode = response.code();
                            ResponseBody responseBody = response.body();
                            if (response.isSuccessful()) {
                                result.imageBytes = responseBody.bytes();
                                result.imageId = response.header("X-Img-Id");
                                // The count header follows the auth mode. Purchase auth reads
                                // X-Usage-Count and token auth reads X-Diamond-Count; a missing
                                // header makes parseInt throw NumberFormatException.
                                if (TextUtils.isEmpty(idToken)) {
                                    result.usageCount = Integer.parseInt(response.header("X-Usage-Count"));
                                } else {
                                    result.diamondCount = Integer.parseInt(response.header("X-Diamond-Count"));
                                }
                            } else if (responseBody != null) {
                                result.errorBody = responseBody.string();
                                // On 401, errorDetail records "timestamp.nonce.payload", a space
                                // and the signature. For example, T, N and {"uid":"u"} give
                                // "T.N.{"uid":"u"} " followed by the signature.
                                if (result.statusCode == 401) {
                                    String signedContent = timestamp + "." + nonce + "." + payload;
                                    result.errorDetail = signedContent + " " + signature;
                                }
                            }
                        }
                    }
                }
                // Holds whichever branch's response ran: one of the two ImageApi calls, or the
                // response built by hand.
                return result;
        }
    }
}
