/*
 * Drives SignInActivity through its form: submit builds a fresh activity, fills email and
 * password, clicks sign in and lets the looper idle. A valid login must store a session with token
 * and surveyor's name and start AadharSearchActivity; each kind of bad input must give its own
 * snackbar text; a refused password must show "Invalid username or password" as a toast and leave
 * the user signed out.
 */
package com.pelsato.pmay.login;

import android.view.View;
import android.widget.EditText;

import com.pelsato.pmay.AppTestBase;
import com.pelsato.pmay.R;
import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.user.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTestBase {

    @Test
    public void validCredentialsStoreSessionAndOpenSearch() throws Exception {
        final SignInActivity signIn = submit(USERNAME, PASSWORD);
        assertEquals(View.GONE, signIn.findViewById(R.id.tvForgotPassword).getVisibility());

        // Sign-in does not complete within the click, so the test waits for the activity to finish
        // before reading the Intent it started.
        waitFor(signIn::isFinishing);
        assertEquals(AadharSearchActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        SessionManager session = new SessionManager(app);
        assertTrue(session.isLoggedIn());
        assertFalse(session.getAccessToken().isEmpty());
        assertEquals("Asha Surveyor", session.getSurveyorsName());
    }

    @Test
    public void invalidInputShowsItsMessage() {
        // Each submit builds its own activity, so the three cases share no field state.
        assertEquals("Both fields are mandatory. Kindly fill them.", snackbarText(submit("", "")));
        assertEquals("Please enter a valid email address.", snackbarText(submit("surveyor.pmay.test", PASSWORD)));
        assertEquals("Please enter the password.", snackbarText(submit(USERNAME, "")));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysSignedOut() throws Exception {
        SignInActivity signIn = submit(USERNAME, "wrong-password");

        // The refusal comes back after the click, so the toast is awaited before its text is
        // compared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(app).isLoggedIn());
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    /**
     * Returns the activity once the click has been handled, so callers can read its snackbar or
     * wait on its result.
     */
    private static SignInActivity submit(String email, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.etEmail)).setText(email);
        ((EditText) signIn.findViewById(R.id.etPassword)).setText(password);
        signIn.findViewById(R.id.btnSignIn).performClick();
        // ButterKnife's click listener takes the next click once the looper idles
        idle();
        return signIn;
    }
}
