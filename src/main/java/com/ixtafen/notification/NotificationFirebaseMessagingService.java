package com.ixtafen.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Base of the app's messaging service (MyFirebaseMessagingService): the service Firebase Cloud
 * Messaging delivers messages and new tokens to; the subclass handles both.
 */
public class NotificationFirebaseMessagingService extends FirebaseMessagingService {
}
