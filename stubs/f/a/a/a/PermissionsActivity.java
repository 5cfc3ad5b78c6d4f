// Stand-in for the permission helper's base activity: asks Android for missing permissions and reports the outcome.
package f.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsActivity extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 7001;
    private PermissionsListener permissionCallback;

    /** Calls back at once when all are granted, else asks Android for the missing ones. */
    public void requestAppPermissions(String[] permissions, PermissionsListener callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionsGranted();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || permissionCallback == null) {
            return;
        }
        // An empty result is an interrupted request: nothing was granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            permissionCallback.onPermissionsGranted();
        } else {
            showSettingsDialog();
        }
    }

    /** Shown when a permission is refused; subclasses supply the dialog. */
    public void showSettingsDialog() {
    }

    /** Opens this app's settings page. */
    public void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
