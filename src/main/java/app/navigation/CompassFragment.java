/*
 * Turns accelerometer and magnetometer readings into a compass heading. onSensorChanged smooths
 * each vector, derives a rotation matrix and azimuth, turns the dial image against the heading and
 * prints the degrees with an eight-way label. registerSensors attaches both sensors to this
 * fragment at game rate from onStart and onResume, and onPause and onStop remove the fragment from
 * every sensor. A banner ad is loaded only when two AppPrefs strings are both empty, and the ad
 * view then follows resume, pause and destroy.
 */
package app.navigation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.AppPrefs;

import com.livestreet.gpssatellite.viewfree.R;

public class CompassFragment extends Fragment implements SensorEventListener
{

    /**********************
     * sensors data
     */

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    /**********************
     * Direction and angle Data
     */
    public TextView directionText;
    public TextView notFoundText;
    /**
     * Heading in whole degrees, 0 to 359, with 0 meaning north.
     */
    public int azimuth;
    /**
     * Heading the dial was last turned to; the next animation starts from it.
     */
    public int lastAzimuth;

    /**********************
     * Compass UI
     */
    public ImageView compassImage;
    /**
     * Smoothed sensor vectors that persist between events and start at zero, so they climb toward
     * a steady reading v as v*(1-0.97^n): about 3% of v after one event and about 26% after ten.
     */
    public float[] geomagnetic = new float[3];
    public float[] gravity = new float[3];

    /******************
     * admob
     */
    public com.google.android.gms.ads.AdView adView;

    public AppPrefs settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_compass, container, false);

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        compassImage = (ImageView) rootView.findViewById(R.id.compass_id);
        directionText = (TextView) rootView.findViewById(R.id.tv_compass);
        notFoundText = (TextView) rootView.findViewById(R.id.tv_compass_not_found);

        settings = new AppPrefs(getActivity());
        // Ads are set up only when both stored strings are empty; otherwise adView stays null and
        // the lifecycle methods skip it.
        if (settings.getTransactionAppDetails().equals("") && settings.getProductAppItems().equals(""))
        {
            /*****************
             * admob
             */
            adView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.banner_id);
            com.google.android.gms.ads.AdRequest request =  new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(request);

            // The banner is made visible only once an ad has actually loaded.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdLoaded() {

                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }

        // Check for the presence of the Sensors

        registerSensors();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null)
        {
            adView.pause();
        }
        if(sensorManager != null){
            // Unregistering by listener alone removes this fragment from both sensors at once.
            sensorManager.unregisterListener(CompassFragment.this);
        }
    }

    @Override
    public void onStart()
    {
        // add device sensor Listeners
        registerSensors();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorManager != null){
            sensorManager.unregisterListener(this);
        }

    }


    /**
     * Accuracy changes are ignored; only the values in each event are used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Locks on the fragment so the filtered vectors and lastAzimuth are updated as one unit.
        synchronized (this) {
            // low-pass filter: keep ALPHA of the old value, take the rest from the new reading
            float ALPHA = 0.97f;

            // Each event updates only the vector of its own sensor; the matrix below combines it
            // with the latest filtered value of the other.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {


                gravity[0] = ALPHA * gravity[0] + (1.0f - ALPHA) * sensorEvent.values[0];
                gravity[1] = ALPHA * gravity[1] + (1.0f - ALPHA) * sensorEvent.values[1];
                gravity[2] = ALPHA * gravity[2] + (1.0f - ALPHA) * sensorEvent.values[2];

            }

            if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

                geomagnetic[0] = ALPHA * geomagnetic[0] + (1.0f - ALPHA) * sensorEvent.values[0];
                geomagnetic[1] = ALPHA * geomagnetic[1] + (1.0f - ALPHA) * sensorEvent.values[1];
                geomagnetic[2] = ALPHA * geomagnetic[2] + (1.0f - ALPHA) * sensorEvent.values[2];
            }

            // Inside this block the local R shadows the resource class, so resource IDs cannot be
            // written as R.x here.
            float[] R = new float[9];
            float[] I = new float[9];

            // The orientation and display work runs only when a rotation matrix can be formed from
            // the current pair of vectors.
            boolean success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);

                // orientation[0] is in radians, from -pi to pi, so this gives -180 to 180 degrees,
                // with the cast truncating toward zero.
                azimuth = (int) Math.toDegrees(orientation[0]); // orientation contains: azimuth, pitch and roll

                // Maps the value onto 0 to 359: -90 becomes 270, and 45 stays 45.
                azimuth = (azimuth + 360) % 360;
                // The dial's animation below turns from this earlier heading.
                int previousAzimuth = lastAzimuth;
                // Create a rotation animation (reverse turn degree degrees)
                Animation a = new RotateAnimation(
                        -lastAzimuth,
                        -azimuth,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);

                // save the degree old value
                lastAzimuth = azimuth;

                // Set the animation
                a.setDuration(500);
                a.setRepeatCount(0);
                // setFillAfter keeps the dial at the end angle once the 500 ms animation finishes.
                a.setFillAfter(true);
                compassImage.startAnimation(a);

                // Label ranges in degrees: N 350 to 10, NW 281 to 349, W 261 to 280, SW 191 to
                // 260, S 171 to 190, SE 101 to 170, E 81 to 100, NE 11 to 80. For example, 265
                // gives W and 190 gives S.
                String where = "NO";
                if (lastAzimuth >= 350 || lastAzimuth <= 10)
                    where = "N";
                if (lastAzimuth < 350 && lastAzimuth > 280)
                    where = "NW";
                if (lastAzimuth <= 280 && lastAzimuth > 260)
                    where = "W";
                if (lastAzimuth <= 260 && lastAzimuth > 190)
                    where = "SW";
                if (lastAzimuth <= 190 && lastAzimuth > 170)
                    where = "S";
                if (lastAzimuth <= 170 && lastAzimuth > 100)
                    where = "SE";
                if (lastAzimuth <= 100 && lastAzimuth > 80)
                    where = "E";
                if (lastAzimuth <= 80 && lastAzimuth > 10)
                    where = "NE";
                // Shows text such as "265° W".
                directionText.setText(String.format("%s° %s", lastAzimuth, where));

                // Start the animation
                if (compassImage != null) {
                    // Uses previousAzimuth because lastAzimuth has already been set to the new
                    // heading, so this has the same start and end angles as the animation above.
                    RotateAnimation ra = new RotateAnimation(
                            -previousAzimuth,
                            -azimuth,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f);

                    // save the degree old value
                    lastAzimuth = azimuth;

                    // Set the animation
                    ra.setDuration(500);
                    ra.setRepeatCount(0);
                    ra.setFillAfter(true);

                    compassImage.startAnimation(ra);
                }
            }
        }
    }

    /**
     * If the service or either sensor is missing, the fragment shows the not-found text, hides the
     * direction text and registers nothing. Otherwise it registers both sensors at game rate.
     */
    public void registerSensors() {
        if (sensorManager == null) {
            //show error here
            notFoundText.setVisibility(View.VISIBLE);
            directionText.setVisibility(View.GONE);
        } else {
            //add accelerometer sensor
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            if (accelerometer == null || magnetometer == null) {
                //show error alert here
                notFoundText.setVisibility(View.VISIBLE);
                directionText.setVisibility(View.GONE);
            } else {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                if (magnetometer != null) {
                    sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
                }
            }
        }
    }
}
