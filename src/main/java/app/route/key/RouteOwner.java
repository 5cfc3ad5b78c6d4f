package app.route.key;

/**
 * Marker interface with no members; RouteKey keeps one as its owner.
 */
public interface RouteOwner {
}
