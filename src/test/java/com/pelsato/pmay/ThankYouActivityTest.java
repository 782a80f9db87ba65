/*
 * Checks under Robolectric that ThankYouActivity resolves from the app manifest and, once created,
 * shows the thank_you string in its tvThankYou view.
 */
package com.pelsato.pmay;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest extends AppTestBase {

    @Test
    public void declaredScreenOpensAndShowsThankYou() {
        Intent intent = new Intent(app, ThankYouActivity.class);
        // resolveActivity answers null when no manifest entry matches this explicit Intent, so the
        // declaration is checked before the activity is built.
        assertNotNull("ThankYouActivity is not declared in the manifest",
                app.getPackageManager().resolveActivity(intent, 0));

        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, intent).setup().get();

        assertEquals(app.getString(R.string.thank_you),
                ((TextView) thankYou.findViewById(R.id.tvThankYou)).getText().toString());
    }
}
