/*
 * Holds one list row: a drawable resource id, a display name and an index, stored as given.
 */
package app.places.model;

public class PlaceItem {
    public int imageRes;
    public String name;
    public int position;

    public PlaceItem(int imageRes, String name,int itemPosition) {

        this.imageRes = imageRes;
        this.name = name;
        this.position = itemPosition;
    }
}
