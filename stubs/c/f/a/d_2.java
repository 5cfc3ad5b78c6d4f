// Stand-in for the dialog library's view ids.
package c.f.a;

public class d_2 {
    /** The dialog's colour band. */
    public static final int ld_color_area = 0x0f0a0001;
}
