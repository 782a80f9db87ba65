/*
 * Checks that ViewImageActivity, started with the Intent its newIntentions builds from a calling
 * activity, a photo's Uri and file, and a date-time label, shows that label unchanged and gives
 * its image view a drawable.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ViewImageActivityTest extends AppTestBase {

    @Test
    public void showsCapturedPhotoAndItsDateTime() throws Exception {
        // A real 8x8 JPEG is written to the cache folder, so the activity is handed a file that
        // exists and decodes.
        File photo = new File(app.getCacheDir(), "survey.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // A bare Activity serves as the caller passed to newIntentions.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();

        ViewImageActivity viewImage = Robolectric.buildActivity(ViewImageActivity.class,
                ViewImageActivity.newIntentions(form, Uri.fromFile(photo).toString(), photo, "05/03/2024 10:15 AM"))
                .setup().get();

        assertEquals("05/03/2024 10:15 AM",
                ((TextView) viewImage.findViewById(R.id.tvImageClickedDateTime)).getText().toString());
        // Picasso's placeholder at least, the photo once its thread has loaded it
        assertNotNull(((ImageView) viewImage.findViewById(R.id.ivImageClicked)).getDrawable());
    }
}
