/*
 * Runs a stopwatch screen. The start/stop button drives a java.util.Timer whose StopWatchTask
 * advances elapsedTicks and lapTicks on the UI thread. The lap button either records a lap row or,
 * once stopped, resets everything. running is the shared mode switch: the start listener flips it,
 * onClick reads it to choose between lap and reset, and onResume uses it to restore the labels on
 * a freshly inflated view. Each start creates a new Timer, because a cancelled Timer cannot
 * schedule tasks again.
 */
package app.navigation;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.livestreet.gpssatellite.viewfree.R;

import java.util.Timer;

public class StopWatchFragment extends Fragment implements View.OnClickListener {

    public TextView timeText;
    public LinearLayout lapButton;
    public boolean hasLaps;
    public TextView lapLabel;
    public ImageView startIcon;
    public TextView startLabel;
    public TextView lapButtonLabel;
    public Timer timer;
    public LayoutTransition layoutTransition;
    public LinearLayout lapContainer;
    public ImageView lapLineIcon;
    public View rootView;
    /**
     * Ticks counted since the last reset; with the 10 ms period, 100 ticks is nominally one
     * second. Stopping keeps the count, so a later start resumes from it.
     */
    public int elapsedTicks=0;
    /**
     * Ticks since the last recorded lap, zeroed after each lap row is added, so each row shows its
     * own split rather than the running total.
     */
    public int lapTicks=0;
    /**
     * Incremented before the label is formatted, so the first row reads "Lap 1".
     */
    public int lapCount=0;
    public boolean running=false;

    public StopWatchFragment() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView leaves the lap button unclickable and keeps the layout's own labels, so a
        // view rebuilt while the timer runs needs its stop state reapplied here.
        if (this.running)
        {
            startIcon.setImageResource(R.drawable.stop);
            startLabel.setText(R.string.btn_stop);
            lapButtonLabel.setText(R.string.btn_lap);
            lapButton.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running timer would keep ticking for a fragment that has no activity left.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId()==R.id.btn_lap) {
            // When stopped, the lap button acts as reset, since the stop branch switched its
            // label. All counters are zeroed and the button stays unclickable until the next
            // start.
            if (!this.running)
            {
                this.timer.cancel();
                this.elapsedTicks=0;
                this.lapTicks=0;
                this.lapCount=0;
                this.lapButton.setClickable(false);
                this.timeText.setText(AppUtils.formatStopwatchTicks(this.elapsedTicks));
                this.lapButtonLabel.setText(R.string.btn_lap);
                if(this.hasLaps)
                {
                    // Dropping the transition first makes the lap rows vanish at once instead of
                    // each animating out.
                    this.lapContainer.setLayoutTransition(null);
                    this.lapContainer.removeAllViews();
                    this.hasLaps=false;
                    return;
                }
                return;
            }
            this.hasLaps=true;
            this.lapCount++;
            lapContainer=(LinearLayout) rootView.findViewById(R.id.layout);
            // New rows animate in with no delay, and rows already present are not animated while
            // the list grows.
            layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0L);
            lapContainer.setLayoutTransition(layoutTransition);
            lapLabel = new TextView(getActivity());
            lapLineIcon=new ImageView(getActivity());
            lapLineIcon.setFocusableInTouchMode(true);
            lapLabel.setGravity(Gravity.CENTER);
            lapLabel.setTextColor(Color.BLUE);
            lapLabel.setTextSize(18.0f);
            lapContainer.addView(lapLabel);
            lapContainer.addView(lapLineIcon);
            lapLineIcon.requestFocus();
            // Example: laps at 250 and 400 elapsed ticks give "Lap 1" with 250 ticks and "Lap 2"
            // with 150, since lapTicks is zeroed on the next line.
            lapLabel.setText(String.format("Lap %d: %s",(lapCount), AppUtils.formatStopwatchTicks(this.lapTicks)));

            lapLineIcon.setImageResource(R.drawable.line);
            lapTicks=0;
        }
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_stop_watch, parent, false);
        startIcon=(ImageView) rootView.findViewById(R.id.start_icon_id);
        startLabel=(TextView)rootView.findViewById(R.id.startText_id);
        lapButtonLabel=(TextView)rootView.findViewById(R.id.lab_text_id);
        this.layoutTransition=new LayoutTransition();
        rootView.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                // Stopping cancels the timer but keeps the counts and swaps the lap label to
                // reset, so the next lap click clears the display.
                if (StopWatchFragment.this.running)
                {
                    StopWatchFragment.this.startIcon.setImageResource(R.drawable.starts);
                    StopWatchFragment.this.startLabel.setText(R.string.btn_start);
                    StopWatchFragment.this.lapButtonLabel.setText(R.string.btn_reset);
                    StopWatchFragment.this.running=false;
                    StopWatchFragment.this.timer.cancel();
                }
                else
                {
                    StopWatchFragment.this.running=true;
                    StopWatchFragment.this.startIcon.setImageResource(R.drawable.stop);
                    StopWatchFragment.this.startLabel.setText(R.string.btn_stop);
                    StopWatchFragment.this.lapButtonLabel.setText(R.string.btn_lap);
                    // The lap button is enabled only once a Timer has been created here, so
                    // onClick can rely on timer being set.
                    StopWatchFragment.this.lapButton.setClickable(true);
                    StopWatchFragment.this.timer=new Timer();
                    // one tick every 10 ms
                    StopWatchFragment.this.timer.scheduleAtFixedRate(new StopWatchTask(StopWatchFragment.this),0,10);
                }
            }
        });

        lapButton = (LinearLayout) rootView.findViewById(R.id.btn_lap);
        lapButton.setOnClickListener(this);
        lapButton.setClickable(false);
        timeText = (TextView) rootView.findViewById(R.id.stopwatch_view);
        timeText.setTextSize(24.0f);
        return rootView ;
    }

}
