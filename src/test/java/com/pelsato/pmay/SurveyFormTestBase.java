/*
 * Shared steps for the survey-form tests, built on AppTestBase's app, server, signIn, waitFor and
 * snackbarText. openForm rebuilds what the details screen does: it fetches the beneficiary and its
 * visits through the app's own API client, lets the form class matching the beneficiary's state_id
 * build the intent, sets the location providers, and runs the activity until its remark list has
 * loaded. The helpers that act on the UI end in settle(), which runs the main looper for one
 * simulated second so that clicks, selections and dialogs take effect before the next assertion;
 * capturePhotoUnsettled alone stops short of that. The camera and date-picker helpers answer the
 * form's own requests rather than making up their own.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelsato.pmay.appinterface.ApiInterface;
import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.beneficiaryview.Survey;
import com.pelsato.pmay.user.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the survey-form tests: opening a form as the details screen does, location
 * fixes, the date picker, the camera and the form's dialogs.
 */
public abstract class SurveyFormTestBase extends AppTestBase {

    /**
     * Size of the JPEG last written by capturePhotoUnsettled, recorded before the form processes
     * it; the compression test compares against it.
     */
    protected long originalPhotoLength;
    /**
     * Controller of the form that openForm opened most recently.
     */
    protected ActivityController<? extends Activity> formController;

    /**
     * Opens the form with GPS enabled.
     */
    protected Activity openForm(String aadhaar) throws Exception {
        return openForm(aadhaar, true);
    }

    /**
     * Opens the survey form as the details screen's Add Survey does: the search's beneficiary, its
     * visit list and its is_previously_visited flag, the form chosen by its state_id.
     */
    protected Activity openForm(String aadhaar, boolean gpsOn) throws Exception {
        SessionManager session = signIn();
        String token = "bearer " + session.getAccessToken();
        ApiInterface api = ((PmayApplication) app).getApiInterface();
        // Takes the first beneficiary the Aadhaar search returns; each call runs synchronously
        // through execute().
        BeneficiaryDetail beneficiary = api.getAadharSearch(token, "aadhar_no", aadhaar, session.getSurveyorsId())
                .execute().body().getBody().getBeneficiaryDetails().get(0);
        ArrayList<Survey> visits = api.getBeneficiaryVisitStatus(beneficiary.getId(), token)
                .execute().body().getBody().getSurvey();
        // Only the string "1" counts as previously visited; null or any other value gives false.
        boolean isPreviousVisited = "1".equals(beneficiary.getIsPreviouslyVisited());
        // A bare created Activity serves as the context the intent is built from.
        Activity details = Robolectric.buildActivity(Activity.class).create().get();
        // A state_id of "1" picks the state-1 form, and any other value picks the state-2 form.
        Intent intent = beneficiary.getState_id().equals("1")
                ? SurveyFormActivityStateId1.getBeneficiaryDetailsIntentExtras(details, beneficiary, visits, isPreviousVisited)
                : SurveyFormActivityStateId2.getBeneficiaryDetailsIntentExtras(details, beneficiary, visits, isPreviousVisited);
        // GPS follows gpsOn and the network provider is turned off, so the fixes the tests give
        // arrive through GPS.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Class<? extends Activity> form = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the usual launch sequence of create, start and resume.
        formController = Robolectric.buildActivity(form, intent).setup();
        Activity activity = formController.get();
        // A set remark adapter is taken as the sign that the form has loaded its server data.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.remark_spinner)).getAdapter() != null);
        settle();
        return activity;
    }

    protected LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    protected void simulateFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Both timestamps are set so the simulated fix is complete and current.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
        settle();
    }

    /** Lets animations, spinner selections, dialog buttons and ButterKnife's click debouncing finish. */
    protected static void settle() {
        // Advances the paused main looper one simulated second and runs everything posted within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Any RuntimeException from finding or reading the dialog gives null instead of failing, so
     * waitFor can poll this method.
     */
    protected static String messageOfLatestDialog() {
        try {
            return dialogMessage(latestDialog());
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected static void clickLatestDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        settle();
    }

    protected static List<Boolean> enabledPositions(Spinner spinner) {
        List<Boolean> enabled = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Asks the adapter whether each position is selectable, since that is where the frozen
            // geo tags show.
            enabled.add(((ListAdapter) spinner.getAdapter()).isEnabled(i));
        }
        return enabled;
    }

    protected static void assertEnabled(Activity form, int[] enabledIds, int[] disabledIds) {
        for (int id : enabledIds) {
            // A failure names the view by its resource entry name.
            assertTrue(form.getResources().getResourceEntryName(id), form.findViewById(id).isEnabled());
        }
        for (int id : disabledIds) {
            assertFalse(form.getResources().getResourceEntryName(id), form.findViewById(id).isEnabled());
        }
    }

    /** Picks a day 30 days ahead in the next-visit date picker; returns it as dd/MM/yyyy. */
    protected static String pickNextVisitDate(Activity form) {
        form.findViewById(R.id.etNextVisitDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar rolls over the month and year, so 30 days from late in a month lands in the
        // next month.
        day.add(Calendar.DAY_OF_MONTH, 30);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
    }

    protected File capturePhoto(Activity form, int buttonId) throws Exception {
        File photo = capturePhotoUnsettled(form, buttonId);
        settle();
        return photo;
    }

    /**
     * Takes a picture through the camera request the button makes: a real JPEG at EXTRA_OUTPUT. The
     * server's date it asks for is not let in yet.
     */
    protected File capturePhotoUnsettled(Activity form, int buttonId) throws Exception {
        click(form, buttonId);
        // The form shows this snackbar when it cannot start the camera, so its presence means the
        // capture failed.
        assertNotEquals(form.getString(R.string.error_when_loading_camera), snackbarText(form));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // The same start is also taken off the plain started-activity queue, so later
        // getNextStartedActivity calls see only newer intents.
        shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        // The form must have pointed EXTRA_OUTPUT into a writable directory.
        assertTrue(photo.getParentFile().canWrite());
        // Builds a 320×240 opaque bitmap whose colour changes with every pixel position, so the
        // JPEG has real detail for the form to shrink.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, 0xff000000 | ((x * 7919 + y * 104729) & 0xffffff));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Recorded before the result is delivered, while the file is still the quality-100
        // original.
        originalPhotoLength = photo.length();
        // Delivers RESULT_OK with the output URI as data, as a camera app would.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(output));
        return photo;
    }

    /** The capture's date from the server, as the form formatted and stored it. */
    protected String waitForServerDate() throws Exception {
        // A fresh SessionManager on each poll reads the value the form has stored.
        waitFor(() -> new SessionManager(app).getCurrentDate() != null);
        return new SessionManager(app).getCurrentDate();
    }

    /** Waits for the success dialog, presses OK and returns the screen it opened. */
    protected static Intent confirmSuccess(Activity form) throws Exception {
        waitFor(() -> form.getString(R.string.thank_you_survey_added_successfully).equals(messageOfLatestDialog()));
        clickLatestDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Pressing OK must finish the form.
        assertTrue(form.isFinishing());
        return shadowOf(form).getNextStartedActivity();
    }
}
