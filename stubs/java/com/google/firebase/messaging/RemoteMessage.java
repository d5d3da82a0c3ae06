// Stand-in for a Firebase message (see FirebaseMessagingService): the data map and an optional
// notification block.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /**
     * getData hands back the map as passed, even null, where Firebase returns an empty map for a
     * message without data.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String sound;

        public Notification(String title, String body, String sound) {
            this.title = title;
            this.body = body;
            this.sound = sound;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getSound() {
            return sound;
        }
    }
}
