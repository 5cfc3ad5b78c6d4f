// Stand-in for Firebase's messaging client: topic subscriptions are kept in a list; no network.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public final List<String> subscribedTopics = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Returns no Task, unlike Firebase's subscribeToTopic.
     */
    public synchronized void subscribeToTopic(String topic) {
        if (!subscribedTopics.contains(topic)) {
            subscribedTopics.add(topic);
        }
    }
}
