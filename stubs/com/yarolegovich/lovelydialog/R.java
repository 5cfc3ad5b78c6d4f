// Stand-in for the dialog library's resource ids.
package com.yarolegovich.lovelydialog;

public final class R {
    public static final class id {
        /** The dialog's colour band. */
        public static final int ld_color_area = 0x0f0a0001;
    }
}
