/*
 * Keeps the device's messaging token under users/<uid>/fcmToken in the Realtime Database and turns
 * incoming data messages into local notifications. A message is ignored if it has neither type nor
 * type2, or if the notification preference is off. It is also dropped if it targets another uid or
 * comes from a sender that isUserKnown reports. The rest is checked against stored
 * NotificationRecords. New ones get text chosen by type, are stored in Realm and posted as a
 * notification. The stored count and the new-notification flags are then updated. Any error while
 * handling a message is caught and logged.
 */
package com.ixtafen.color;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ixtafen.color.inspiration.PersonalPageActivity;
import com.ixtafen.notification.NotificationFirebaseMessagingService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.inapp.incolor.R;

import app.util.AppConfig;
import com.google.firebase.database.DatabaseReference;
import database.FirebaseDatabaseProvider;
import logging.AppLogger;
import app.model.NotificationRecord;
import prefs.PrefsUtil;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends NotificationFirebaseMessagingService {
	/**
	 * Submits work to the messaging instance's executor f, handing it the completion source. The
	 * task's outcome goes to a TokenRefreshListener in mode 1.
	 */
	public static void updateFcmToken() {
		AppLogger.debug("fcm updateIfNeed");
		FirebaseMessaging messaging = FirebaseMessaging.c();
		TaskCompletionSource<String> source = new TaskCompletionSource<>();
		messaging.f.execute(new com.google.android.exoplayer2.util.b_2(7, messaging, source));
		source.getTask().addOnCompleteListener(new TokenRefreshListener(1));
	}


	public static void uploadFcmToken(String fcmToken) {
		UserSession appConfig = UserSession.getInstance(App.instance);
		// The check reads empty token OR (same as stored AND no pending token). So stored "x" with
		// incoming "x" returns at once, but a non-empty pendingFcmToken lets the same token be
		// written again.
		if (TextUtils.isEmpty(fcmToken) || appConfig.prefs.getString("fcmToken", "").equals(fcmToken) && TextUtils.isEmpty(appConfig.pendingFcmToken)) {
			return;
		}

		// Without a logged-in session and a uid, the method does nothing more.
		if (appConfig.isAuthLogin() && !TextUtils.isEmpty(appConfig.getUid())) {
			AppLogger.debug("fcm update inner start");
			DatabaseReference databaseReference = FirebaseDatabaseProvider.getInstance().getReference();
			
			DatabaseReference userRef = databaseReference.child("users");
			
			DatabaseReference uidRef = userRef.child(appConfig.getUid());

			DatabaseReference fcmRef = uidRef.child("fcmToken");
			Task<Void> pushTask = fcmRef.setValue(fcmToken);

			// Receives the session and token to act on when the write completes.
			TaskResultListener2 callback = new TaskResultListener2(0, appConfig, fcmToken);
			pushTask.addOnCompleteListener(callback);
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		Map<String, String> data = remoteMessage.getData();
		try {
			// The check reads (no type AND no type2) OR notifications disabled. The preference
			// counts as enabled when it was never set.
			if (!data.containsKey("type") && !data.containsKey("type2")
					|| !PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_notification), true)) {
				AppLogger.info("receiver message no type");
			} else {
				NotificationRecord record = NotificationRecord.fromMap(data);
				if (!UserSession.getInstance(App.instance).getUid().equals(record.realmGet$targetUid())) {
					AppLogger.warn("not the target");
					return;
				}
				// Senders the session reports as known are dropped and logged as blocked.
				if (UserSession.getInstance(App.instance).isUserKnown(record.realmGet$uid())) {
					AppLogger.warn("user is blocked");
					return;
				}

				// Closed in the finally block, including the early return for unknown types.
				Realm realm = Realm.getDefaultInstance();
				try {
				boolean exists;
				// Type 3 counts as a duplicate on name, uid and type alone. Other types must also
				// match extra and extra2.
				if (record.realmGet$type() == 3) {
					RealmQuery query = realm.where(NotificationRecord.class);
					query.equalTo("name", record.realmGet$name());
					query.equalTo("uid", record.realmGet$uid());
					query.equalTo("type", record.realmGet$type());
					exists = query.count() > 0L;
				} else {
					RealmQuery query = realm.where(NotificationRecord.class);
					query.equalTo("name", record.realmGet$name());
					query.equalTo("uid", record.realmGet$uid());
					query.equalTo("type", record.realmGet$type());
					query.equalTo("extra", record.realmGet$extra());
					query.equalTo("extra2", record.realmGet$extra2());
					exists = query.count() > 0L;
				}
				AppLogger.info("receiver message. duplicate: " + exists + ", from:" + record.realmGet$uid() + ", extra2:" + record.realmGet$extra2());
				if (!exists) {
					StringBuilder message = new StringBuilder().append(record.realmGet$name()).append(" ");
					Resources resources = getResources();
					Intent intent;
					if (record.realmGet$type() == 3) {
						// Type 3 opens the sender's personal page; every other type opens
						// CommentActivity with extra2 as the post key.
						intent = new Intent(this, PersonalPageActivity.class).putExtra(Intent.EXTRA_UID, record.realmGet$uid());
					} else {
						intent = new Intent(this, CommentActivity.class).putExtra("EXTRA_POST_KEY", record.realmGet$extra2());
					}
					intent.putExtra("EXTRA_REFERR", record.realmGet$key());
					switch (record.realmGet$type()) {
						case 1:
							message.append(resources.getString(R.string.likes_your_picture));
							break;
						case 2:
							message.append(resources.getString(R.string.collects_your_picture));
							break;
						case 3:
							message.append(resources.getString(R.string.starts_follow));
							break;
						case 4:
							message.append(resources.getString(R.string.format_comment, record.realmGet$extra()));
							break;
						case 5:
							message.append(resources.getString(R.string.replys_your_comment));
							break;
						case 8:
							message.append(resources.getString(R.string.like_your_comment));
							break;
						case 9:
							message.append(resources.getString(R.string.image_pass));
							break;
						case 10:
							message.append(resources.getString(R.string.image_no_pass));
							break;
						// Unknown types return here, before anything is stored or shown.
						default:
							return;
					}
					// Stored before the notification is posted, so the same message arriving again
					// is found as a duplicate.
					realm.executeTransaction(new RealmTransactionAction(record, 0));
					// The random request code gives each PendingIntent its own identity, so a
					// later notification does not replace an earlier one's intent.
					Notification notification = new NotificationCompat.Builder(this, "incolor")
							.setContentText(message)
							.setAutoCancel(true)
							.setContentIntent(PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE))
							.setSmallIcon(R.drawable.notify_icon)
							.build();
					NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					// Channels exist from API 26. Creating one that already exists again does not
					// add a second.
					if (Build.VERSION.SDK_INT >= 26) {
						manager.createNotificationChannel(new android.app.NotificationChannel("incolor", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
					}
					// A random id keeps each notification from replacing the previous one.
					manager.notify(new Random().nextInt(), notification);

					// Counts all stored records, not just this one, before saving the total under
					// notificationCount.
					RealmQuery query = realm.where(NotificationRecord.class);
					long count = query.count();
					PrefsUtil.putLong(count, "notificationCount", this);
					PrefsUtil.putBoolean(this, "NOTIFICATION_NEW", true);
					AppConfig.notificationsSeen = false;
				}
				} finally {
					realm.close();
				}
			}
			AppLogger.debug("handle message end");
		} catch (Throwable e) {
			e.printStackTrace();
			AppLogger.warn("handle message error:" + e.getMessage());
		}
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		uploadFcmToken(token);
	}

	public static int defaultValue;
}
