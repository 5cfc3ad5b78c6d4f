/*
 * Holds an integer code with a title and subtitle, stored exactly as passed.
 */
package app.places.model;

public class TitledItem {


    public int code;
    public String title;
    public String subtitle;

    public TitledItem(int code, String title, String subtitle) {

        this.code = code;
        this.title = title;
        this.subtitle = subtitle;

    }

}
