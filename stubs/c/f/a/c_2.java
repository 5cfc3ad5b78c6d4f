// Stand-in for the dialog library's standard dialog: colour band, icon, title, message and one button, built in code.
package c.f.a;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class c_2 {
    public Dialog a;
    public View b;
    public ImageView c_4;
    public TextView d;
    public TextView e;
    public Button f;

    public enum a_2 {
        VERTICAL
    }

    /** The views stack top to bottom (VERTICAL is the only orientation). */
    public c_2(Context context, a_2 orientation) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout band = new FrameLayout(context);
        band.setId(d_2.ld_color_area);
        band.setPadding(pad, pad, pad, pad);
        root.addView(band, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        c_4 = new ImageView(context);
        c_4.setVisibility(View.GONE);
        band.addView(c_4, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        d = new TextView(context);
        d.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        d.setPadding(pad, pad, pad, 0);
        d.setVisibility(View.GONE);
        root.addView(d);

        e = new TextView(context);
        e.setPadding(pad, pad, pad, 0);
        e.setVisibility(View.GONE);
        root.addView(e);

        f = new Button(context);
        f.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        buttonParams.setMargins(pad, pad, pad, pad);
        root.addView(f, buttonParams);

        b = root;
        a = new Dialog(context);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setContentView(b);
    }

    /** Finds a view of the dialog. */
    public View a(int id) {
        return b.findViewById(id);
    }

    public class a_3 implements View.OnClickListener {
        private final View.OnClickListener listener;
        private final boolean closeOnClick;

        public a_3(View.OnClickListener listener, boolean closeOnClick) {
            this.listener = listener;
            this.closeOnClick = closeOnClick;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
            if (closeOnClick) {
                a.dismiss();
            }
        }
    }
}
