/*
 * Client for the cloud-function endpoints used by AI image generation: generate an image, list or
 * delete a user's images, read or add diamonds, and read today's usage quota. Every method calls
 * execute() on one shared OkHttpClient, so each call blocks and must run off the Android main
 * thread. Every request carries an ak query parameter built by reversing a literal. Only
 * generateImage also signs its JSON body with HMAC-SHA256 and sends timestamp, nonce and signature
 * headers.
 */
package app.ai.generation;

import android.net.Uri;
import android.text.TextUtils;


import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppConfig;

public abstract class ImageApi {
    public static final String addDiamondUrl;
    public static final OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(40, TimeUnit.SECONDS).readTimeout(80, TimeUnit.SECONDS).writeTimeout(80, TimeUnit.SECONDS).build();
    public static final String generateUrl;
    public static final String genworksUrl;
    public static final String getDiamondUrl;
    /**
     * generateImage picks the ratio by rIndex, where 0 is square, 1 portrait and 2 landscape.
     */
    public static final String[] ratios="square,portrait,landscape".split(",");
    /**
     * Style names are sent as written, chosen by tIndex. An index outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException before any request is sent.
     */
    public static final String[] styles={"American comics","Classic animation","Anime","Pixar","Ghibli","Classicism","Chinese Traditional","Zentangle","Art Nouveau","Kawaii"};
    public static final String todayUsageUrl;

    static {
        String str = AppConfig.cloudFunctionsUrl;
        // Every URL is AppConfig.cloudFunctionsUrl followed by a function name, computed once when
        // the class loads.
        generateUrl = androidx.compose.runtime.changelist.StringHelpers.appendBoth(new StringBuilder(), str, "generateImage");
        todayUsageUrl = androidx.compose.runtime.changelist.StringHelpers.join(str, "todayUsage");
        genworksUrl = androidx.compose.runtime.changelist.StringHelpers.join(str, "genworks");
        addDiamondUrl = androidx.compose.runtime.changelist.StringHelpers.join(str, "addDiamond");
        getDiamondUrl = androidx.compose.runtime.changelist.StringHelpers.join(str, "getDiamond");
    }

    /**
     * Sends one generation request and reports HTTP errors in the returned ImageResponse instead
     * of throwing. Only I/O, signing and JSON failures throw. The caller authenticates with
     * idToken or, when that is empty, with subscription SKU and purchase token. The same
     * JSONObject is posted and signed, so a field added after signRequest would not be covered by
     * the signature.
     */
    public static ImageResponse generateImage(String uid, String subSku, String purchaseToken, String idToken, String prompt, int tIndex, int rIndex, int model, String categories) throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException {
        JSONObject st = new JSONObject().put("uid", uid);
        if (TextUtils.isEmpty(idToken)) {
            st.put("subSku", subSku);
            st.put("purchaseToken", purchaseToken);
        } else {
            st.put("idToken", idToken);
        }
        st.put("prompt", prompt);
        st.put("style", styles[tIndex]);
        st.put("ratio", ratios[rIndex]);
        // mode is sent only when categories is non-empty.
        if (!TextUtils.isEmpty(categories)) st.put("mode", categories);
        RequestBody body = RequestBody.create(st.toString(), MediaType.parse("application/json; charset=utf-8"));
        // The timestamp and nonce are new for each call and appear in both the signed string and
        // the headers.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        String signature = signRequest(st, timestamp, nonce);
        // model travels as a query parameter, so it is outside the signed body.
        Request request = new Request.Builder().url(Uri.parse(generateUrl).buildUpon().appendQueryParameter("model", model + "").appendQueryParameter("ak", new StringBuilder("YEK_IPA_RUOY").reverse().toString()).build().toString()).addHeader("X-Timestamp", timestamp).addHeader("X-Nonce", nonce).addHeader("User-Agent", "android/7.4.1").addHeader("X-Signature", signature).post(body).build();
        Response resp = client.newCall(request).execute();
        ImageResponse r;
        try {
            r = new ImageResponse();
            r.statusCode = resp.code();
            ResponseBody ResponseBody = resp.body();
            // On success the body holds the image bytes. The usage count comes from X-Usage-Count
            // for token-less calls, and the diamond balance from X-Diamond-Count otherwise. A
            // missing header makes parseInt throw NumberFormatException.
            if (resp.isSuccessful()) {
                r.imageBytes = ResponseBody.bytes();
                r.imageId = resp.header("X-Img-Id");
                if (TextUtils.isEmpty(idToken)) r.usageCount = Integer.parseInt(resp.header("X-Usage-Count"));
                else r.diamondCount = Integer.parseInt(resp.header("X-Diamond-Count"));
            } else if (ResponseBody != null) {
                // On failure the body text is kept. For a 401, errorDetail records the timestamp,
                // nonce, JSON and signature that were signed.
                r.errorBody = ResponseBody.string();
                if (r.statusCode == 401) r.errorDetail = timestamp + "." + nonce + "." + st + " " + signature;
            }
        } catch (Throwable th) {
            if (resp != null) {
                try {
                    resp.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        resp.close();
        return r;
    }

    /**
     * Signs "timestamp.nonce.json" with HMAC-SHA256 and returns the 32-byte digest as 64 lowercase
     * hex characters. org.json writes "/" as "\/", and the signature is computed over the
     * unescaped form, so a prompt containing a/b is signed as a/b.
     */
    public static String signRequest(JSONObject jSONObject, String str, String str2) throws InvalidKeyException, NoSuchAlgorithmException {
        String str3 = str + "." + str2 + "." + jSONObject.toString().replace("\\/", "/");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_HMAC_SECRET".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(str3.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // b & 255 turns a signed byte into 0 to 255. For example, byte -1 becomes "ff", and
            // byte 10 becomes "a", which is padded to "0a".
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) sb.append('0');
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * With a null or empty image id, the method lists the user's images with GET. Otherwise it
     * deletes that id with DELETE. It returns the raw body text whatever the status code, and
     * checked exceptions escape unchecked through rethrow.
     */
    public static String fetchOrDeleteImage(String str, String str2) {
        try {
            Uri.Builder builder = Uri.parse(genworksUrl).buildUpon();
            builder.appendQueryParameter("uid", str).appendQueryParameter("ak", new StringBuilder("YEK_IPA_RUOY").reverse().toString());
            if (!TextUtils.isEmpty(str2)) builder.appendQueryParameter("imgid", str2);
            Request.Builder url = new Request.Builder().url(builder.build().toString());
            if (TextUtils.isEmpty(str2)) url.get();
            else url.delete();
            Request request = url.build();
            Response resp = client.newCall(request).execute();
            String str3;
            try {
                str3 = resp.body().string();
            } catch (Throwable th) {
                if (resp != null) {
                    try {
                        resp.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            resp.close();
            return str3;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Parses the listing form of fetchOrDeleteImage. A non-JSON body or a missing images, id or
     * ratio field throws JSONException, while a missing prompt becomes an empty string.
     */
    public static GeneratedImage[] listImages(String str) throws JSONException {
        JSONArray jSONArray = new JSONObject(fetchOrDeleteImage(str, null)).getJSONArray("images");
        GeneratedImage[] generatedImageArr = new GeneratedImage[jSONArray.length()];
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            String id = jSONObject.getString("id");
            double ratio = jSONObject.getDouble("ratio");
            String prompt = jSONObject.optString("prompt");
            GeneratedImage arrayItem = new GeneratedImage();
            arrayItem.id = id;
            arrayItem.ratio = ratio;
            arrayItem.prompt = prompt;
            generatedImageArr[i] = arrayItem;
        }
        return generatedImageArr;
    }

    /**
     * Posts uid and idToken and returns the count field. The status code is not checked, so an
     * error body without count throws JSONException.
     */
    public static int fetchDiamondCount(String str, String str2) throws IOException, JSONException {
        JSONObject st = new JSONObject();
        st.put("uid", str);
        st.put("idToken", str2);
        RequestBody body = RequestBody.create(st.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(Uri.parse(getDiamondUrl).buildUpon().appendQueryParameter("ak", new StringBuilder("YEK_IPA_RUOY").reverse().toString()).build().toString()).post(body).build();
        Response resp = client.newCall(request).execute();
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(resp.body().string());
        } catch (Throwable th) {
            if (resp != null) {
                try {
                    resp.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        resp.close();
        return jSONObject.getInt("count");
    }

    /**
     * Adds count diamonds to the user's remote total; purchases (product id to purchase token) go
     * along with it. True when the server accepted the request.
     */
    public static boolean addDiamond(String uid, int count, Map<String, String> purchases) throws IOException, JSONException {
        JSONObject st = new JSONObject();
        st.put("uid", uid);
        st.put("count", count);
        // The purchases map is sent as a nested JSON object.
        st.put("purchases", new JSONObject(purchases));
        RequestBody body = RequestBody.create(st.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(Uri.parse(addDiamondUrl).buildUpon().appendQueryParameter("ak", new StringBuilder("YEK_IPA_RUOY").reverse().toString()).build().toString()).post(body).build();
        Response resp = client.newCall(request).execute();
        // Only the status is read, and the body is discarded.
        boolean ok = resp.isSuccessful();
        resp.close();
        return ok;
    }

    /**
     * Posts subscription SKU and purchase token to the todayUsage endpoint. count, subscribed and
     * limit must all be present, or getInt and getBoolean throw JSONException.
     */
    public static QuotaInfo fetchQuota(String str, String str2) throws IOException, JSONException {
        JSONObject st = new JSONObject();
        st.put("subSku", str);
        st.put("purchaseToken", str2);
        RequestBody body = RequestBody.create(st.toString(), MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(Uri.parse(todayUsageUrl).buildUpon().appendQueryParameter("ak", new StringBuilder("YEK_IPA_RUOY").reverse().toString()).build().toString()).post(body).build();
        Response resp = client.newCall(request).execute();
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(resp.body().string());
        } catch (Throwable th) {
            if (resp != null) {
                try {
                    resp.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        resp.close();
        int count = jSONObject.getInt("count");
        boolean subscribed = jSONObject.getBoolean("subscribed");
        int i = jSONObject.getInt("limit");
        QuotaInfo quotaInfo = new QuotaInfo();
        quotaInfo.count = count;
        quotaInfo.subscribed = subscribed;
        quotaInfo.limit = i;
        return quotaInfo;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
