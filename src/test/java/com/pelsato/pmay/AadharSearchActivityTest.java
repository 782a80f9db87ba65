/*
 * Robolectric tests of the search screen run against the local PmayApiServer set up by
 * AppTestBase. Each test signs in, builds the activity through setup(), and then drives it with
 * clicks, editor actions, key events and back presses. Between steps it waits on the main looper
 * for Retrofit's callbacks. The assertions check snackbar texts, which form views are visible, and
 * the rows the results list shows for the server's seed data.
 */
package com.pelsato.pmay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AadharSearchActivityTest extends AppTestBase {

    private ActivityController<AadharSearchActivity> controller;
    private AadharSearchActivity activity;
    private RecyclerView rvItems;

    @Before
    public void openSearch() throws Exception {
        signIn();
        // setup() takes the activity through create, start and resume, so it is ready to take
        // clicks.
        controller = Robolectric.buildActivity(AadharSearchActivity.class,
                new Intent(app, AadharSearchActivity.class)).setup();
        activity = controller.get();
        rvItems = activity.findViewById(R.id.rvItems);
    }

    @Test
    public void searchButtonRejectsShortAadhaarAndEmptyForm() throws Exception {
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please fill one of the fields.", snackbarText(activity));

        // Eleven digits fail the twelve-digit check. The search button stays visible, whereas
        // after a successful search it turns GONE.
        text(R.id.etAadharNumber, "23456789012");
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please enter a valid Aadhaar number (must be 12 digits).", snackbarText(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSearch).getVisibility());
    }

    @Test
    public void searchByAadhaarShowsOneRowAndCloseReturnsToForm() throws Exception {
        text(R.id.etAadharNumber, "234567890123");
        activity.findViewById(R.id.btnSearch).performClick();
        // The list gets its adapter once the search response has been handled on the main looper.
        waitFor(() -> rvItems.getAdapter() != null);

        assertEquals(View.GONE, activity.findViewById(R.id.tilAadharNumber).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSearch).getVisibility());
        assertEquals("Aadhaar Number", text(R.id.tvAadharBeneficieryLabel));
        assertEquals("234567890123", text(R.id.tvAadharBeneficieryValue));
        assertEquals(1, rvItems.getAdapter().getItemCount());
        // row() lays the list out first, because findViewHolderForAdapterPosition returns null for
        // a list that has not been laid out.
        View row = row(rvItems, 0);
        assertEquals("Ramesh Kumar", text(row, R.id.tvBeneficieryNameValue));
        assertEquals("Suresh Kumar", text(row, R.id.tvHFNameValue));
        assertEquals("PMAY-1-0101", text(row, R.id.tvBeneficieryIdValue));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnView).getVisibility());

        activity.findViewById(R.id.ibClose).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tilAadharNumber).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSearch).getVisibility());
        assertEquals(View.GONE, rvItems.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ibClose).getVisibility());
    }

    @Test
    public void searchByNameAndByBeneficiaryIdUseTheFocusedField() throws Exception {
        activity.findViewById(R.id.etBeneficieryName).requestFocus();
        text(R.id.etBeneficieryName, "devi");
        activity.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> rvItems.getAdapter() != null);
        assertEquals("Beneficiary Name", text(R.id.tvAadharBeneficieryLabel));
        assertEquals(2, rvItems.getAdapter().getItemCount());
        assertEquals("Sita Devi", text(row(rvItems, 0), R.id.tvBeneficieryNameValue));
        assertEquals("Kamala Devi", text(row(rvItems, 1), R.id.tvBeneficieryNameValue));

        activity.findViewById(R.id.ibClose).performClick();
        activity.findViewById(R.id.etBeneficieryName).requestFocus();
        text(R.id.etBeneficieryName, "devi");
        // focusing the id field clears the name, so only the id is searched
        activity.findViewById(R.id.etBeneficieryId).requestFocus();
        assertEquals("", text(R.id.etBeneficieryName));
        text(R.id.etBeneficieryId, "PMAY-2-0201");
        activity.findViewById(R.id.btnSearch).performClick();
        // The adapter from the earlier name search may still be attached, so a non-null adapter
        // alone could pass at once. The wait also needs a single row.
        waitFor(() -> rvItems.getAdapter() != null && rvItems.getAdapter().getItemCount() == 1);
        assertEquals("Beneficiary ID", text(R.id.tvAadharBeneficieryLabel));
        assertEquals("PMAY-2-0201", text(R.id.tvAadharBeneficieryValue));
        assertEquals("Abdul Rahman", text(row(rvItems, 0), R.id.tvBeneficieryNameValue));
    }

    @Test
    public void searchFindingNothingShowsRecordNotFoundAndBackReturnsToForm() throws Exception {
        text(R.id.etAadharNumber, "999999999999");
        activity.findViewById(R.id.btnSearch).performClick();
        // The not-found view is looked up until it appears in the hierarchy after the empty result
        // arrives.
        waitFor(() -> activity.findViewById(R.id.tvDataNotFoundDescription) != null);

        View notFound = activity.findViewById(R.id.tvDataNotFoundDescription);
        assertEquals("Record not found", ((TextView) notFound).getText().toString());
        assertTrue(notFound.isShown());
        assertFalse(activity.findViewById(R.id.ibClose).isShown());
        assertEquals(View.GONE, rvItems.getVisibility());

        // Back from the not-found state returns to the form instead of finishing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(notFound.isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSearch).getVisibility());
    }

    @Test
    public void keyboardDoneAndEnterSearch() throws Exception {
        EditText etAadharNumber = activity.findViewById(R.id.etAadharNumber);
        etAadharNumber.setText("234567890123");
        // onEditorAction with IME_ACTION_DONE stands for the keyboard's Done key, which starts the
        // same search as the button.
        etAadharNumber.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> rvItems.getAdapter() != null);
        assertEquals("234567890123", text(R.id.tvAadharBeneficieryValue));

        // Back returns to the form. The Aadhaar field is then emptied so that only the name is
        // filled for the next search.
        activity.onBackPressed();
        etAadharNumber.setText("");
        EditText etName = activity.findViewById(R.id.etBeneficieryName);
        etName.setText("devi");
        // Both the down and the up event are sent, as a real Enter press would produce.
        etName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        etName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The adapter is already non-null from the first search, so the wait is on the two rows of
        // the name search.
        waitFor(() -> rvItems.getAdapter().getItemCount() == 2);
        assertEquals("Beneficiary Name", text(R.id.tvAadharBeneficieryLabel));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        activity.onBackPressed();
        assertEquals("Please click back again to exit.", snackbarText(activity));
        assertFalse(activity.isFinishing());

        // the hint expires after 2 s: a later back only shows it again
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // This is the second back within the two-second window after the hint was shown again, so
        // the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenStartedWhileTheSearchIsInTheBackgroundOpensWhenItComesBack() {
        // While the activity is paused, the start request is held back and nothing is recorded.
        // Once the activity resumes, ThankYouActivity is the next one started.
        controller.pause();
        activity.startActivity(new Intent(activity, ThankYouActivity.class));
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.resume();
        assertEquals(ThankYouActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The two-argument overload sets a field's text, while the one-argument overload below reads
     * it.
     */
    private void text(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Reads from the decor view so that any view in the window can be found by its id.
     */
    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }


}
