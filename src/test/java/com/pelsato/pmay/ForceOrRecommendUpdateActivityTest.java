/*
 * Tests the update screen and how the sign-in screen reaches it. The forced-update threshold is
 * read from the system property force_update_version, which each test sets as needed and which is
 * cleared after each test. With a threshold of 2, sign-in starts the update screen in forced mode
 * and finishes. With none set, sign-in stays open. On the update screen, Update opens the store by
 * its market address, or by its https page when no app takes the market address. Not now is hidden
 * in forced mode; otherwise it finishes the screen and goes on to search only with a logged-in
 * session.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.login.SignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForceOrRecommendUpdateActivityTest extends AppTestBase {

    @After
    public void clearRemoteConfig() {
        // Runs even after a failing test, so one test's threshold never reaches the next.
        System.clearProperty("force_update_version");
    }

    @Test
    public void forceUpdateVersionAboveVersionCodeReplacesSignInWithForcedUpdateScreen() {
        // With 2 as the threshold, sign-in is expected to redirect to the forced screen.
        System.setProperty("force_update_version", "2");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // idle runs the main looper's pending work, so the version check has happened before the
        // assertions.
        idle();

        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ForceOrRecommendUpdateActivity.class.getName(), next.getComponent().getClassName());
        // The default false means the flag must have been set explicitly.
        assertTrue(next.getBooleanExtra("isForceUpdate", false));
        assertTrue(signIn.isFinishing());
        ForceOrRecommendUpdateActivity update =
                Robolectric.buildActivity(ForceOrRecommendUpdateActivity.class, next).setup().get();
        // Forced mode leaves the user no way past the screen except Update.
        assertEquals(View.GONE, update.findViewById(R.id.btnNotNow).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btnUpdate).getVisibility());
    }

    @Test
    public void forceUpdateVersionAtVersionCodeKeepsSignInOpen() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        idle();

        // No screen was started and sign-in is not finishing.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void updateOpensStoreAppByMarketAddress() {
        ForceOrRecommendUpdateActivity update = updateScreen(true);
        click(update, R.id.btnUpdate);

        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market address is tried first.
        assertEquals("market://details?id=com.pelsato.pmay", store.getDataString());
    }

    @Test
    public void updateOpensWebStoreWhenNoAppTakesMarketAddress() {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Registers a fake activity that handles https VIEW intents. checkActivities(true) makes
        // Robolectric's startActivity throw when no activity resolves an Intent, so the market
        // Intent fails and the https fallback has somewhere to go.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, https);
        shadowOf(app).checkActivities(true);
        ForceOrRecommendUpdateActivity update = updateScreen(true);

        click(update, R.id.btnUpdate);

        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelsato.pmay", store.getDataString());
    }

    @Test
    public void notNowOpensSearchOnlyWhenLoggedInAndLeavesEitherWay() throws Exception {
        // Recommended (not forced) mode, with no signed-in session.
        ForceOrRecommendUpdateActivity loggedOut = updateScreen(false);
        click(loggedOut, R.id.btnNotNow);
        // With no session, Not now starts nothing but still closes the screen.
        assertNull(shadowOf(loggedOut).getNextStartedActivity());
        assertTrue(loggedOut.isFinishing());

        // Signs in so the same button now leads to search.
        signIn();
        ForceOrRecommendUpdateActivity loggedIn = updateScreen(false);
        click(loggedIn, R.id.btnNotNow);
        assertEquals(AadharSearchActivity.class.getName(),
                shadowOf(loggedIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedIn.isFinishing());
    }

    /**
     * Builds the update screen from the Intent setIntention makes, using a sign-in screen as the
     * Context. The middle argument is true in every test here.
     */
    private ForceOrRecommendUpdateActivity updateScreen(boolean isForceUpdate) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Intent intent = ForceOrRecommendUpdateActivity.setIntention(signIn, true, isForceUpdate);
        return Robolectric.buildActivity(ForceOrRecommendUpdateActivity.class, intent).setup().get();
    }

    /** Clicks as the user does: ButterKnife's click listener takes the next click once the looper idles. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

}
