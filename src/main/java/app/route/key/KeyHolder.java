/*
 * An empty marker interface with no methods; RouteKey implements it.
 */
package app.route.key;

public interface KeyHolder {
}
