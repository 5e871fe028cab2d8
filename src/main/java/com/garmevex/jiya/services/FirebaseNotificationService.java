/*
 * Adds nothing to FirebaseMessagingService; every callback keeps its inherited behaviour.
 */
package com.garmevex.jiya.services;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseNotificationService extends FirebaseMessagingService {
}
