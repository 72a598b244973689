package com.ixtafen.color.util;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ixtafen.color.MyWallpaperService;
import com.ixtafen.color.R;
import com.ixtafen.util.Logs;

import java.util.List;
import java.util.Locale;

public class IntentUtils {

    /**
     * 创建反馈邮件意图
     */
    public static Intent createFeedbackEmailIntent(Context context) {
        // ACTION_SENDTO with a mailto URI limits the choice to email apps, addressed to the
        // support address from resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getResources().getString(R.string.support_email), null));
        String res = context.getPackageName();
        // Keeps the text after the last dot, so "com.ixtafen.color" gives "color". A name with no
        // dot gives lastIndexOf -1, and substring(0) keeps the whole name.
        int index = res.lastIndexOf(".");
        res = res.substring(index+1);
        String versionName = "";
        // If the package lookup fails, versionName stays empty and the subject is still built.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The locale part reads country then language, for example "US-en".
        String title = context.getString(R.string.format_feedback_info, res, versionName, Build.MODEL, Build.VERSION.SDK_INT, Locale.getDefault().getCountry()+"-"+Locale.getDefault().getLanguage());
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        Logs.i(title);
        return intent;
    }

    public static Intent createToGooglePlayIntent(Context context) {
        return createToGooglePlayIntent(context, context.getPackageName());
    }

    public static Intent createToGooglePlayIntent(Context context, String appPackageName) {
        String packageName = context.getPackageName();
        // %3D is the encoded "=", so the store receives referrer=utm_source=<this app's package>.
        // The package is this app's even when appPackageName names another app.
        String referrer = "&referrer=utm_source"
                + "%3D" + packageName;
        boolean marketFound = false;

        final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appPackageName));
        String googlePackage = "com.android.vending";
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(
                marketIntent, 0);
        if(otherApps!=null){
            // Stops at the first resolving activity whose package starts with "com.android".
            // marketFound stays false when none matches or the query returns nothing.
            for (final ResolveInfo otherApp : otherApps) {
                if (otherApp.activityInfo!=null
                        && otherApp.activityInfo.packageName!=null
                        && otherApp.activityInfo.packageName.startsWith("com.android")) {
                    googlePackage = otherApp.activityInfo.packageName;
                    marketIntent.setPackage(googlePackage);
                    marketFound = true;
                    break;
                }
            }
        }
        final Intent otherIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + appPackageName + referrer));

        if (marketFound) {
            otherIntent.setPackage(googlePackage);
            // Checks that the https link, restricted to the found store package, actually resolves
            // before returning it.
            otherApps = context.getPackageManager().queryIntentActivities(otherIntent, 0);
            if(otherApps!=null && otherApps.size()>0){
                return otherIntent;
            }else{
                // The store package cannot open the https link, so the same link goes out with no
                // package set, letting any handler such as a browser open it.
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName + referrer));
            }
        } else {
            return otherIntent;
        }
    }

    public static Intent createToGooglePlayIntent(Context context, String appPackageName, String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return createToGooglePlayIntent(context, appPackageName);
        }
        String packageName = context.getPackageName();
        // Keeps only the last "/"-separated segment of referrer. For example, "a/b/c" becomes
        // "%26utm_content%3Dc", the encoded "&utm_content=c". Because split drops trailing empty
        // strings, "a/b/" yields "b".
        String adLabel = "%26utm_content%3D" + referrer.split("/")[referrer.split(
                "/").length - 1];
        // The utm_content part rides inside the encoded referrer value after utm_source, so the
        // store sees both keys in one referrer parameter.
        String referrer2 = "&referrer=utm_source"
                + "%3D" + packageName + adLabel;
        boolean marketFound = false;

        final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appPackageName));
        String googlePackage = "com.android.vending";
        List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(
                marketIntent, 0);
        if(otherApps!=null){
            for (final ResolveInfo otherApp : otherApps) {
                if (otherApp.activityInfo!=null
                        && otherApp.activityInfo.packageName!=null
                        && otherApp.activityInfo.packageName.startsWith("com.android")) {
                    googlePackage = otherApp.activityInfo.packageName;
                    marketIntent.setPackage(googlePackage);
                    marketFound = true;
                    break;
                }
            }
        }
        final Intent otherIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + appPackageName + referrer2));

        if (marketFound) {
            otherIntent.setPackage(googlePackage);
            otherApps = context.getPackageManager().queryIntentActivities(otherIntent, 0);
            if(otherApps!=null && otherApps.size()>0){
                return otherIntent;
            }else{
                return new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName + referrer2));
            }
        } else {
            return otherIntent;
        }
    }

    public static Intent myWallPaper(Context context){
        // Sets the component extra to this app's MyWallpaperService, so the system picker opens a
        // preview of that wallpaper.
        return new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, MyWallpaperService.class));
    }
}
