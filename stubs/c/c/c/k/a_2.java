// Stand-in for Firebase's messaging client: topic subscriptions are kept in a list; no network.
package c.c.c.k;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final a_2 instance = new a_2();

    public final List<String> subscribedTopics = new ArrayList<>();

    /** Instance. */
    public static a_2 a() {
        return instance;
    }

    /** Subscribe to a topic. */
    public synchronized void a(String topic) {
        if (!subscribedTopics.contains(topic)) {
            subscribedTopics.add(topic);
        }
    }
}
