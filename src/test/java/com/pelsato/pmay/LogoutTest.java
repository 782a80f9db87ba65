/*
 * Checks logout from the options menu on every screen that offers it: search, details and both
 * survey forms. assertLogoutClearsSession confirms the dialog, then checks four things: sign-in
 * opens, the screen finishes, the session reports logged out, and the server rejects the old
 * token. The server answers getCurrentDateTime with 4001 for the rejected token, against 2000 for
 * a live one, as the cancel test shows. Beneficiaries and visit lists are fetched straight through
 * the app's ApiInterface, so each form can be built with the same extras the app passes.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appinterface.ApiInterface;
import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.login.SignInActivity;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.beneficiaryview.Survey;
import com.pelsato.pmay.user.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestBase {

    @Test
    public void logoutFromSearchMenuClearsSessionAndOpensSignIn() throws Exception {
        SessionManager session = signIn();
        // A stored password lets the test show that logout removes it too.
        session.setPassword(PASSWORD);
        AadharSearchActivity search = Robolectric.buildActivity(AadharSearchActivity.class,
                new Intent(app, AadharSearchActivity.class)).setup().get();
        assertLogoutClearsSession(search, session);
        assertNull(session.getPassword());
    }

    @Test
    public void cancelOnLogoutDialogKeepsSession() throws Exception {
        SessionManager session = signIn();
        AadharSearchActivity search = Robolectric.buildActivity(AadharSearchActivity.class,
                new Intent(app, AadharSearchActivity.class)).setup().get();
        AlertDialog dialog = openLogoutDialog(search);
        // The negative button is Cancel.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertFalse(latestDialog().isShowing());
        assertTrue(session.isLoggedIn());
        assertNull(shadowOf(search).getNextStartedActivity());
        // The token is still accepted after cancelling.
        assertEquals(2000, (int) currentDateCode(session.getAccessToken()));
    }

    @Test
    public void logoutFromDetailsAndBothFormsClearsSessionAndOpensSignIn() throws Exception {
        SessionManager session = signIn();
        assertLogoutClearsSession(details(session, "PMAY-1-0101"), session);

        // Used only as the Context for the intent builders, so it is never created.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // Each logout ends the session, so every screen gets a fresh sign-in and its own token.
        session = signIn();
        BeneficiaryDetail ramesh = find(session, "PMAY-1-0101");
        // The form gets this beneficiary's visits by internal id 101, with true marking that past
        // visits exist.
        assertLogoutClearsSession(Robolectric.buildActivity(SurveyFormActivityStateId1.class,
                SurveyFormActivityStateId1.getBeneficiaryDetailsIntentExtras(host, ramesh,
                        visits(session, "101"), true)).setup().get(), session);

        session = signIn();
        BeneficiaryDetail abdul = find(session, "PMAY-2-0201");
        assertLogoutClearsSession(Robolectric.buildActivity(SurveyFormActivityStateId2.class,
                SurveyFormActivityStateId2.getBeneficiaryDetailsIntentExtras(host, abdul,
                        visits(session, "201"), true)).setup().get(), session);
    }

    private void assertLogoutClearsSession(Activity activity, SessionManager session) throws Exception {
        // The token is read before logout, because the session no longer holds it afterwards.
        String token = session.getAccessToken();
        // let the screen's own loads finish first
        waitFor(() -> latestDialog() == null || !latestDialog().isShowing());
        // Confirming logout is followed by an asynchronous step before sign-in starts, so the test
        // waits for the started Intent.
        openLogoutDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the Intent queued for the getNextStartedActivity check below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The screen's name is used as the assertion message, so a failure says which screen
        // failed.
        String screen = activity.getClass().getSimpleName();
        assertEquals(screen, SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen, session.isLoggedIn());
        assertTrue(screen, activity.isFinishing());
        // 4001 shows the server has ended this token.
        assertEquals(screen, 4001, (int) currentDateCode(token));
    }

    private static AlertDialog openLogoutDialog(Activity activity) {
        // clickMenuItem calls the screen's options-item handler as a real menu tap would.
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to logout?", dialogMessage(dialog));
        return dialog;
    }

    private Activity details(SessionManager session, String beneficiaryId) throws Exception {
        return Robolectric.buildActivity(BeneficieryDetailsActivity.class,
                BeneficieryDetailsActivity.getIntentWithExtras(app, find(session, beneficiaryId))).setup().get();
    }

    private BeneficiaryDetail find(SessionManager session, String beneficiaryId) throws Exception {
        // Searches by beneficiary id with the same arguments the screens use and returns the first
        // match.
        return api().getAadharSearch("bearer " + session.getAccessToken(), "beneficiery_id", beneficiaryId, "7")
                .execute().body().getBody().getBeneficiaryDetails().get(0);
    }

    private ArrayList<Survey> visits(SessionManager session, String id) throws Exception {
        // Unlike getAadharSearch, this call takes the id before the authorization header.
        return api().getBeneficiaryVisitStatus(id, "bearer " + session.getAccessToken()).execute().body().getBody().getSurvey();
    }

    private Integer currentDateCode(String token) throws Exception {
        return api().getCurrentDateTime("bearer " + token).execute().body().getResponseCode();
    }

    private ApiInterface api() {
        return ((PmayApplication) app).getApiInterface();
    }
}
