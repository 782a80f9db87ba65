/*
 * Checks that ForgotPasswordActivity opens with the title "Forgot Password" and the up arrow
 * enabled, and that choosing android.R.id.home finishes it.
 */
package com.pelsato.pmay.login;

import android.support.v7.app.ActionBar;

import com.pelsato.pmay.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest extends AppTestBase {

    @Test
    public void opensWithTitleAndBackArrowThatLeaves() {
        ForgotPasswordActivity forgotPassword = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();

        ActionBar actionBar = forgotPassword.getSupportActionBar();
        assertEquals("Forgot Password", actionBar.getTitle());
        // DISPLAY_HOME_AS_UP is one bit among the display flags, so it is tested with a mask.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Checked first, so the later isFinishing proves the click finished the activity, not
        // setup.
        assertFalse(forgotPassword.isFinishing());

        // the toolbar's back arrow
        shadowOf(forgotPassword).clickMenuItem(android.R.id.home);
        assertTrue(forgotPassword.isFinishing());
    }
}
