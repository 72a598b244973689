/*
 * Subscriber that finishes the share flow once the export work completes. On completion it hides
 * loading, then does one of two things. If the presenter's sharing flag is set, it copies the
 * exported image to a new album file, starts a media scan and shows a toast. Otherwise it sends
 * the image in a share intent, pinned to the chosen platform or through a chooser, logs analytics
 * and grants a one-time ticket reward. On error it hides loading and clears the sharing flag.
 */
package app.share;

import app.reactive.AbstractSubscriber;
import app.util.AppHelper;
import logging.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.share.ShareFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import app.model.SharePlatform;

import prefs.PrefsUtil;

public final class ShareObserver extends AbstractSubscriber<Void> {

    public final SharePresenter presenter;

    public ShareObserver(SharePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Writes a log line, then starts the activity only if the intent is not null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public final void onCompleted() {
        SharePresenter presenter = this.presenter;
        presenter.fragment.showLoading(false);
        Uri uri = Uri.parse("content://" + presenter.context.getResources().getString(R.string.authorities) + "/share/" + presenter.exportFile.getName());
        // The sharing flag selects saving to the album. Every exit from this branch clears it,
        // whether the save worked or not.
        if (presenter.sharing) {
            // The cache file is deleted first; deleteQuietly ignores a file that is missing.
            FileUtils.deleteQuietly(presenter.cacheFile);
            File exportFile;
            try {
                exportFile = AppHelper.createExportFile();
            } catch (IOException e) {
                e.printStackTrace();
                // If no album file can be created, nothing is copied and no toast appears; sharing
                // is cleared so the next share shares.
                presenter.sharing = false;
                return;
            }
            Intent scan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            try {
                // A failed copy is handled the same way as a failed file creation: no scan, no
                // toast, and the flag is cleared.
                FileUtils.copyFile(presenter.exportFile, exportFile);
            } catch (IOException e) {
                e.printStackTrace();
                presenter.sharing = false;
                return;
            }
            Logger2.log("save2Album:" + exportFile.getAbsolutePath());
            scan.setData(Uri.fromFile(exportFile));
            Toast.makeText(presenter.context, R.string.save_complete, Toast.LENGTH_SHORT).show();
            // The scan broadcast for the copied file's URI asks the media scanner to index it.
            presenter.context.sendBroadcast(scan);
            presenter.sharing = false;
            return;
        }
        ShareFragment fragment = presenter.fragment;
        fragment.getClass();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png;text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "#inColor");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        SharePlatform target = fragment.shareTarget;
        // Any target other than COMMON pins the intent to that platform's package.
        if (target != SharePlatform.COMMON) {
            share.setPackage(target.pkg);
        }
        var chooser = Intent.createChooser(share, fragment.getActivity().getString(R.string.share));
        // For a specific platform the pinned share intent is queried, and for COMMON the chooser
        // is. An empty result means no app can take the share.
        var list = fragment.getActivity().getPackageManager().queryIntentActivities(target != SharePlatform.COMMON ? share : chooser, 0);
        if (!list.isEmpty()) {
            // The chooser is started even for a specific platform. The package pinned on the inner
            // intent limits which apps it offers.
            startActivityLogged(fragment.getActivity(), chooser);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(fragment.getActivity());
            Bundle bundle = new Bundle();
            bundle.putString("uid", PrefsUtil.getString(fragment.getActivity(), "lastUid", ""));
            analytics.logEvent("share", bundle);
            MobclickAgent.onEvent(fragment.getActivity(), "share");
            // The 10 tickets are granted only once. The firstShareGotReward preference is set
            // before they are added.
            if (!PrefsUtil.getBoolean(fragment.getActivity(), "firstShareGotReward", false)) {
                PrefsUtil.putBoolean(fragment.getActivity(), "firstShareGotReward", true);
                UserSession.getInstance(fragment.getActivity()).addTickets(10L);
            }
            return;
        }
        // No app can handle the share, so a toast names the missing platform. Exceptions while
        // showing it are only printed.
        try {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.format_app_miss, target.name), Toast.LENGTH_SHORT).show();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable th) {
        // Clearing the flag means the next attempt does not inherit the save-to-album choice.
        th.printStackTrace();
        presenter.sharing = false;
        presenter.fragment.showLoading(false);
    }

    /**
     * Nothing is emitted with data. Only completion and error drive the flow.
     */
    @Override
    public void onNext(Void obj) {
    }
}
