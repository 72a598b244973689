/*
 * A lifecycle observer with two roles chosen by kind, both working on static fields. For kind 0,
 * ON_STOP sets InterstitialAds.suppressed, and the next ON_RESUME with pending set may show a
 * hot-launch interstitial. That resume then refreshes the InterstitialAds settings from
 * RemoteConfig. Any other kind adds up foreground time: ON_START stamps the session start in
 * AppPrefsState, and ON_STOP adds the elapsed time and saves the sum as totalActiveTime. The total
 * is only right when ON_START and ON_STOP arrive in pairs.
 */
package com.ixtafen.color;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;

import com.ixtafen.color.AppGlobals.AdUtils;
import config.RemoteConfig;

public final class AppLifecycleObserver implements LifecycleEventObserver {
	public final int kind;

	public AppLifecycleObserver(int kind) {
		this.kind = kind;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		switch (kind) {
			case 0:
				switch (event) {
					case ON_RESUME:
						// Nothing happens on resume unless pending is set, and the settings
						// refresh below also sits inside this check.
						if (InterstitialAds.pending) {
							if (InterstitialAds.suppressed) {
								// An ad is considered only when showing is allowed, the user is
								// not VIP and interstitials are enabled.
								if (InterstitialAds.canShow && !UserSession.isVip() && InterstitialAds.enabled) {
									// The first check multiplies by 0, so it passes once any time
									// has elapsed since the last show. The second check needs more
									// than maxPerSession seconds since lastLoadTime; for example,
									// maxPerSession 30 needs over 30000 ms.
									if (System.currentTimeMillis() - InterstitialAds.lastShownTime > 0 * 1000L
											&& System.currentTimeMillis() - InterstitialAds.lastLoadTime > InterstitialAds.maxPerSession * 1000L
											&& InterstitialAds.adEnabledFlag) {
										// The timestamp is updated before an ad is requested, so
										// it counts as an attempt even when no ad is available.
										InterstitialAds.lastShownTime = System.currentTimeMillis();
										AnalyticsTracker.getInstance().interstitialAdId = "hot_launch";
										boolean hasAd = RemoteConfig.hasInterstitialAd();
										AnalyticsTracker.getInstance().trackAdCall("interstitial", hasAd);
										if (hasAd) {
											// canShow is cleared before showing, so later resumes
											// skip the ad while it stays false.
											InterstitialAds.canShow = false;
											SdkxKt.getAds().showAd(AdType.INTERSTITIAL, new SwitchLambda(0));
										}
										Log.i("Color", String.format("check showInterstial playCount:%d hot_launch tryshow:true",
												InterstitialAds.failCount));
									} else {
										Log.i("Color", String.format("check showInterstial playCount:%d hot_launch tryshow:false",
												InterstitialAds.failCount));
									}
								} else {
									Log.i("Color", String.format("check showInterstial playCount:%d hot_launch tryshow:false",
											InterstitialAds.failCount));
								}
							}
							// This is cleared on every pending resume, shown or not, so only the
							// first resume after a stop can qualify.
							InterstitialAds.suppressed = false;
							// Each numeric setting keeps its current value when the remote string
							// does not parse. An empty, null or non-numeric value makes parseInt
							// throw NumberFormatException, which leaves, for example, showCount3
							// unchanged.
							try {
								String paramValue = RemoteConfig.getOnlineParam2("ad_interstitial_offset");
								int showCount = InterstitialAds.showCount3;
								try {
									showCount = Integer.parseInt(paramValue);
								} catch (NumberFormatException e) {
									// keep the previous value
								}
								InterstitialAds.showCount3 = showCount;

								String maxPerSession = RemoteConfig.getOnlineParam2("resetAfVideoTime");
								int maxPerSessionValue = InterstitialAds.maxPerSession;
								try {
									maxPerSessionValue = Integer.parseInt(maxPerSession);
								} catch (NumberFormatException e) {
									// keep the previous value
								}
								InterstitialAds.maxPerSession = maxPerSessionValue;

								String enableFlag = RemoteConfig.getOnlineParam2("ad_interstitial_enter_play_enable");
								InterstitialAds.loadOnStart = AdUtils.parseFlag(enableFlag);

								String enabledFlag = RemoteConfig.getOnlineParam2("ad_interstitial_enable");
								InterstitialAds.adEnabledFlag = AdUtils.parseFlag(enabledFlag);

								String interval = RemoteConfig.getOnlineParam2("interstitial_enter_game_count");
								int minLevel = InterstitialAds.minLevel;
								try {
									minLevel = Integer.parseInt(interval);
								} catch (NumberFormatException e) {
									// keep the previous value
								}
								InterstitialAds.minLevel = minLevel;

								String intervalMinutes = RemoteConfig.getOnlineParam2("interstitial_enter_game_minutes");
								int intervalMinutesValue = InterstitialAds.intervalMinutes;
								try {
									intervalMinutesValue = Integer.parseInt(intervalMinutes);
								} catch (NumberFormatException e) {
									// keep the previous value
								}
								InterstitialAds.intervalMinutes = intervalMinutesValue;

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case ON_STOP:
						InterstitialAds.suppressed = true;
						break;
				}
				break;
			default:
				switch (event) {
					case ON_START:
						// start of the current foreground session
						AppPrefsState.lastSyncTime = System.currentTimeMillis();
						break;
					case ON_STOP:
						// add the session's duration to the total active time
						AppPrefsState.lastCheckedTime += System.currentTimeMillis() - AppPrefsState.lastSyncTime;
						// The total is saved on each stop, and apply() queues the write without
						// blocking the main thread.
						AppPrefsState.prefs.edit().putLong("totalActiveTime", AppPrefsState.lastCheckedTime).apply();
						break;
				}
				break;
		}
	}
}
