/*
 * Handles a tap on a pattern row: it records the selection on the adapter, then opens the pattern
 * when the user is subscribed or no VIP badge is shown. Otherwise it shows an unlock dialog or
 * starts the ticket flow.
 */
package com.ixtafen.color.book;

import app.util.AppHelper;
import app.util.PremiumDialogClickListener;

import app.coloring.ui.DialogDismissListener;

import book.UnlockClickListener;

import ads.AdManager;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import java.io.File;

public final class PatternClickListener implements View.OnClickListener {
	public final Uri uri;
	public final Pattern pattern; 
	public final boolean unlockEnabled;
	
	public final BookAdapter$ViewHolder holder;
	public final PatternAdapter adapter;
	public PatternClickListener(PatternAdapter adapter, BookAdapter$ViewHolder holder, Uri uri, Pattern pattern, boolean unlockEnabled) { this.adapter = adapter; this.holder = holder; this.uri = uri; this.pattern = pattern; this.unlockEnabled = unlockEnabled; }
	
		@Override public void onClick(View v) {
			{
				PatternAdapter adapter = this.adapter;
				BookAdapter$ViewHolder holder = this.holder;
				{
					// Recorded before branching, so a later refresh or unlock acts on this row.
					adapter.selectedPosition = holder.getAdapterPosition();
					adapter.selectedUri = uri;
					adapter.selectedUpdatedAt = pattern.getUpdatedAt();
				}
				
				// The badge visibility set during binding serves as the lock test.
				if (adapter.purchaseManager.isSubscribed() || holder.vipBadge.getVisibility() != View.VISIBLE) {
					{
						{
							if (pattern.getSnapshotPath() != null) {
								// Kept on the adapter whenever the pattern has a saved snapshot.
								adapter.snapshotFile = new File(pattern.getSnapshotPath());
								adapter.snapshotFile.lastModified();
							}
						}
						
						adapter.clickListener.onPatternClick(pattern);
					}
					
				} else {
					// locked pattern: offer a video unlock when available, otherwise the ticket flow
					if (unlockEnabled && AdManager.hasVideoAd("pause") && adapter.activity instanceof Callback2) {
						{
							// The dialog appears only with unlockEnabled from binding, a pause
							// video ad still loaded, and an activity implementing Callback2.
							Activity activity = adapter.activity;
							View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock, null);
							AlertDialog dialog = new AlertDialog.Builder(activity).setView(contentView).create();
							contentView.findViewById(R.id.subscribe).setOnClickListener(new PremiumDialogClickListener(dialog, activity, 3));
							
							// Ad availability is checked again for the watch button;
							// UnlockClickListener receives this listener and the dialog.
							View adLayout = contentView.findViewById(R.id.watch_ad); adLayout.setEnabled(AdManager.hasVideoAd("pause"));
							{
								adLayout.setOnClickListener(new UnlockClickListener(PatternClickListener.this, dialog));
							}
							
							contentView.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 16));
							AppHelper.showDialog(dialog);
							// The exposure is recorded each time the dialog is shown.
							AnalyticsTracker.getInstance().recordSubscriptionExposure("video_picture_unlock_pop_entrance");
						} } else {
						{
							// Any locked pattern without the video offer goes to the ticket flow.
							adapter.clickListener.onTicketClick();
						}
					}
				}
			}
		}
	}
