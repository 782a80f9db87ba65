/*
 * Tests the location handling the survey forms share through their base GeoLocationActivity. Both
 * tests use a beneficiary with no past visits, who opens the state-one form. The first test fills
 * the form, gives two fixes 5 seconds apart, submits, and checks that the server stored the later
 * fix. The second opens the form with location off and checks three things: no listener is
 * registered, a dialog leads to the location settings, and a GPS listener appears once the form
 * resumes with GPS enabled.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The survey forms' location, from their base GeoLocationActivity. */
@RunWith(RobolectricTestRunner.class)
public class GeoLocationActivityTest extends SurveyFormTestBase {

    private static final String SITA_AADHAAR = "345678901234"; // 102, state 1, no visits

    @Test
    public void eachFixReplacesTheLocationTheSurveyIsSentWith() throws Exception {
        Activity form = openForm(SITA_AADHAAR);
        // This first fix must be replaced by the later one, not kept.
        simulateFix(26.1111, 91.1111);
        // Fills the choices, visit date and photo so the submission goes ahead.
        click(form, R.id.rbNotStarted);
        click(form, R.id.rbNotReleased);
        pickNextVisitDate(form);
        capturePhoto(form, R.id.btnCapture);
        // Waits for the server date before submitting.
        waitForServerDate();
        // the form asks for fixes at most every 5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The second fix is the one the submission must carry.
        simulateFix(26.2222, 91.2222);

        click(form, R.id.btnSubmitSurveyForm);
        // The server records surveys per beneficiary id. The test waits until exactly one has
        // arrived for 102.
        waitFor(() -> server.surveysOf("102").size() == 1);
        Map<String, Object> visit = server.surveysOf("102").get(0);
        // The coordinates arrive as strings with the same four decimals the fix had.
        assertEquals("26.2222", visit.get("latitude"));
        assertEquals("91.2222", visit.get("longitude"));
        confirmSuccess(form);
    }

    @Test
    public void withLocationOffTheFormAsksToSwitchItOnAndListensOnceItIs() throws Exception {
        // The false argument opens the form with location switched off.
        Activity form = openForm(SITA_AADHAAR, false);
        // No listener is registered while the provider is disabled.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        Dialog ask = latestDialog();
        assertTrue(ask.isShowing());
        assertEquals(form.getString(R.string.location_is_off),
                ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(form.getString(R.string.turn_on_location), dialogMessage(ask));

        // The positive button closes the dialog and opens the location settings for a result.
        clickLatestDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ask.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // back from the settings with GPS switched on
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Pausing and resuming replays the return from settings. settle then runs the work this
        // triggers.
        formController.pause().resume();
        settle();
        // The listener is checked on the GPS provider in particular.
        assertFalse(shadowOf(locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
