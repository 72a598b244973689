/*
 * Static helpers used across the coloring app. They cover ad gating, ad event and revenue
 * tracking, weighted reward-ticket draws, background fetches of the region and server time, report
 * and block dialogs for posts, PNG export of finished patterns, runtime permission prompts,
 * rating, notification and unlock dialogs, zipped SVG cover loading and rasterizing, and custom
 * seek bar drawables. Several methods share static state. The global ad listener installed by
 * setGlobalAdListener forwards each reward to whatever oneshotAdListener showVideo or
 * showWatchAdUnlock last set. fetchServerTime and fetchRegion fill fields that currentServerTime
 * and getRegion read later. Dialog helpers must run on the main thread, and the network helpers
 * that return a value must run off it.
 */
package com.ixtafen.color.util;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.legacy.app.FragmentCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.ixtafen.android.telemetry.PredictionLocation;
import com.ixtafen.color.AdjustEventTracker;
import com.ixtafen.color.App;
import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.NativeAdManager;
import com.ixtafen.color.PremiumActivity;
import com.ixtafen.color.R;
import com.ixtafen.color.SimpleAdListener;
import com.ixtafen.color.UserAgent;
import com.ixtafen.color.WrapAdListener;
import com.ixtafen.color.YFEventTracker;
import com.ixtafen.color.data.BlockUser;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.ixtafen.colorbynumber.AbstracPattern;
import com.ixtafen.colorbynumber.UtilsKt;
import com.ixtafen.notification.Notifications;
import com.ixtafen.sdkx.SdkxKt;
import com.ixtafen.util.Logs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pixplicity.sharp.SharpDrawable;
import com.yifants.ads.model.AdBase;
import com.yifants.ads.model.AdsData;
import com.yifants.sdk.AdListener;
import com.yifants.sdk.SDKAgent;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.CacheResponse;
import java.net.URI;
import java.net.URL;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Utils {
	/**
	 * Pool size per unit of probability. Each weight p adds (int)(p * 1000) copies of its ticket
	 * value, so a weight of 0.3 adds 300 copies.
	 */
	private static final int SAMPLES = 1000;
	/**
	 * Eleven weights, paired index by index with the ticket values in randomRewardTicket. They sum
	 * to 1: 0.3 + 0.6 + 0.049 + 0.02 + 0.015 + 0.01 + 0.005 + 0.001.
	 */
	private static final float[] DEFAULT_PROBABILITY = new float[] {0.1f,0.1f,0.1f,0.3f,0.3f,0.049f,0.02f,0.015f,0.01f,0.005f,0.001f};

	private static char abGroup;
	public static long appStartTime;
	public static long todayActiveTime;
	/**
	 * Counts calls of reportCustomStateBeforeColor whose task actually ran. It is sent to
	 * Crashlytics as todayPlayCount.
	 */
	private static int playCount;
    /**
     * Stays 0 until fetchServerTime succeeds, and currentServerTime returns 0 while it is 0.
     */
    public static long serverTime;
    /**
     * Set true by showBlockDialog after a user is blocked.
     */
    public static boolean reloadInspiration;

	/**
	 * Scratch pool shared by every randomRewardTicket call. It is cleared and refilled on each
	 * call, so its contents mean nothing between calls.
	 */
	private static final ArrayList<Integer> list = new ArrayList<>(1000);
	/**
	 * Lowercased device names from the online parameter no_ad_devices. The set is filled only
	 * while it is empty, so once filled it does not follow later changes to that parameter.
	 */
	private static final Set<String> noAdDevices = new HashSet<>();

	/**
	 * The array must have exactly 11 entries that sum to 1f within float rounding. Anything else
	 * falls back to DEFAULT_PROBABILITY, which sums to 1.
	 */
	private static float[] check(float[] values) {
		if(values.length != DEFAULT_PROBABILITY.length)
			return DEFAULT_PROBABILITY;
		float total = 0f;
		for(float f : values)
			total += f;
		// The tolerance is 11 ulps of 1f, about 1.3e-6. A set of weights summing to 0.99 therefore
		// falls back to the defaults.
		if(Math.abs(1f - total) > values.length * Math.ulp(1f))
			return DEFAULT_PROBABILITY;
		return values;
	}

	/**
	 * Builds a pool in which each ticket value appears (int)(weight * 1000) times, then returns a
	 * random element. The chance of a value is its count divided by the pool size. With the
	 * defaults, 4 and 5 each fill 300 slots, while 100 fills a single slot, so 100 comes up about
	 * once in a thousand draws.
	 */
	public static int randomRewardTicket(float[] probability) {
		probability = check(probability);
		// Ticket values in the same order as the 11 weights. Index 0 pairs with the first weight
		// and index 10 with the last.
		int[] lt = new int[]{1, 2, 3, 4, 5, 10, 15, 20, 30, 50, 100};
		list.clear();
		for(int i = 0; i < 11; i++) {
			float p = probability[i];
			int n = (int) (p * SAMPLES);
			for(int j = 0; j < n; j++)
				list.add(lt[i]);
		}
		Collections.shuffle(list);
		return list.get(new Random().nextInt(list.size()));
	}

	/**
	 * Reads a JSON array of percentages and converts each to a fraction. For example,
	 * [10,10,10,30,30,4.9,2,1.5,1,0.5,0.1] gives DEFAULT_PROBABILITY. The length is not checked
	 * here; randomRewardTicket passes the result through check, which enforces it. Any parse error
	 * logs the input and returns the defaults.
	 */
	public static float[] parsePossibility(String json) {
		try {
			JSONArray array = new JSONArray(json);
			float[] values = new float[array.length()];
			for(int i = 0; i < array.length(); i++) {
				values[i] = (float) array.getDouble(i) / 100f;
			}
			return values;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("parsePossibility error " + json);
			return DEFAULT_PROBABILITY;
		}
	}

	/**
	 * An ad slot is enabled only when three conditions hold: the master switch is on, the per-slot
	 * online parameter is on (both parsed by parseBoolean, so "true" or "1"), and this device's
	 * name is not in the no-ad list. A malformed no-ad list is ignored and leaves the set empty,
	 * so parsing is retried on the next call.
	 */
	public static boolean isAdEnable(String cmd) {
		String master_switch = SDKAgent.getOnlineParam("switch_master_ad");
		String noAd = SDKAgent.getOnlineParam("no_ad_devices");
		if(noAdDevices.isEmpty() && !TextUtils.isEmpty(noAd)) {
			try {
				JSONArray array = new JSONArray(noAd);
				for(int i = 0; i < array.length(); i++) {
					noAdDevices.add(array.getString(i).toLowerCase());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return parseBoolean(master_switch)
				&& parseBoolean(SDKAgent.getOnlineParam(cmd))
				&& !noAdDevices.contains(Build.DEVICE.toLowerCase());
	}

    public static boolean isAdStrategyChange() {
	    return true;
    }

    /**
     * Reads an online parameter with the same truthiness as parseBoolean. A missing or unparsable
     * value counts as off.
     */
    public static boolean parseOnlineSwitch(String cmd) {
		return parseBoolean(SDKAgent.getOnlineParam(cmd));
	}

	/**
	 * Reports the system's low-memory flag from ActivityManager.MemoryInfo, not a threshold
	 * computed here.
	 */
	public static boolean isMemoryLow(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		return info.lowMemory;
	}

	/**
	 * After this, a reward delivered through the global listener runs no extra action.
	 */
	public static void clearOneshotAdListener() {
		setOneshotAdListener(null);
	}

	public static String notNull(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Maps a cover art URL to its zipped SVG URL. URLs already ending in zip?alt=media are
	 * returned as they are. Otherwise the text after "art%2F" is placed under FILESTORE_PREFIX
	 * plus assets%2FcoverSvg%2F, and every "webp" becomes "zip". For example,
	 * ...art%2Fabc.webp?alt=media becomes prefix + assets%2FcoverSvg%2Fabc.zip?alt=media. The
	 * doubled %% in the format yields a literal %.
	 */
	public static String artUriToSvgUri(String pngUri) {
		if(pngUri.endsWith("zip?alt=media")) {
			return pngUri;
		} else {
			return String.format("%sassets%%2FcoverSvg%%2F%s", Consts.FILESTORE_PREFIX, pngUri.substring(pngUri.indexOf("art%2F") + 6)).replace("webp", "zip");
		}
	}

	//是否所有的内容都能看
	public static boolean isAllSinglePageFree() {
		return false;
	}

	/**
	 * Sets the in-memory flag to true and persists it under the preference key
	 * USE_ADMOB_MEDIATION.
	 */
	public static void setUseAdmobMediation(Context context) {
		useAdmobMediation = true;
		PrefsUtils.setBooleanValue(context, "USE_ADMOB_MEDIATION", useAdmobMediation);
	}

	public static boolean isUseAdmobMediation(Context context) {
		return false;
	}

	public static boolean isPartPagesFree() {
		return true;
	}

	private static boolean useAdmobMediation;

	/**
	 * The single pending reward action. The global listener calls its doReward. Callers reset it
	 * inside their own doReward, so each one fires at most once.
	 */
	private static SimpleAdListener oneshotAdListener;

	/**
	 * Placeholder with an empty reward action. setGlobalAdListener replaces it with the tracking
	 * listener that is also registered with SDKAgent.
	 */
	private static AdListener globalListner = new SimpleAdListener() {
		@Override
		public void doReward() {

		}
	};

	public static AdListener getGlobalListener() {
		return globalListner;
	}

	/**
	 * Registers one listener with the ad SDK and stores it in globalListner in the same
	 * assignment. The inner SimpleAdListener forwards rewards to oneshotAdListener. The outer
	 * overrides log clicks, closes, shows and rewards to the event tracker and to Adjust. The
	 * preferences and the AdjustEventTracker are captured once, here, for the listener's lifetime.
	 */
	public static void setGlobalAdListener(Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final AdjustEventTracker adjustEventTracker = new AdjustEventTracker(context);
		SDKAgent.setAdListener(globalListner = new WrapAdListener(new SimpleAdListener() {
			@Override
			public void doReward() {
				if(oneshotAdListener != null) {
					oneshotAdListener.doReward();
				}
			}
		}) {
			// Set by onRewarded and read in onAdClosed. A video closed after a reward is logged as
			// ad_ok, otherwise as ad_cancel. It is reset at each video close, so the next video
			// starts unrewarded.
			public boolean rewarded = false;
			@Override
			public void onAdClicked(AdBase data) {
				super.onAdClicked(data);
				YFEventTracker.getInstance().trackAdEvent("ad_click", data.type, data.name);
			}

			@Override
			public void onAdClosed(@NotNull AdBase data) {
				super.onAdClosed(data);
				if(data.type.equals("video")) {
					YFEventTracker.getInstance().trackAdEvent(rewarded ? "ad_ok" : "ad_cancel", data.type, data.name);
					rewarded = false;
                    YFEventTracker.getInstance().setAdId("unlock_pic");
                }
                // Sent on every close, whatever the ad type.
                Adjust.trackEvent(new AdjustEvent("9q0pay"));
			}

			@Override
			public void onAdShow(@NotNull AdBase data) {
				AdsData adsData = (AdsData)data;
				// A positive score marks a revenue report rather than a real impression. It is
				// logged as ad_revenue and passed to the Adjust tracker, and the early return
				// skips the show counting below. maxToAdBase builds such objects with a score of 0
				// by default.
				if(adsData.score > 0) {
					YFEventTracker.getInstance().trackAdEvent("ad_revenue", data.type, data.name, adsData.score);
					adjustEventTracker.trackRevenueEvent(adsData.score);
					return;
				}

				super.onAdShow(data);
				YFEventTracker.getInstance().trackAdEvent("ad_show", data.type, data.name);

				if("interstitial".equals(data.type)) {
					adjustEventTracker.trackIntertialShow();
				}

				// Lifetime show counter kept in preferences. Milestone events fire on the 1st, 3rd
				// and 5th show. The value is written only while it is at most 5, so it stays at 5;
				// every later show computes 6 and fires nothing.
				int count = prefs.getInt("adViewCount", 0);
				if(++count == 1) {
					Adjust.trackEvent(new AdjustEvent("vxrgka"));
				} else if(count == 3) {
					Adjust.trackEvent(new AdjustEvent("7xnwuy"));
				} else if(count == 5) {
					Adjust.trackEvent(new AdjustEvent("aoo4tk"));
				}
				if(count <= 5) {
					prefs.edit().putInt("adViewCount", count).apply();
				}

                if(data.type.equals("interstitial")) {
                    Adjust.trackEvent(new AdjustEvent("anbhw5"));
                } else if(data.type.equals("banner")) {
                    Adjust.trackEvent(new AdjustEvent("i3sxsr"));
                }
			}

			@Override
			public void onRewarded(@NotNull AdBase data) {
				super.onRewarded(data);
				rewarded = true;
			}
		});
	}

	/**
	 * Shows the rewarded video for the given placement and logs the ad call as a video request.
	 */
	public static void showVideo(String id) {
		SDKAgent.showVideo(id);
		YFEventTracker.getInstance().trackAdCall(true, "video");
	}

	/**
	 * Sets the like flag on the stored Book in an async transaction. The id is read first because
	 * a managed Realm object cannot be used on the transaction's background thread. On success,
	 * the current time is saved in preferences under the book id as text, unless context is null.
	 */
	public static void persistLike(boolean liked, Book book, Context context, Realm rm) {
		final int id = book.getId();
		Utils.executeTransactionAsync(rm, r -> {
			Book b = r.where(Book.class).equalTo("id", id).findFirst();
			b.setLike(liked);
		}, ()->{
			if(context != null)
				PrefsUtils.setLongValue(context, id + "", System.currentTimeMillis());
		});
	}

	/**
	 * Country code filled by fetchRegion on a background thread. It stays null until a fetch
	 * succeeds.
	 */
	private static String region;

	/**
	 * Fire-and-forget lookup of the device's country from an IP geolocation JSON service, routed
	 * through Hosts.url. The code is stored lowercased. On any failure the error is only printed
	 * and region keeps its old value.
	 */
	public static void fetchRegion() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Request request = new Request.Builder().url(localserver.Hosts.url("http://ip-api.com/json")).build();
					Response response = Consts.okHttpClient.newCall(request).execute();
					String string = response.body().string();
					region = new JSONObject(string).getString("countryCode").toLowerCase();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Takes the network time from the Date header of a HEAD response. The header uses the HTTP
	 * date format with English day and month names, hence Locale.US. On success both serverTime
	 * and Consts.serverTime hold the parsed epoch milliseconds; on failure both keep their
	 * previous values.
	 */
	public static void fetchServerTime() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Request request = new Request.Builder().url(localserver.Hosts.url("https://www.apple.com")).head().build();
				try {
					String date = Consts.okHttpClient.newCall(request).execute().header("Date");
					serverTime = Consts.serverTime = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime();
					Logs.i("serverTime fetch:" + Consts.serverTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Falls back to the telemetry's predicted country whenever fetchRegion has not stored a code
	 * yet.
	 */
	public static String getRegion(Context context) {
		if(TextUtils.isEmpty(region)) {
			return PredictionLocation.getPredictionLocationCountryCode(context).toLowerCase();
		}
		return region;
	}

	/**
	 * @param pid post id
	 * @param cid comment id, may be empty
	 */
	public static void report(Context context, final String pid, final String cid) {
		// Inflates the report dialog. OK sends the report and keeps the dialog open with a spinner
		// until the request finishes; cancel simply closes it.
		View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_report, null);
		final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
		final View loading = dialogView.findViewById(R.id.loading);
		final AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).create();
		dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int checkId = radioGroup.getCheckedRadioButtonId();
				// Turns the checked button's view id into its position in the group. The radio
				// buttons must therefore be laid out in the same order as the reasons array.
				checkId = radioGroup.indexOfChild(radioGroup.findViewById(checkId));
				// Blocks back-button dismissal while the request is running.
				dialog.setCancelable(false);
				loading.setVisibility(View.VISIBLE);
				String[] reasons = "spam,abuse,hate_speech,sex_violence,offensive".split(",");
				FormBody.Builder builder = new FormBody.Builder()
						.add("uid", UserAgent.getInstance().getUid())
						.add("pid", pid)
						.add("reason", reasons[checkId]);
				if(!TextUtils.isEmpty(cid)) builder.add("cid", cid);
				Request request = new Request.Builder()
						.url(Uri.parse(Consts.BASE_URL).buildUpon().appendPath("report").appendQueryParameter("ak", Consts.AK).build().toString())
						.post(builder.build()).build();
				// Runs the POST on the io scheduler and handles the status code on the main
				// thread. A toast appears only for HTTP 200. The dialog is dismissed in every
				// case, including network errors, which reach onError.
				Observable.fromCallable(new Callable<Integer>() {
					@Override
					public Integer call() throws Exception {
						// try-with-resources closes the response so its connection is released.
						try (Response response = Consts.okHttpClient.newCall(request).execute()) {
							return response.code();
						}
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Integer>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable throwable) {
						complete(false);
					}

					@Override
					public void onNext(Integer integer) {
						complete(integer == 200);
					}

					public void complete(boolean success) {
						if(success) {
							Toast.makeText(context, R.string.report_successfully, Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});
			}
		});
		dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Only logged-in users can report. Others see a toast and are sent to the login screen
	 * instead.
	 */
	public static void handleReport(Context context, String pid, String cid) {
		if(UserAgent.getInstance().isLogin()) {
			report(context, pid, cid);
		} else {
			Toast.makeText(context, R.string.login_first, Toast.LENGTH_SHORT).show();
			context.startActivity(new Intent(context, LoginActivity.class));
		}
	}

	/**
	 * Asks for confirmation before blocking the post's author.
	 */
	public static void showBlockDialog(final Context context, Post post) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_block, null);
		final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
		((TextView) view.findViewById(R.id.title)).setText(context.getString(R.string.block) + ": " + post.userName);
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// getDefaultInstance opens a reference that must be closed, hence the finally. The
				// synchronous transaction adds the uid to UserAgent's block list and stores a
				// DataRecord with the author's name and uid.
				Realm rm = Realm.getDefaultInstance();
				try {
					rm.executeTransaction(new Realm.Transaction() {
						@Override
						public void execute(Realm realm) {
							UserAgent.getInstance().addBlockUser(post.userUid);
							realm.copyToRealm(new app.model.DataRecord(post.userName, post.userUid));
						}
					});
				} finally {
					rm.close();
				}
				// Flags feeds to reload. Any host activity other than MainActivity is finished, so
				// a screen showing the blocked user's content is closed.
				reloadInspiration = true;
				if(context instanceof Activity && !(context instanceof MainActivity)) {
					((Activity)context).finish();
				}
			}
		});
		dialog.show();
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

    /**
     * Estimates the current server time from the fetched value plus the monotonic time elapsed
     * since Consts.startElapsedTime, so changes to the device clock do not affect it. For example,
     * a serverTime of 1,000,000 with 5,000 ms elapsed gives 1,005,000. It returns 0 while no
     * server time is known.
     */
    public static long currentServerTime() {
	    if(serverTime == 0)
	        return 0;
        return serverTime + (SystemClock.elapsedRealtime() - Consts.startElapsedTime);
    }

	/**
	 * Same arithmetic based on Consts.serverTime, but it falls back to the device clock when no
	 * server time has been fetched.
	 */
	public static long getServerCurrentTime() {
		if(Consts.serverTime <= 0)
			return System.currentTimeMillis();
		return Consts.serverTime + (SystemClock.elapsedRealtime() - Consts.startElapsedTime);
	}

	/**
	 * Earlier accumulated active time plus the wall-clock time since appStartTime.
	 */
	public static long todayActiveTime() {
		return todayActiveTime + (Utils.currentTime() - appStartTime);
	}

	/**
	 * Returns files/work and creates it on demand. An IOException means it was missing and could
	 * not be created.
	 */
	public static File getWorkDir(Context context) throws IOException {
		File dir = new File(context.getFilesDir(), "work");
		if(!dir.exists() && !dir.mkdir()) {
			throw new IOException();
		}
		return dir;
	}

	/**
	 * Only builds a unique path in the cache directory; no file is created.
	 */
	public static File createCacheFile(Context context) {
		return new File(context.getCacheDir(), UUID.randomUUID().toString());
	}

	/**
	 * Creates the subdirectory under files if needed and returns a unique path inside it. The file
	 * itself is not created.
	 */
	public static File createFile(Context context, String dir) {
		File dir1 = new File(context.getFilesDir(), dir);
		if(!dir1.exists()) {
			dir1.mkdir();
		}
		return new File(dir1, UUID.randomUUID().toString());
	}

	/**
	 * Accepts "true" in any case, or an integer equal to 1. For example, "TRUE" and "1" are true.
	 * "yes" fails parseInt and gives false, and null also ends in the catch and gives false.
	 */
	public static boolean parseBoolean(String s) {
		try {
			boolean cmd = Boolean.parseBoolean(s);
			return cmd || Integer.parseInt(s) == 1;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Scales a localized price string. The locale is found from the leading currency symbol, the
	 * amount is parsed with that locale's currency format, multiplied by premium and formatted
	 * back. For example, a price of 4.99 with premium 2 gives 9.98 in the matched format. Any
	 * failure, including no matching locale, returns an empty string.
	 */
	public static String currency(String text, float premium) {
		try {
			Locale locale = findLocale(text);
			Currency currency = Currency.getInstance(locale);
			String code = currency.getCurrencyCode();
			NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
			double value = nf.parse(text).doubleValue();
			return nf.format(value * premium);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns the first available locale whose currency symbol, as shown in the default locale,
	 * starts the text. Locales without a country make Currency.getInstance throw and are skipped.
	 * Returns null when nothing matches.
	 */
	private static Locale findLocale(String text) {
		Locale[] locales = Locale.getAvailableLocales();
		for(Locale locale : locales) {
			try {
				Currency currency = Currency.getInstance(locale);
				String code = currency.getSymbol();
				if(text.startsWith(code)) {
					return locale;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public static File exportPattern(Context context, Pattern pattern) throws IOException {
		return exportPattern(context, pattern, false);
	}

	/**
	 * Produces a PNG of the pattern on a white background. Without a snapshot, only the line art
	 * is rendered. With one, the saved paint layer is whitened and the line art is drawn over it.
	 * Unless the watermark preference is true, a watermark is drawn near the bottom-right corner.
	 * temp chooses a temp file instead of a public Pictures file.
	 */
	public static File exportPattern(Context context, Pattern pattern, boolean temp) throws IOException {
		Bitmap bitmap;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		if(TextUtils.isEmpty(pattern.getSnapshotPath())) {
			// An SVG art is drawn at its own size, as the print of the line art draws it.
			bitmap = pattern.isHasSvg() ? app.util.AppHelper.renderSvgBitmap(context, pattern, -1, false) : BitmapUtils.decodeFromUri(context, pattern.getArtUri(), options);
			Canvas canvas = new Canvas(bitmap);
			// DST_ATOP with opaque white keeps opaque pixels and turns transparent areas white, so
			// the PNG has no transparency.
			canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
		} else {
			bitmap = BitmapFactory.decodeFile(pattern.getPaintPath(), options);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);

			// The line art is only drawn onto the canvas, never edited, so it needs no mutable
			// bitmap. It is recycled right after drawing.
			options.inMutable = false;
			// An SVG art is drawn at the paint's width, as the share screen's export draws it.
			Bitmap pt = pattern.isHasSvg() ? app.util.AppHelper.renderSvgBitmap(context, pattern, bitmap.getWidth(), false) : BitmapUtils.decodeFromUri(context, pattern.getArtUri(), options);
			canvas.drawBitmap(pt, 0, 0, null);
			pt.recycle();
		}
		FileOutputStream fos = null;
		try {
			File file = temp ? File.createTempFile("internal", ".png") : createExternalFile();
			if(!PrefsUtils.getBooleanValue(context, "watermark")) {
				Canvas canvas = new Canvas(bitmap);
				Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_watermark);
				// The watermark's left edge sits 1.2 watermark widths from the right, and its top
				// sits 2 heights from the bottom. For example, a 1000x1000 image with a 100x40
				// mark draws it at (880, 920).
				canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth() * 1.2f, bitmap.getHeight()-watermark.getHeight() * 2f, null);
			}
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			Logs.i("export file path:" + file.getAbsolutePath());
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// closeQuietly tolerates a null stream, which happens when file creation failed before
			// the stream was opened.
			IOUtils.closeQuietly(fos);
		}
	}

	/**
	 * Picks the first usable folder: Pictures/color, then Downloads/color, then a fixed path on
	 * external storage. It throws if none can be used. The name is a timestamp to the second, so
	 * two exports in the same second get the same path.
	 */
	public static File createExternalFile() throws IOException {
		File parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "color");
		if(!(parent.exists() || parent.mkdir())) {
			parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "color");
			if(!(parent.exists() || parent.mkdir())) {
				parent = new File("/sdcard/color");
				if(!parent.mkdir()) {
					throw new IOException("create dir failed");
				}
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		return new File(parent, sdf.format(new Date()) + ".png");
	}

	/**
	 * Thresholds are strict and the format uses the default locale. 1000 gives "1000", 1500 gives
	 * "1.5k", 1000000 gives "1000.0k" and 2500000 gives "2.5m".
	 */
	public static String numberText(long count) {
		if(count > 1000000) {
			return String.format("%.1fm", count * 1f/1000000);
		}else if(count > 1000){
			return String.format("%.1fk", count * 1f/1000);
		}else {
			return String.valueOf(count);
		}
	}

	public static String sharePostUrl(String key) {
		return Consts.HOST + "detail?id=" + key;
	}

	public static String shareUserUrl(String uid) {
		return Consts.HOST + "user?id=" + uid;
	}

	public static void executeTransactionAsync(Realm realm, Realm.Transaction transaction) {
		executeTransactionAsync(realm, transaction, null);
	}

	/**
	 * Runs the transaction on Realm's background thread. Failures are printed and sent to
	 * Crashlytics instead of reaching the caller. onSuccess may be null.
	 */
	public static void executeTransactionAsync(Realm realm, Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess) {
		realm.executeTransactionAsync(transaction, onSuccess, new Realm.Transaction.OnError() {
			@Override
			public void onError(Throwable error) {
				error.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(error);
			}
		});
	}

	/**
	 * Returns the characters of to that cannot be matched, in order, against from. It walks both
	 * strings together. Extra characters in the middle go to sb; anything after from runs out goes
	 * to tmp, and tmp is placed first. It returns "" if to is shorter. For example, from "abc" and
	 * to "abxc" gives "x", and from "ab" and to "abcd" gives "cd".
	 */
	public static String differencePrefix(String from, String to) {
		if(to.length() < from.length())
			return "";
		StringBuilder sb = new StringBuilder();
		StringBuilder tmp = new StringBuilder();
		int nextIndex = 0;
		for(int i = 0; i < to.length(); i++) {
			if(i >= from.length()) {
				for(int j = nextIndex; j < to.length(); j++) {
					tmp.append(to.charAt(j));
				}
				break;
			}
			if(nextIndex >= to.length())
				break;
			char fromC = from.charAt(i);
			char toC = to.charAt(nextIndex++);
			while (fromC != toC) {
				// If from's next character equals the current to character, the current from
				// character is treated as absent in to, and matching resumes from there.
				if(i + 1 < from.length() && from.charAt(i + 1) == toC) {
					break;
				}
				sb.append(toC);
				if(nextIndex >= to.length())
					break;
				toC = to.charAt(nextIndex++);
			}
		}

		return tmp.toString() + sb.toString();
	}

	public static void feedback(Activity activity) {
		SdkxKt.getSdkX().showFeedback();
	}

	/**
	 * Starts the view intent only when some activity can handle it, which avoids
	 * ActivityNotFoundException.
	 */
	public static void openBrowser(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
			activity.startActivity(intent);
		}
	}

	/**
	 * A package that is not found means not installed.
	 */
	public static boolean queryInstalled(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Returns true only when the permission is already granted. Otherwise it returns false, and
	 * the caller must wait for onRequestPermissionsResult with request code 1000. The preference
	 * flag stored under the permission name records that a request was made. It is needed because
	 * the rationale check is also false before the very first request.
	 */
	public static boolean checkPermission(final Activity activity, final String permission, int messageRes) {
		if(ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
			// asked before and the system will no longer show the dialog: point the user to the app settings
			if(PrefsUtils.getBooleanValue(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				Snackbar.make(activity.findViewById(android.R.id.content), messageRes, Snackbar.LENGTH_LONG)
						.setAction(R.string.settings, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
										Uri.parse("package:com.inapp.incolor")));
							}
						}).show();
			} else {
				ActivityCompat.requestPermissions(activity, new String[]{permission}, 1000);
				PrefsUtils.setBooleanValue(activity, permission, true);
			}
			return false;
		}
		return true;
	}

	/**
	 * Fragment variant with the same flow, using FragmentCompat so the result reaches the
	 * fragment. A detached fragment has no activity, and the call returns false without asking.
	 */
	public static boolean checkPermission(final Fragment fragment, final String permission, int messageRes) {
		if(fragment.getActivity() == null) {
			return false;
		}
		if(ContextCompat.checkSelfPermission(fragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
			// asked before and the system will no longer show the dialog: point the user to the app settings
			if(PrefsUtils.getBooleanValue(fragment.getActivity(), permission) && !FragmentCompat.shouldShowRequestPermissionRationale(fragment, permission)) {
				Snackbar.make(fragment.getActivity().findViewById(android.R.id.content), messageRes, Snackbar.LENGTH_LONG)
						.setAction(R.string.settings, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fragment.getActivity().startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
										Uri.parse("package:com.inapp.incolor")));
							}
						}).show();
			} else {
				FragmentCompat.requestPermissions(fragment, new String[]{permission}, 1000);
				PrefsUtils.setBooleanValue(fragment.getActivity(), permission, true);
			}
			return false;
		}
		return true;
	}

	/**
	 * Attaches a popup menu with block, report and share to the view. Block and report are hidden
	 * on the user's own posts. Share sends the post link as plain text through a chooser.
	 */
	public static void bindPostMoreHandler(View handler, final Post post) {
		handler.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("RestrictedApi")
			@Override
			public void onClick(View v) {
				PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
				Menu menu = popupMenu.getMenu();
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
							case R.id.block:
								showBlockDialog(v.getContext(), post);
								break;
							case R.id.report:
								handleReport(v.getContext(), post.key, null);
								break;
							case R.id.share:
								v.getContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
										.setType("text/plain")
										.putExtra(Intent.EXTRA_TEXT, sharePostUrl(post.key)), v.getResources().getString(R.string.share)));
						}
						return true;
					}
				});
				popupMenu.getMenuInflater().inflate(R.menu.post_more, menu);

				boolean isMe = post.userUid.equals(UserAgent.getInstance().getUid());
				menu.findItem(R.id.block).setVisible(!isMe);
				menu.findItem(R.id.report).setVisible(!isMe);

				// MenuPopupHelper is a restricted AppCompat class, hence the SuppressLint. It is
				// used to force the menu icons to show; the plain popup is the fallback.
				if(menu instanceof MenuBuilder) {
					MenuPopupHelper helper=new MenuPopupHelper(v.getContext(), (MenuBuilder) menu, v);
					helper.setForceShowIcon(true);
					helper.show();
				} else {
					popupMenu.show();
				}
			}
		});
	}

	/**
	 * Opens the store's subscription management page for this package.
	 */
	public static void gotoPlaySubManage(Activity activity) {
		openBrowser(activity, "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
	}

	/**
	 * At most one thread and no queue. A call made while a task is still running is silently
	 * discarded. The idle thread ends after 30 s.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
	/**
	 * Request code passed with the POST_NOTIFICATIONS request in showNotificationPermission.
	 */
	public static int REQUEST_NOTIFACTION = 7890;

	/**
	 * Pushes crash-report context on the single-thread executor. A call made while the previous
	 * task still runs is dropped, and because the counter is incremented inside the task, the
	 * dropped call does not advance playCount.
	 */
	public static void reportCustomStateBeforeColor()  {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				CustomKeysAndValues values = new CustomKeysAndValues.Builder()
					   .putInt("threadsCount", UtilsKt.threadsCount())
					   .putLong("todayActiveTime", Utils.todayActiveTime())
					   .putInt("todayPlayCount", ++playCount)
					   .build();
				FirebaseCrashlytics.getInstance().setCustomKeys(values);
			}
		});
	}

	public static boolean isHomeMainTabSwapped() {
		return true;
	}

	public static boolean isWatchAdExchangeable() {
		return isHomeMainTabSwapped();
	}

	public static boolean isNumberByColorHasNativeAd() {
		return true;
	}

	public static boolean hasExtraPages() {
		return true;
	}

	/**
	 * Non-cancelable prompt to enable notifications. It logs the same popup event as showRate.
	 */
	public static void showNotificationPermission(Activity activity) {
		YFEventTracker.getInstance().trackRatePopup();
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_notification, null);
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog)
			   .setView(dialogView)
			   .setCancelable(false)
			   .create();
		dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On Android 13 and above, an ungranted permission is requested at runtime with
				// REQUEST_NOTIFACTION. When it is already granted, or on older versions, the app's
				// notification settings are opened instead. The dialog closes in both cases.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (ContextCompat.checkSelfPermission(activity,
						   Manifest.permission.POST_NOTIFICATIONS)
						   != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(activity,
							   new String[]{
								   Manifest.permission.POST_NOTIFICATIONS
							   },
							   Utils.REQUEST_NOTIFACTION);
					} else {
						Notifications.openAppNotificationSettings(activity);
					}
				} else {
					Notifications.openAppNotificationSettings(activity);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
		dialogView.requestFocus();
	}

	// 记录是否已经使用了showNotificationPermissionIfNeed弹窗，保证一次会话只使用一次。
	private static boolean canShowNotificationDialog = true;
	/**
	 * Shows the prompt only when all of these hold: it is the first call this session, fewer than
	 * 3 prompts have ever been shown, the last prompt was not on today's day-of-year, and
	 * notifications are off. The session flag is cleared before the checks, so a call that fails
	 * them still uses up the session.
	 */
	public static boolean showNotificationPermissionIfNeed(Activity activity) {
		if(canShowNotificationDialog) {
			canShowNotificationDialog = false;
			int showCount = PrefsUtils.getIntValue(activity, "LAST_NOTIFICATION_DIALOG_COUNT");
			long lastShowTimestamp = PrefsUtils.getLongValue(activity, "LAST_NOTIFICATION_DIALOG_SHOW");
			boolean canShowDialog = true;
			if (lastShowTimestamp > 0) {
				int todayDay = 0;
				int lastDay = 0;
				Calendar calendar = Calendar.getInstance();
				todayDay = calendar.get(Calendar.DAY_OF_YEAR);
				calendar.setTimeInMillis(lastShowTimestamp);
				lastDay = calendar.get(Calendar.DAY_OF_YEAR);
				if (todayDay == lastDay) {
					canShowDialog = false;
				}
			}
			if (showCount < 3 && canShowDialog && !Notifications.areNotificationsEnabled()) {
				// The count is saved before showing and the timestamp after. Both are read back on
				// the next session's check.
				PrefsUtils.setIntValue(activity, "LAST_NOTIFICATION_DIALOG_COUNT", showCount + 1);
				showNotificationPermission(activity);
				PrefsUtils.setLongValue(activity, "LAST_NOTIFICATION_DIALOG_SHOW", System.currentTimeMillis());
				return true;
			}
		}
		return false;
	}

	/**
	 * Offers a rewarded video or a subscription to unlock a feature. The dialog's image and text
	 * come from type, and type.adId is set as the current ad id for tracking.
	 */
	public static void showWatchAdUnlock(Activity activity, UnlockType type, final Runnable runnable) {
		View dialogView = activity.getLayoutInflater().inflate(R.layout.watch_unlock, null);
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog)
				.setView(dialogView)
				.setCancelable(false)
				.create();
		dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((ImageView)dialogView.findViewById(R.id.banner)).setImageResource(type.imageResId);
		((TextView)dialogView.findViewById(R.id.description)).setText(type.textResId);
		dialogView.findViewById(R.id.obtain).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the "pause" video is ready, the reward runs the given action. If not, the tap
				// only closes the dialog.
				if(SDKAgent.hasVideo("pause")) {
					setOneshotAdListener(new SimpleAdListener() {
						@Override
						public void doReward() {
							// The listener removes itself before running the action, so a repeated
							// reward callback cannot run it twice.
							Utils.clearOneshotAdListener();
							runnable.run();
						}

						@Override
						public void onAdClosed(AdBase data) {
							super.onAdClosed(data);
						}
					});
					Utils.showVideo("pause");
				}
				dialog.dismiss();
			}
		});
		dialogView.findViewById(R.id.subscribe).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PremiumActivity.show(v.getContext());
				dialog.dismiss();
			}
		});
		dialog.show();
		dialogView.requestFocus();
		YFEventTracker.getInstance().setAdId(type.adId);
		YFEventTracker.getInstance().trackAdButtonShow();
	}

	/**
	 * Shows the "Loading" native ad in a non-cancelable dialog and returns it so the caller can
	 * dismiss it. It returns null without any dialog when no ad view is available.
	 */
	public static AlertDialog showNativeAdWithLoading(Activity activity){
        NativeAdManager manager = NativeAdManager.getInstance(activity);
        View anchor = manager.show("Loading");
		if(anchor == null) {
			return null;
		}
		// A view can have only one parent. It is detached from its previous container before being
		// added here, otherwise addView would throw.
		if(anchor.getParent() != null) ((ViewGroup)anchor.getParent()).removeView(anchor);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_native_load, null);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        ViewGroup bannerWrap = dialogView.findViewById(R.id.ad_container);
        bannerWrap.addView(anchor);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, by the caller or otherwise, releases the native ad through the
                // manager.
                manager.destoryLast();
            }
        });
        dialog.show();
        dialogView.requestFocus();
        return dialog;
    }

	/**
	 * Exit confirmation with an optional native ad. Without an ad view, the ad area is hidden and
	 * the dialog still shows. Quit and stay each dismiss first and then run their callback, if one
	 * was given.
	 */
	public static AlertDialog showNativeAdWithQuit(Activity activity, final Runnable quit, final Runnable stay) {
        NativeAdManager manager = NativeAdManager.getInstance(activity);
        final View anchor = manager.show("Quit_out");
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_native_quit, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog).setView(dialogView).setCancelable(false).create();

        ViewGroup bannerWrap = dialogView.findViewById(R.id.ad_container);

        if (anchor != null) {
            if (anchor.getParent() != null) ((ViewGroup) anchor.getParent()).removeView(anchor);

            bannerWrap.addView(anchor);
        } else {
            bannerWrap.setVisibility(View.GONE);
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only an ad that was actually placed is released.
                if (anchor != null) manager.destoryLast();
            }
        });

        dialogView.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (quit != null) quit.run();
            }
        });
        dialogView.findViewById(R.id.stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (stay != null) stay.run();
            }
        });
        dialog.show();
        dialogView.requestFocus();
        return dialog;
    }

	/**
	 * Five-star style rating dialog. An animated hand sweeps across the stars until the user taps
	 * one. Submitting four or more stars starts the in-app review flow; lower ratings open
	 * feedback. The chosen star count is logged, and the user is marked as having rated in every
	 * case.
	 */
	public static void showRate(Activity activity) {
		YFEventTracker.getInstance().trackRatePopup();
		View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
		AlertDialog dialog = new AlertDialog.Builder(activity, R.style.RateDialog)
				.setView(dialogView)
				.setCancelable(false)
				.create();
		dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// One-element arrays let the anonymous listeners change values captured from this method.
		final ValueAnimator[] animators = new ValueAnimator[1];
		dialog.setOnDismissListener(d -> {
			if(animators[0] != null) animators[0].cancel();
		});
		final int[] rate = new int[1];
		final View hand = dialogView.findViewById(R.id.hand);
		final View button = dialogView.findViewById(R.id.button);
		final View hint = dialogView.findViewById(R.id.hint);
		final ViewGroup group = dialogView.findViewById(R.id.group);
		final int childCount = group.getChildCount();
		final RadioButton[] finalButtons = new RadioButton[childCount];
		for(int i = 0; i < childCount; i++) {
			finalButtons[i] = (RadioButton) group.getChildAt(i);
			final int index = i;
			final View.OnClickListener listener;
			finalButtons[i].setOnClickListener(listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping star i checks stars 0 to i, reveals the submit button and stops the
					// hand animation.
					rate[0] = index;
					button.setVisibility(View.VISIBLE);
					hand.setVisibility(View.GONE);
					hint.setVisibility(View.GONE);
					animators[0].cancel();
					for(int j = 0; j < finalButtons.length; j++) {
						finalButtons[j].setChecked(j <= index);
					}
				}
			});
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// rate holds a zero-based index, so 3 means the fourth star.
				if(rate[0] >= 3) {
					ReviewManager manager = ReviewManagerFactory.create(activity);
					manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
						@Override
						public void onComplete(Task<ReviewInfo> task) {
							// The review sheet is launched only if the review request succeeded. A
							// failed request does nothing more.
							if (task.isSuccessful()) {
								ReviewInfo reviewInfo = task.getResult();
								manager.launchReviewFlow(activity, reviewInfo);
							}
						}
					});
				} else {
					Utils.feedback(activity);
				}
				YFEventTracker.getInstance().trackRateStar(rate[0] + 1);
				dialog.dismiss();
				UserAgent.getInstance().setHasRated(true);
			}
		});
		dialog.show();
		dialogView.requestFocus();
		final boolean rtl = ViewCompat.getLayoutDirection(dialogView) == ViewCompat.LAYOUT_DIRECTION_RTL;
		// Posted so the stars have been laid out before their screen positions are read for the
		// hand's start and end x.
		dialogView.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				finalButtons[0].getGlobalVisibleRect(rect);
				float x1 = rect.left;
				finalButtons[finalButtons.length - 1].getGlobalVisibleRect(rect);
				float x2 = rect.left;
				if(rtl) {
					float temp = x1;
					x1 = x2;
					x2 = temp;
				}
				ValueAnimator animator = ValueAnimator.ofFloat(x1, x2);
				animators[0] = animator;
				animator.setDuration(1200);
				animator.setRepeatCount(ValueAnimator.INFINITE);
				animator.setRepeatMode(ValueAnimator.RESTART);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public int lastIndex = -1;
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float f = animation.getAnimatedFraction();
						float x = (float) animation.getAnimatedValue();
						hand.setX(x);
						// Maps animation progress to the last star to check. With 5 stars, a
						// fraction of 0.05 gives round(0.25) - 1 = -1, so no star is checked. A
						// fraction of 0.3 gives round(1.5) - 1 = 1, so two stars are checked, and
						// 0.95 checks all five. lastIndex skips redrawing while the index is
						// unchanged.
						int index = Math.round(finalButtons.length * f);
						index = index - 1;
						if(lastIndex != index) {
							lastIndex = index;
							for(int i = 0; i < finalButtons.length; i++) {
								finalButtons[i].setChecked(i <= index);
							}
						}
					}
				});
				animator.start();
			}
		});
	}

	public static void showStyleDialog(AlertDialog dialog) {
		showStyleDialog(dialog, true);
	}

	public static void showStyleDialog(AlertDialog dialog, boolean isAd) {
		showStyleDialog(dialog, isAd, null);
	}

	/**
	 * Window animation and background are set before show so they apply to the first appearance.
	 * For ad dialogs, an optional ad id is set and the ad button show is logged.
	 */
	public static void showStyleDialog(AlertDialog dialog, boolean isAd, String adId) {
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
		dialog.show();
		if(isAd) {
			if(!TextUtils.isEmpty(adId)) YFEventTracker.getInstance().setAdId(adId);
			YFEventTracker.getInstance().trackAdButtonShow();
		}
	}

	/**
	 * Runs the action once after the "main" rewarded video grants its reward. The listener clears
	 * itself before running.
	 */
	public static void showVideo(Runnable runnable) {
		setOneshotAdListener(new SimpleAdListener() {
			@Override
			public void doReward() {
				clearOneshotAdListener();
				runnable.run();
			}
		});
		Utils.showVideo("main");
	}

	/**
	 * Replaces any earlier listener, so only the most recent pending reward action can run.
	 */
	public static void setOneshotAdListener(SimpleAdListener listener) {
		oneshotAdListener = listener;
	}

	/**
	 * Returns a stream positioned at the first entry of a zipped SVG, or null. It looks first in
	 * the installed HTTP response cache; on a miss, and unless cacheOnly is set, it opens the URL
	 * directly. The caller owns the returned stream and must close it.
	 */
	public static InputStream getCoverSvgStream(Context context, String url, boolean cacheOnly) {
		InputStream is = null;
		HttpResponseCache httpResponseCache = HttpResponseCache.getInstalled();
		if(httpResponseCache != null) {
			try {
				CacheResponse cacheResponse = httpResponseCache.get(new URI(url.toString()), "GET", null);
				if(cacheResponse != null) {
					Logs.i("hit cache");
					is = cacheResponse.getBody();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(!cacheOnly && is == null) {
			try {
				is = new URL(url).openStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(is != null) {
			ZipInputStream zis = new ZipInputStream(is);
			try {
				zis.getNextEntry();
				return zis;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static InputStream getCoverSvgStream(Context context, String url) {
		return getCoverSvgStream(context, url, false);
	}

	/**
	 * Default render width: 90% of screen width in portrait and 45% in landscape, capped at
	 * Consts.MAX_SIZE. For example, a 1080 px portrait screen gives 972 when the cap is larger.
	 */
	public static int getDefaultSvgCoverSize(Context context) {
		final float max = Consts.MAX_SIZE;
		boolean isLandscape = context.getResources().getBoolean(R.bool.landscape);
		float wp = isLandscape ? 0.45f : 0.9f;
		int width = context.getResources().getDisplayMetrics().widthPixels;
		return (int) Math.min(max, width * wp);
	}

	public static Bitmap generateBitmapFormSvg(Context context, AbstracPattern item) {
		return generateBitmapFormSvg(context, item, -1, false);
	}

	public static Bitmap generateBitmapFormSvg(Context context, AbstracPattern item, int width) {
		// Whether this overload reads only from the cache depends on isNewVerisonGallery.
		return generateBitmapFormSvg(context, item, width, !Consts.isNewVerisonGallery());
	}

	/**
	 * Rasterizes an SVG cover at the given width, with the height following the SVG's aspect
	 * ratio. For example, a width of 972 with a 600x800 SVG gives 972x1296. Pattern items come as
	 * zipped SVG through getCoverSvgStream; other items are opened from their art URI. It returns
	 * null when there is no stream or the SVG fails to parse.
	 */
	public static Bitmap generateBitmapFormSvg(Context context, AbstracPattern item, int width, boolean cacheOnly) {
		if(width <= 0) width = getDefaultSvgCoverSize(context);
		InputStream in = null;
		if(item instanceof Pattern) {
			in = Utils.getCoverSvgStream(context, artUriToSvgUri(item.getArtUri()), cacheOnly);
		} else {
			in = UtilsKt.openStream(UtilsKt.toUri(item.getArtUri(), false), context);
		}

		if(in != null) {
			try {
				SharpDrawable sharpDrawable = Sharp2.loadInputStream(in).getDrawable();
				float wp = sharpDrawable.getIntrinsicHeight() / (float)sharpDrawable.getIntrinsicWidth();
				Bitmap bitmap = Bitmap.createBitmap(width, (int) (width * wp), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				sharpDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
				sharpDrawable.draw(canvas);
				canvas.setBitmap(null);
				Logs.i("generateBitmapFormSvg");
				return bitmap;
			} catch (Exception e) {
				Logs.e(e.getMessage());
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Reused by each applyRatio call. Because it is cloned from the target layout every time, no
	 * constraints carry over between calls.
	 */
	private static ConstraintSet set = new ConstraintSet();

	public static void applyRatio(ConstraintLayout cl, @IdRes int viewId, float ratio) {
		applyRatio(cl, viewId, ratio, false);
	}

	/**
	 * Sets the view's dimension ratio as "percent:100", with an "H," prefix when change is true. A
	 * ratio of 0 counts as 1. For example, 0.75 gives "75:100", and 1.333 is truncated to
	 * "133:100". A null layout is ignored.
	 */
	public static void applyRatio(ConstraintLayout cl, @IdRes int viewId, float ratio, boolean change) {
		if(cl == null) return;
		if(ratio == 0) ratio = 1;
		int percent = (int) (ratio * 100);
		String str = String.format(change ? "H,%d:%d" : "%d:%d", percent, 100);
		set.clone(cl);
		set.setDimensionRatio(viewId, str);
		set.applyTo(cl);
	}

	/**
	 * Returns 1 if the app's own package cannot be found.
	 */
	public static int getPkgVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Reads a system property through reflection on the hidden SystemProperties class. Any
	 * failure, including the class or method being unavailable, gives an empty string.
	 */
	public static String getSystemProperty(String propName) {
		String line;
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method getMethod = clazz.getMethod("get", new Class<?>[]{String.class});
			line = getMethod.invoke(null, new Object[]{propName}).toString();
		} catch (Throwable ex) {
			line = "";
			ex.printStackTrace();
		}
		return line;
	}

	/**
	 * A property counts as on when it is "1", "true" or "on", in any letter case.
	 */
	public static boolean getSystemSwitch(String cmd) {
		ArrayList<String> list = new ArrayList<>();
		list.add("1");
		list.add("true");
		list.add("on");
		String system = getSystemProperty(cmd);
		return list.contains(system.toLowerCase());
	}

	/**
	 * Any unparsable input, including null, prints the error and returns defVal.
	 */
	public static int parseIntegerSafely(String s, int defVal) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return defVal;
		}
	}

	public static AdsData maxToAdBase(MaxAd ad) {
		return maxToAdBase(ad, 0);
	}

	/**
	 * Converts a MAX ad into the AdsData that the global listener understands. Rewarded maps to
	 * "video", both interstitial kinds to "interstitial", app-open to "splash", and banner and
	 * native to their own names. An unknown format leaves the type empty. A score of 0, the
	 * default, makes onAdShow treat it as a show rather than revenue.
	 */
	public static AdsData maxToAdBase(MaxAd ad, double score) {
		String type = "";
		MaxAdFormat format = ad.getFormat();
		if(MaxAdFormat.REWARDED.equals(format)) {
			type = "video";
		} else if(MaxAdFormat.INTERSTITIAL.equals(format) || MaxAdFormat.REWARDED_INTERSTITIAL.equals(format)) {
			type = "interstitial";
		} else if(MaxAdFormat.BANNER.equals(format)) {
			type = "banner";
		} else if(MaxAdFormat.APP_OPEN.equals(format)) {
			type = "splash";
		} else if(MaxAdFormat.NATIVE.equals(format)) {
			type = "native";
		}
		AdBase ab = new AdBase(ad.getNetworkName(), type, "", ad.getAdUnitId());
		return new AdsData(ab, score);
	}

	/**
	 * Reports positive impression revenue in USD to four sinks: the event tracker (typed banner or
	 * native by the flag), a Firebase ad_impression event, Adjust ad revenue, and the
	 * AdjustEventTracker when an instance exists. Zero or negative revenue is ignored.
	 */
	public static void trackRevenue(MaxAd ad, boolean banner) {
		double revenue = ad.getRevenue();
		if(revenue > 0) {
			YFEventTracker.getInstance().trackAdEvent("ad_revenue", banner ? "banner" : "native", ad.getNetworkName(), revenue);
			Bundle bundle = new Bundle();
			bundle.putString("ad_platform", "appLovin");
			bundle.putString("ad_source", ad.getNetworkName());
			bundle.putString("ad_format", ad.getFormat().getDisplayName());
			bundle.putString("ad_unit_name", ad.getAdUnitId());
			bundle.putDouble("value", ad.getRevenue());
			bundle.putString("currency", "USD");
			FirebaseAnalytics.getInstance(App.instance).logEvent("ad_impression", bundle);
			AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
			adRevenue.setRevenue(revenue, "USD");
			adRevenue.setAdRevenueNetwork(ad.getNetworkName());
			adRevenue.setAdRevenueUnit(ad.getAdUnitId());
			adRevenue.setAdRevenuePlacement(ad.getPlacement());
			Adjust.trackAdRevenue(adRevenue);
			AdjustEventTracker tracker = AdjustEventTracker.getInstance();
			if(tracker != null) {
				tracker.trackRevenueEvent(ad.getRevenue());
			}
		}
	}

	/**
	 * Picks one of three aspect ratios: 1 for draws below 0.33, 0.75 below 0.66, and 1.33
	 * otherwise, which is about 34% of draws.
	 */
	private static float randomRatio() {
		double v = (float) Math.random();
		if(v < 0.33)
			return 1f;
		if(v < 0.66)
			return 0.75f;
		return 1.33f;
	}

	/**
	 * Shows a save toast and asks the media scanner to index the file so it appears in the
	 * gallery.
	 */
	public static void save2Album(File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Logs.i("save2Album:" + file.getAbsolutePath());
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		Toast.makeText(App.instance, R.string.save_complete, Toast.LENGTH_SHORT).show();
		App.instance.sendBroadcast(intent);
	}

	/**
	 * Blocking version of the country lookup, so it must run off the main thread. It returns the
	 * lowercased code, or "" on any failure, and does not update the region field.
	 */
	public static String getCountryOrRegionCodeByIp() {
		Request request = new Request.Builder().url(localserver.Hosts.url("http://ip-api.com/json")).build();
		try (Response response = Consts.okHttpClient.newCall(request).execute()) {
			String string = response.body().string();
			return new JSONObject(string).getString("countryCode").toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Saves a new entry copied from the pattern, with a fresh uid and timestamps and no book.
	 * After the async insert succeeds, the original's snapshot and paint paths are cleared, so
	 * only the copy keeps the drawing files. Then r runs.
	 */
	public static void copyPattern(Realm realm, Pattern pattern, Runnable r) {
		// copyFromRealm gives an unmanaged object, which can be handed to the background
		// transaction.
		final Pattern pt = realm.copyFromRealm(pattern);
		long currentTime = System.currentTimeMillis();
		pt.setCreatedAt(currentTime);
		pt.setUpdatedAt(currentTime);
		pt.setUid(UUID.randomUUID().toString());
		pt.setBookId(-1);
		Utils.executeTransactionAsync(realm, r1 -> {
			r1.insert(pt);
		}, () -> {
			// Realm delivers onSuccess on the calling thread, so the managed original can be
			// modified here in a synchronous transaction.
			realm.executeTransaction(r3 -> {
				pattern.setSnapshotPath(null);
				pattern.setPaintPath(null);
				r3.insertOrUpdate(pattern);
			});
			r.run();
		});
	}

	/**
	 * Saves a copy under a new random key with no book, copying the snapshot and paint paths
	 * explicitly. The original pattern is not modified.
	 */
	public static void copyPatternKeepTime(Realm realm, Pattern pattern, Realm.Transaction.OnSuccess onSuccess) {
		final Pattern pt = realm.copyFromRealm(pattern);
		executeTransactionAsync(realm, r -> {
			Pattern p2 = r.createObject(Pattern.class, UUID.randomUUID().toString());
			Pattern.copy(pt, p2);
			p2.setSnapshotPath(pt.getSnapshotPath());
			p2.setPaintPath(pt.getPaintPath());
			p2.setBookId(-1);
			r.insert(p2);
		}, onSuccess);
	}

	public static Drawable createSeekbarSizeProgressDrawable(SeekBar seekBar, int size) {
		return createSeekbarSizeProgressDrawable(seekBar, size, false);
	}

	/**
	 * Draws a tapered track: a small circle of radius height/5 on the left, a circle of radius
	 * height on the right, joined by their tangent lines. The background is the shape tinted
	 * #888888. The progress layer is the plain shape, clipped from the left by the progress level.
	 * The seek bar must already be laid out, because a width of 0 makes createBitmap throw.
	 */
	public static Drawable createSeekbarSizeProgressDrawable(SeekBar seekBar, int height, boolean selected) {
		Bitmap canvasBitmap = Bitmap.createBitmap(seekBar.getWidth(), height * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(canvasBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeCap(Paint.Cap.ROUND);
		if(selected)
			paint.setColor(ContextCompat.getColor(seekBar.getContext(), R.color.blue2));
		else
			paint.setColor(Color.parseColor("#333333"));
		seekBar.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
		Path path = new Path();
		float r = height / 5.0f;
		path.addCircle(r, canvasBitmap.getHeight() / 2.0f, r, Path.Direction.CCW);
		path.addCircle(canvasBitmap.getWidth() - height, canvasBitmap.getHeight() / 2.0f, height, Path.Direction.CCW);
		// Tangent angle for two circles whose radii differ by height - r, with centers width - r -
		// height apart. For example, width 500 and height 20 give r = 4 and cos = 16 / 476.
		double angle = Math.acos((height - r) / (canvasBitmap.getWidth() - r - height));
		float x1 = (float) (r - Math.cos(angle) * r), y1 = (float) (canvasBitmap.getHeight() / 2.0f - r * Math.sin(angle));
		float x2 = (float) (canvasBitmap.getWidth() - height - Math.cos(angle) * height), y2 = (float) (canvasBitmap.getHeight() / 2.0f - height * Math.sin(angle));
		Path innerPath = new Path();
		innerPath.moveTo(x1, y1);
		innerPath.lineTo(x2, y2);
		innerPath.lineTo(canvasBitmap.getWidth() - height, canvasBitmap.getHeight() / 2.0f);
		innerPath.lineTo(x2, canvasBitmap.getHeight() - y2);
		innerPath.lineTo(x1, canvasBitmap.getHeight() - y1);
		innerPath.lineTo(r, canvasBitmap.getHeight() / 2.0f);
		innerPath.close();
		canvas.drawPath(path, paint);
		canvas.drawPath(innerPath, paint);
		BitmapDrawable alphaDrawable;
		// When selected, a gray-tinted copy is kept for the disabled state.
		if(selected) {
			Bitmap alphaBitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
			Canvas alphaCanvas = new Canvas(alphaBitmap);
			alphaCanvas.drawColor(Color.parseColor("#888888"), PorterDuff.Mode.SRC_ATOP);
			alphaDrawable = new BitmapDrawable(seekBar.getResources(), alphaBitmap);
		} else {
			alphaDrawable = null;
		}
		BitmapDrawable bitmapDrawable = new BitmapDrawable(seekBar.getResources(), canvasBitmap);
		// Vertical inset that centers the drawing, whose height is 2 * height, inside the seek
		// bar.
		int size = seekBar.getHeight() / 2 - height;
		InsetDrawable disableDrawable = new InsetDrawable(bitmapDrawable, 0, size, 0, size);

		// Works on a copy so the tint below does not change the bitmap already used by the
		// progress layer.
		canvasBitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
		canvas.setBitmap(canvasBitmap);
		canvas.drawColor(Color.parseColor("#888888"), PorterDuff.Mode.SRC_IN);
		BitmapDrawable srcDrawable = new BitmapDrawable(seekBar.getResources(), canvasBitmap);

		InsetDrawable backgroundDrawable = new InsetDrawable(srcDrawable, 0, size, 0, size);

		// ClipDrawable shows a left-aligned share of the shape in proportion to its level. The
		// ProgressBar sets that level on the layer tagged with the progress id.
		ClipDrawable clipDrawable = new ClipDrawable(bitmapDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{srcDrawable, clipDrawable});
		layerDrawable.setId(0, android.R.id.background);
		layerDrawable.setId(1, android.R.id.progress);

		Drawable drawable = new InsetDrawable(layerDrawable, 0, size, 0, size);

		if(alphaDrawable != null) {
			StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[] {android.R.attr.state_enabled}, drawable);
			stateListDrawable.addState(StateSet.WILD_CARD, new InsetDrawable(alphaDrawable, 0, size, 0, size));
			drawable = stateListDrawable;
		}
		return drawable;
	}

	public static Drawable createSeekbarAlphaProgressDrawable(SeekBar seekBar, int height) {
		return createSeekbarAlphaProgressDrawable(seekBar, height, false);
	}

	/**
	 * Draws a pill-shaped alpha track: a gray-and-white checkerboard under a horizontal gradient,
	 * from transparent to black, or from translucent white to blue when selected. The pill's end
	 * radius equals height. The disabled state shows the checkerboard taken before the gradient,
	 * tinted gray when selected.
	 */
	public static Drawable createSeekbarAlphaProgressDrawable(SeekBar seekBar, int height, boolean selected) {
		Bitmap alphaBitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888);
		alphaBitmap.eraseColor(Color.WHITE);
		Canvas alphaCanvas = new Canvas(alphaBitmap);
		Paint drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		drawablePaint.setStrokeCap(Paint.Cap.ROUND);
		drawablePaint.setStyle(Paint.Style.FILL);
		drawablePaint.setColor(seekBar.getResources().getColor(android.R.color.darker_gray));
		Rect rect = new Rect(0, 0, height / 2, height / 2);
		alphaCanvas.drawRect(rect, drawablePaint);

		// Moving the square one step down and right fills the opposite quarter, making a 2x2
		// checker tile that the shader repeats.
		rect.offset(rect.width(), rect.height());
		alphaCanvas.drawRect(rect, drawablePaint);
		BitmapShader bitmapShader = new BitmapShader(alphaBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		alphaBitmap = Bitmap.createBitmap(seekBar.getWidth(), height * 2, Bitmap.Config.ARGB_8888);
		alphaCanvas.setBitmap(alphaBitmap);
		Path path = new Path();
		path.moveTo(0, alphaBitmap.getHeight() / 2.0f);
		RectF rectF = new RectF(0, 0, alphaBitmap.getHeight(), alphaBitmap.getHeight());
		path.arcTo(rectF, 180, 90, false);
		path.lineTo(alphaBitmap.getWidth() - rectF.width(), 0);
		rectF.offset(alphaBitmap.getWidth() - rectF.width(), 0);
		path.arcTo(rectF, 270, 90, false);
		path.arcTo(rectF, 0, 90, false);
		path.lineTo(rectF.width(), alphaBitmap.getHeight());
		rectF.set(0, 0, alphaBitmap.getHeight(), alphaBitmap.getHeight());
		path.arcTo(rectF, 90, 90, false);
		path.close();
		// The clip keeps both the checkerboard and the gradient inside the pill outline built from
		// four quarter arcs.
		alphaCanvas.clipPath(path);
		drawablePaint.setShader(bitmapShader);
		alphaCanvas.drawPaint(drawablePaint);

		// The copy is taken before the gradient is drawn, so the disabled state has no gradient.
		// It is mutable only when it will be tinted.
		Bitmap srcBitmap = alphaBitmap.copy(Bitmap.Config.ARGB_8888, selected);
		if(selected) {
			Canvas srcCanvas = new Canvas(srcBitmap);
			srcCanvas.drawColor(Color.parseColor("#888888"), PorterDuff.Mode.SRC_ATOP);
		}
		if(selected) {
			LinearGradient srcLinearGradient = new LinearGradient(0, 0, alphaBitmap.getWidth(), 0, new int[]{Color.parseColor("#88ffffff"), ContextCompat.getColor(seekBar.getContext(), R.color.blue2)}, null, Shader.TileMode.CLAMP);
			drawablePaint.setShader(srcLinearGradient);
		} else {
			LinearGradient linearGradient = new LinearGradient(0, 0, alphaBitmap.getWidth(), 0, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
			drawablePaint.setShader(linearGradient);
		}
		alphaCanvas.drawPaint(drawablePaint);

		BitmapDrawable alphaDrawable = new BitmapDrawable(seekBar.getResources(), alphaBitmap);

		int size = seekBar.getHeight() / 2 - height;
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, alphaDrawable);
		stateListDrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(seekBar.getResources(), srcBitmap));
		return new InsetDrawable(stateListDrawable, 0, size, 0, size);
	}

	/**
	 * Features that can be unlocked by watching a video. Each has the dialog text, the banner
	 * image and the ad id that showWatchAdUnlock uses.
	 */
	public enum UnlockType {
		BRUSH(R.string.watch_ad_unlock_pen, R.drawable.img_banner_locked_brush, "unlock_brush"),
		PRINT(R.string.watch_ad_unlock_print, R.drawable.img_banner_locked_print, "unlock_print"),
		WATERMARK(R.string.watch_ad_unlock_watermark, R.drawable.img_banner_locked_remove_water_mark, "remove_watermark");

		public int textResId;
		public int imageResId;
		public String adId;

		UnlockType(int textResId, int imageResId, String adId) {
			this.textResId = textResId;
			this.imageResId = imageResId;
			this.adId = adId;
		}
	}

	/** True in debug mode: the interstitial play-count limits are skipped. */
	public static boolean isAdDisabled() {
		return app.util.AppConfig.debugMode;
	}
}
