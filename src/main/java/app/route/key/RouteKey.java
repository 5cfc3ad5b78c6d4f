/*
 * Builds a string key from a set of endpoints once, in the constructor, and keeps it final
 * alongside a RouteOwner.
 */
package app.route.key;

import java.util.Iterator;
import java.util.Set;

/**
 * Holds a {@link app.route.key.RouteKey#key} made of the "route/point" pairs
 * of its {@link Endpoint}s, separated by spaces.
 */
public class RouteKey implements KeyHolder {

    public final String key;
    public final RouteOwner owner;

    /**
     * Casts every endpoint to RoutePoint, so any other Endpoint type throws ClassCastException;
     * pairs follow the set's iteration order, e.g. route 3 with points 1 and 5 gives "3/1 3/5".
     */
    public static String buildKey(Set<Endpoint> endpoints) {
        StringBuilder builder = new StringBuilder();
        Iterator<Endpoint> iterator = endpoints.iterator();
        while (iterator.hasNext()) {
            Endpoint endpoint = iterator.next();

            builder.append(((RoutePoint) endpoint).routeId);
            builder.append('/');
            builder.append(((RoutePoint) endpoint).pointId);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public RouteKey(Set<Endpoint> endpoints, RouteOwner owner) {
        this.key = buildKey(endpoints);
        this.owner = owner;
    }

}
