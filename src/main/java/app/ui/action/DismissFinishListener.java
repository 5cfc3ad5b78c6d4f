/*
 * Click handler that dismisses the MainActivity's exitDialog and then finishes that activity, so
 * one tap both closes the prompt and leaves the screen.
 */
package app.ui.action;

import android.view.View;

import com.dratara.map.navigation.traffic.finder.app.MainActivity;

public class DismissFinishListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
