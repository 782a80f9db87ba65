/*
 * Shows the launch screen with the app's version label, then opens SignInActivity or
 * AadharSearchActivity, but only after isConnectedAndIfNotThanShowAlert returns true and all four
 * runtime permissions (fine location, camera, external storage write and read) are granted. Three
 * entry points lead to the same gate: onCreate, onRequestPermissionsResult and onActivityResult,
 * and each ends in sleepingThread once nothing is missing. checkAndRequestPermissions and
 * onRequestPermissionsResult are tied together by request code 999. Permanent denial goes through
 * the system app-details page and returns through AppConfig.RQ_NETWORK_SETTING. The delay thread
 * is kept in a field so onDestroy can stop it.
 */
package com.pelsato.pmay;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appln.AppConfig;
import com.pelsato.pmay.base.BaseActivity;
import com.pelsato.pmay.login.SignInActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these view fields are null before that call.
     */
    @BindView(R.id.cLyt)
    CoordinatorLayout cLyt;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    /**
     * Set only by addNoTransactionMadeWidget, which inflates this view and attaches it to cLyt.
     */
    View viewDataNotFound;
    /**
     * Stays null until sleepingThread first runs, and each later call overwrites it with the
     * newest thread.
     */
    private Thread mSleepingThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The outer catch swallows any failure during setup, so an exception here leaves the
        // splash on screen without navigating instead of crashing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash_screen);
            ButterKnife.bind(this);
            populateView();
            try {
                // getPackageInfo throws NameNotFoundException if the package cannot be found; the
                // inner catch then hides the label rather than leaving it half filled.
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                Log.e("Version Name:", version);
                tvVersionName.setText("Version Name v" + version);
            } catch (Exception e) {
                e.printStackTrace();
                tvVersionName.setVisibility(View.GONE);
            }
            initRemoteConfig();
            // Navigation starts here only when permissions were already granted. Otherwise it
            // resumes from onRequestPermissionsResult (code 999) or onActivityResult
            // (RQ_NETWORK_SETTING).
            if (isConnectedAndIfNotThanShowAlert(mActivity)) {
                if (checkAndRequestPermissions()) {
                    sleepingThread();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the splash visible for two seconds, then opens sign-in or the Aadhaar search screen.
    private void sleepingThread() {
        // The two-second wait runs on a separate thread so the UI thread keeps drawing the splash.
        // Each call starts a new thread, so calling it twice opens the next screen twice. onDestroy
        // interrupts it, so a splash left by Back or a rotation opens nothing.
        mSleepingThread = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                    if (!mSM.isLoggedIn()) {
                        startActivity(new Intent(SplashScreenActivity.this, SignInActivity.class));
                    } else {
                        startActivity(new Intent(SplashScreenActivity.this, AadharSearchActivity.class));
                    }
                    // finish removes the splash from the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                } catch (Exception e) {
                }
            }
        };
        mSleepingThread.start();
    }

    /**
     * Inflating with a null parent drops the root layout params from the XML, so full-size params
     * with a top margin of R.dimen.x56 are set before adding to cLyt. An Error such as
     * OutOfMemoryError during inflation becomes a toast instead of a crash.
     */
    private void addNoTransactionMadeWidget(String message) {
        try {
            viewDataNotFound = getLayoutInflater().inflate(R.layout.content_data_not_found, null);
            TextView tvDataNotFoundDescription = viewDataNotFound.findViewById(R.id.tvDataNotFoundDescription);
            tvDataNotFoundDescription.setText(message);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.x56), 0, 0);
            viewDataNotFound.setLayoutParams(layoutParams);
            cLyt.addView(viewDataNotFound);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        // The thread exists only once navigation has begun, so it is still null if the user leaves
        // while permission prompts are showing.
        if (mSleepingThread != null) {
            mSleepingThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * Nothing to fill here; onCreate calls it right after ButterKnife.bind, so bound views are
     * ready if code is added.
     */
    @Override
    protected void populateView() {

    }

    /**
     * Opens this app's system details page, where the user can grant permissions the dialog can no
     * longer request. Coming back from it (RQ_NETWORK_SETTING) runs the checks again.
     */
    private void startSettingIntentForPermissionWithDialog() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The result code is never read; onActivityResult acts on the request code alone, so
        // returning with Back also reruns the checks.
        startActivityForResult(intent, AppConfig.RQ_NETWORK_SETTING);
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it asks for just
     * the missing ones under code 999 and returns false, leaving navigation to
     * onRequestPermissionsResult. For example, with location and both storage permissions granted
     * but camera not, the request array is {CAMERA}.
     */
    protected boolean checkAndRequestPermissions() {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int locationPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        int writeExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (locationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (writeExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readExternalStoragePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    999);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 999 must match the code passed in checkAndRequestPermissions; any other code is ignored.
        switch (requestCode) {
            case 999: {
                // Every entry starts as granted because the request covered only missing
                // permissions, so ones granted earlier are absent from permissions[] yet must
                // still pass. If only CAMERA was asked and denied, CAMERA ends as
                // PERMISSION_DENIED (-1) and the rest as PERMISSION_GRANTED (0), so the
                // all-granted test fails.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults array falls through with no navigation and no new prompt,
                // leaving the splash waiting.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        sleepingThread();
                    } else {
                        // shouldShowRequestPermissionRationale is true for a permission denied
                        // without "don't ask again", so the system prompt can still appear; one
                        // such permission among the four is enough to offer the retry dialog.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                ) {
                            showDialogOK(getString(R.string.location_service_permission_and_storage_permission_are_required_for_the_app),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // The return value is dropped; the outcome of the
                                                    // new request comes back into this method under 999.
                                                    checkAndRequestPermissions();
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    // Declining closes the splash without opening any
                                                    // other screen.
                                                    finish();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            // Permissions were permanently denied; send the user to the app settings.
                            startSettingIntentForPermissionWithDialog();
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RQ_NETWORK_SETTING reruns the same connectivity and permission checks as onCreate before
        // navigating.
        if (requestCode == AppConfig.RQ_NETWORK_SETTING) {
            if (isConnectedAndIfNotThanShowAlert(mActivity)) {
                if (checkAndRequestPermissions()) {
                    sleepingThread();
                }
            }
        }
    }
}
