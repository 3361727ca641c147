/*
 * Receives Firebase Cloud Messaging pushes and passes each one straight to the base service
 * without handling it.
 */
package com.telvotec.doktor.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseInstanceIdService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }


}
