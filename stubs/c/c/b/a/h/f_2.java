// Stand-in for the location SDK's settings response: which providers are on.
package c.c.b.a.h;

public class f_2 {
    public final boolean gpsUsable;
    public final boolean networkUsable;

    public f_2(boolean gpsUsable, boolean networkUsable) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
    }
}
