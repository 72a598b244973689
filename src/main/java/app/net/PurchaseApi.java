package app.net;

import app.util.AppConfig;

import okhttp3.OkHttpClient;

/** The purchase-verification endpoint on the app's functions server, and the client that calls it. */
public final class PurchaseApi {
    public static final String verifyUrl = AppConfig.cloudFunctionsUrl + "verifyPurchase";
    public static final OkHttpClient httpClient = AppConfig.httpClient;
}
