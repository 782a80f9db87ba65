/*
 * Tests the splash screen's start-up checks: network, then permissions, then a delayed move to
 * sign-in or search depending on the session. Without a network it shows an alert offering
 * settings or exit, and checks again on return from settings. Only missing permissions are
 * requested. A refusal with a rationale shows a dialog whose OK asks again for the refused ones
 * and whose Cancel closes the splash. A location refusal with no rationale opens the app's
 * settings page, and permissions are checked again on return. assertOpensAndFinishes waits for the
 * splash to finish, then checks that exactly one app screen was started.
 */
package com.pelsato.pmay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.login.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest extends AppTestBase {

    /**
     * The order matters: requested permissions are compared against this array, and result arrays
     * are indexed by it.
     */
    private static final String[] ALL_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void loggedOutSplashShowsVersionThenOpensSignInAfterTwoSeconds() throws Exception {
        // Granting everything up front means no request interrupts the flow.
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertEquals("Version Name v1.0", ((TextView) splash.findViewById(R.id.tvVersionName)).getText().toString());
        // Nothing starts during setup, because the next screen comes only after a delay.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertOpensAndFinishes(splash, SignInActivity.class);
    }

    @Test
    public void loggedInSplashOpensAadharSearch() throws Exception {
        // A signed-in session sends the splash to search instead of sign-in.
        signIn();
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertOpensAndFinishes(splash, AadharSearchActivity.class);
    }

    @Test
    public void noNetworkAlertOffersSettingsAndExitFinishesSplash() throws Exception {
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        // With no active network, the alert comes before any permission check.
        disconnect();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // Unlike the rationale dialogs below, this is the framework AlertDialog.
        AlertDialog alert = (AlertDialog) latestDialog();
        assertEquals("Open Settings", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Exit closes the splash without starting anything.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void returningFromNetworkSettingsWithNetworkBackOpensSignIn() throws Exception {
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        // Saves the current network so it can be restored after disconnect sets none.
        NetworkInfo network = connectivityManager().getActiveNetworkInfo();
        disconnect();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work, so the settings Intent is recorded.
        idle();

        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        // The general settings page is opened, not the network page alone.
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        shadowOf(connectivityManager()).setActiveNetworkInfo(network);
        // Returning with RESULT_CANCELED still works, because the splash checks the network again
        // rather than relying on the result.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        assertOpensAndFinishes(splash, SignInActivity.class);
    }

    @Test
    public void onlyMissingPermissionsAreRequestedAndGrantingThemOpensSignIn() throws Exception {
        // Only two of the four permissions are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Only the two missing permissions are asked for, in ALL_PERMISSIONS order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // No screen opens while the answer is pending.
        assertTrue(startedScreens(splash).isEmpty());

        // Granting in the shadow too makes any recheck of the real permission state agree with the
        // results reported below.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Delivers the user's answer directly, as the system would after the request.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertOpensAndFinishes(splash, SignInActivity.class);
    }

    @Test
    public void refusedPermissionWithRationaleShowsDialogWhoseOkAsksAgainAndCancelCloses() throws Exception {
        // The rationale flag is set for the camera only.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Nothing is granted at the start, so all four permissions are requested.
        assertArrayEquals(ALL_PERMISSIONS, request.requestedPermissions);

        // the user grants all but the camera
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Results line up with requestedPermissions by index, and index 1 is the camera.
        int[] cameraRefused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, cameraRefused);
        // This dialog is the support library's AlertDialog, unlike the network alert.
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) latestDialog();
        assertEquals("Location, camera and storage permissions are required for the app.", dialogMessage(rationale));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK asks again only for the camera, the one permission still missing.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        splash.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        android.support.v7.app.AlertDialog again = (android.support.v7.app.AlertDialog) latestDialog();
        // Cancel on the repeated rationale closes the splash.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        // Nothing is started after the final refusal.
        assertTrue(startedScreens(splash).isEmpty());
    }

    @Test
    public void permanentlyRefusedPermissionOpensAppSettingsPageAndGrantingItThereOpensSignIn() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();

        // Location sits at index 0. With no rationale flag for it, the refusal leads to the app's
        // settings page instead of a dialog.
        int[] locationRefused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, locationRefused);

        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings page opened is the one for this app's package.
        assertEquals("package:com.pelsato.pmay", settings.intent.getDataString());
        // The splash stays open, waiting for the return from settings.
        assertFalse(splash.isFinishing());

        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        // The result code is not what matters; the permissions granted just before are what let
        // the splash go on.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertOpensAndFinishes(splash, SignInActivity.class);
    }

    private void assertOpensAndFinishes(final Activity splash, Class<? extends Activity> next) throws Exception {
        waitFor(splash::isFinishing);
        // Comparing against a one-element list fails on a missing screen and on any extra one.
        assertEquals(Collections.singletonList(next.getName()), startedScreens(splash));
    }

    /** The app's screens started so far (leaving out permission requests and system pages). */
    private static List<String> startedScreens(Activity activity) {
        List<String> screens = new ArrayList<>();
        // Drains the queue, because getNextStartedActivity removes each Intent it returns. Intents
        // with no component, such as settings pages, and those for other packages are skipped.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.pelsato.pmay")) {
                screens.add(intent.getComponent().getClassName());
            }
        }
        return screens;
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void disconnect() {
        // Setting a null active network makes the device look offline to the app.
        shadowOf(connectivityManager()).setActiveNetworkInfo(null);
    }

}
