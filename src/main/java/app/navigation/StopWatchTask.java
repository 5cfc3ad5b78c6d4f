/*
 * Runs on the Timer's background thread each period and posts a TickUpdater to the UI thread,
 * where both counters advance and the time text is refreshed.
 */
package app.navigation;

import app.util.AppUtils;

import java.util.TimerTask;

public class StopWatchTask extends TimerTask {

    public final StopWatchFragment fragment;
    public StopWatchTask(StopWatchFragment fragment)
    {
        this.fragment = fragment;
    }
    public void run()
    {
        this.fragment.getActivity().runOnUiThread(new TickUpdater());
    }

    class TickUpdater implements Runnable {
        TickUpdater() {
        }
        public void run() {
            fragment.elapsedTicks++;
            fragment.lapTicks++;
            fragment.timeText.setText(AppUtils.formatStopwatchTicks(fragment.elapsedTicks));
        }
    }

}
