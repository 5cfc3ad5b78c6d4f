/*
 * Static helpers: one seeds a StringBuilder with a prefix for callers to append to, the other
 * appends one TitledItem to a list.
 */
package app.util;

import java.util.List;

import app.places.model.TitledItem;

/**
 * Helpers for the nearby list: the Maps query prefix and the in-list ad slots.
 */
public class AdHelper {

    public static StringBuilder geoQueryBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Appends at the end, so call order sets list position; duplicates are not checked.
     */
    public static void addAdItems(int code, String title, String subtitle, List<TitledItem> list) {
        list.add(new TitledItem(code, title, subtitle));
    }
}
