/*
 * Holds one generated string resource id for a fallback notification channel label.
 */
package com.google.firebase.messaging;

public final class R$string {
    public static final int fcm_fallback_notification_channel_label = 2132017625;
}
