/*
 * Immutable pair of route id and point id, the concrete Endpoint; both fields are final and
 * constructor-set.
 */
package app.route.key;

/**
 * A point on a route, named by its route id and point id.
 */
public class RoutePoint implements Endpoint {

    public final int routeId;
    public final int pointId;

    public RoutePoint(int routeId, int pointId) {
        this.routeId = routeId;
        this.pointId = pointId;
    }
}
