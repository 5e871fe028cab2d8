// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging).
// The served library is not used: its closure brings play-services-base, whose own GoogleApiClient
// would clash with the Google Sign-In stand-in, and push delivery needs Google Play services and
// Google's servers, which no host here has. A plain Service: a message handed to it is taken and
// nothing is shown, as the subclass declares no handlers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops every intent; the library passes messages to onMessageReceived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
