package app.route.key;

/**
 * One end of a route; RouteKey reads each as a {@link RoutePoint}.
 */
public interface Endpoint {
}
