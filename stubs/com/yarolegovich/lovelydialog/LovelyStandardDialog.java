// Stand-in for the dialog library's standard dialog: colour band, icon, title, message and one button, built in code.
package com.yarolegovich.lovelydialog;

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

public class LovelyStandardDialog {
    public Dialog dialog;
    public View dialogView;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;

    public enum ButtonLayout {
        VERTICAL
    }

    /** The views stack top to bottom (VERTICAL is the only orientation). */
    public LovelyStandardDialog(Context context, ButtonLayout orientation) {
        // The orientation argument is never read; the library picks its button layout from it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout band = new FrameLayout(context);
        band.setId(R.id.ld_color_area);
        band.setPadding(pad, pad, pad, pad);
        root.addView(band, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        band.addView(iconView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(pad, pad, pad, 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setPadding(pad, pad, pad, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        buttonParams.setMargins(pad, pad, pad, pad);
        root.addView(positiveButton, buttonParams);

        dialogView = root;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
    }

    /** Finds a view of the dialog. */
    public View findView(int id) {
        return dialogView.findViewById(id);
    }

    public class ClickListenerDecorator implements View.OnClickListener {
        private final View.OnClickListener listener;
        private final boolean closeOnClick;

        public ClickListenerDecorator(View.OnClickListener listener, boolean closeOnClick) {
            this.listener = listener;
            this.closeOnClick = closeOnClick;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
            if (closeOnClick) {
                dialog.dismiss();
            }
        }
    }
}
