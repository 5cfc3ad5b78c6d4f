/*
 * Checks that RouteKey joins each point's two numbers with a slash and separates the points with
 * single spaces in set order, and that buildKey gives the empty string for no endpoints.
 */
package app.route.key;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RouteKeyTest {

    @Test
    public void keyJoinsRoutePointPairsWithSpaces() {
        // A LinkedHashSet keeps insertion order, which the expected "3/7 3/9 12/0" depends on.
        Set<Endpoint> points = new LinkedHashSet<>();
        points.add(new RoutePoint(3, 7));
        points.add(new RoutePoint(3, 9));
        points.add(new RoutePoint(12, 0));
        assertEquals("3/7 3/9 12/0", new RouteKey(points, null).key);
        assertEquals("", RouteKey.buildKey(Collections.<Endpoint>emptySet()));
    }
}
