/*
 * Checks that a token the server rejects ends the session wherever a screen meets it. On search,
 * the session's token is replaced before searching. On details, the token is logged out through
 * the API before the screen loads its visits. Either way, the screen shows the session-expired
 * dialog with the session already cleared, and OK opens sign-in and finishes the screen.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.login.SignInActivity;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.user.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends AppTestBase {

    @Test
    public void staleTokenOnSearchClearsSessionAndExpiredDialogOpensSignIn() throws Exception {
        SessionManager session = signIn();
        // Replaces the token with one the server never issued.
        session.setAccessToken("stale");
        AadharSearchActivity search = Robolectric.buildActivity(AadharSearchActivity.class,
                new Intent(app, AadharSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.etAadharNumber)).setText("234567890123");
        search.findViewById(R.id.btnSearch).performClick();

        assertExpiredDialogLeadsToSignIn(search, session);
    }

    @Test
    public void tokenLoggedOutElsewhereOnDetailsVisitLoadShowsExpiredDialog() throws Exception {
        SessionManager session = signIn();
        String token = "bearer " + session.getAccessToken();
        // The beneficiary is fetched while the token is still valid, and the token is logged out
        // on the next line. Only the details screen's own visit load therefore meets the
        // rejection.
        BeneficiaryDetail ramesh = ((PmayApplication) app).getApiInterface()
                .getAadharSearch(token, "beneficiery_id", "PMAY-1-0101", "7")
                .execute().body().getBody().getBeneficiaryDetails().get(0);
        ((PmayApplication) app).getApiInterface().setLogout(token).execute();

        BeneficieryDetailsActivity details = Robolectric.buildActivity(BeneficieryDetailsActivity.class,
                BeneficieryDetailsActivity.getIntentWithExtras(app, ramesh)).setup().get();

        assertExpiredDialogLeadsToSignIn(details, session);
    }

    private static void assertExpiredDialogLeadsToSignIn(Activity activity, SessionManager session) throws Exception {
        // The instanceof check keeps waiting while the latest dialog is some other kind, so the
        // cast below cannot fail.
        waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("Your session has expired. Please sign in again from a single device.", dialogMessage(dialog));
        // The session is cleared before the user taps anything, as soon as the dialog shows.
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getAccessToken());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts, so the sign-in Intent has been recorded.
        idle();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
