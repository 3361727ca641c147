// Stand-in for com.google.firebase.messaging.RemoteMessage (the support-era Firebase is not
// served here). An empty message type; nothing delivers messages in this build.
package com.google.firebase.messaging;

public class RemoteMessage {
}
