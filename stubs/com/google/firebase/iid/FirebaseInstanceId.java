// Stand-in for Firebase's instance id: holds the last push token the messaging service delivered.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public volatile String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The last token delivered, or null. */
    public String getToken() {
        return token;
    }
}
