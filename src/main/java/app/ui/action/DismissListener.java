/*
 * Click handler that only dismisses the MainActivity's exitDialog and leaves the activity running,
 * unlike the listener that also calls finish().
 */
package app.ui.action;

import android.view.View;

import com.dratara.map.navigation.traffic.finder.app.MainActivity;

public class DismissListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
