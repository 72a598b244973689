/*
 * Wraps two server calls for the AI creation screens. fetchWorks copies the id, ratio and prompt
 * of each ImageApi image for a user into AiWork records, keeping their order. checkPurchase posts
 * a subscription SKU and purchase token as JSON to the checkPurchase cloud function and reads the
 * reply into a PurchaseStatus. checkPurchase waits for the HTTP reply on the calling thread.
 */
package com.ixtafen.color.ai;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.ai.generation.GeneratedImage;
import app.ai.generation.ImageApi;
import app.util.AppConfig;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The AI server calls of the creation screens, on the endpoints of ImageApi. */
public final class AiApi {

    public static final class AiWork {
        public String id;
        public double ratio;
        public String prompt;
    }

    public static final class PurchaseStatus {
        public boolean valid;
        public long serverTime;
        public long purchaseTime;
    }

    /**
     * The index must lie within ImageApi.styles, otherwise this throws
     * ArrayIndexOutOfBoundsException; sizeName has the same rule for ImageApi.ratios.
     */
    public static String styleName(int index) {
        return ImageApi.styles[index];
    }

    public static String sizeName(int index) {
        return ImageApi.ratios[index];
    }

    public static AiWork[] fetchWorks(String uid) throws IOException, JSONException {
        GeneratedImage[] images = ImageApi.listImages(uid);
        AiWork[] works = new AiWork[images.length];
        for (int i = 0; i < images.length; i++) {
            works[i] = new AiWork();
            works[i].id = images[i].id;
            works[i].ratio = images[i].ratio;
            works[i].prompt = images[i].prompt;
        }
        return works;
    }

    public static PurchaseStatus checkPurchase(String sku, String token) throws IOException, JSONException {
        JSONObject st = new JSONObject().put("subSku", sku).put("purchaseToken", token);
        RequestBody body = RequestBody.create(st.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(AppConfig.cloudFunctionsUrl + "checkPurchase").post(body).build();
        // try-with-resources closes the response and frees its connection even when the body is
        // not JSON and JSONException reaches the caller.
        try (Response resp = ImageApi.client.newCall(request).execute()) {
            JSONObject json = new JSONObject(resp.body().string());
            PurchaseStatus status = new PurchaseStatus();
            // The opt getters return false or 0 for missing keys, so a reply without them reads as
            // an invalid purchase with zero times.
            status.valid = json.optBoolean("valid");
            status.serverTime = json.optLong("serverTime");
            status.purchaseTime = json.optLong("purchaseTime");
            return status;
        }
    }
}
