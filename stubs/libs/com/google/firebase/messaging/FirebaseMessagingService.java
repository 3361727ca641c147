// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (the support-era Firebase
// is not served here). A plain Service with no server behind it: nothing calls onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
