/*
 * Handles taps on settings entries by action code. Code 0 asks for confirmation and then clears
 * the cache through CacheClearListener, and code 1 opens the premium screen. Code 2 reports the
 * restore status, code 3 opens the privacy policy, and any other code opens the terms. Each branch
 * returns true, which marks the click as handled.
 */
package com.ixtafen.color;

import android.preference.Preference;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (action) {
            case 0:
                new AlertDialog.Builder(owner.getActivity())
                        .setMessage(R.string.message_delete_cache)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new CacheClearListener())
                        .show();
                return true;
            case 1:
                // Set before the premium screen opens and left on the fragment to show that the
                // watermark needs a refresh.
                owner.watermarkRefreshPending = true;
                Premium2Activity.start(owner.getActivity());
                return true;
            case 2:
                // Only reads the static purchaseHistoryLoaded flag to pick the message; no restore
                // is started here.
                Toast.makeText(owner.getActivity(), SubscribeActivity.purchaseHistoryLoaded ? R.string.restore_completed : R.string.retry_after_a_while, Toast.LENGTH_SHORT).show();
                return true;
            case 3:
                com.ixtafen.sdkx.SdkxKt.getSdkX().showPrivatePolicy(owner.getActivity());
                return true;
            default:
                com.ixtafen.sdkx.SdkxKt.getSdkX().showTerms(owner.getActivity());
                return true;
        }
    }
}
