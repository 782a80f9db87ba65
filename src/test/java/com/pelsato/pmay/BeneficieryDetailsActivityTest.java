/*
 * Drives the beneficiary details screen against the test server behind the app's API. The path
 * runs from a search by Aadhaar number, to View on a result row, to the details fields, the
 * past-visit list and the Add Survey button. Each click's started Intent is taken from the shadow
 * activity and used to build the next screen, so the tests pass along exactly the extras the app
 * passes. In these fixtures, PMAY-2-0201 opens the state-two survey form and the PMAY-1
 * beneficiaries open the state-one form. Every test signs in first, because the screens call the
 * API with the session's access token.
 */
package com.pelsato.pmay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.beneficiaryview.Survey;
import com.pelsato.pmay.user.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeneficieryDetailsActivityTest extends AppTestBase {

    /**
     * Holds the session from signIn. open reads its access token for direct API calls.
     */
    private SessionManager session;

    @Before
    public void signInFirst() throws Exception {
        session = signIn();
    }

    @Test
    public void viewOnSearchRowShowsEveryFieldPastVisitsAndAddSurveyOpensStateOneForm() throws Exception {
        // setup runs the full create, start and resume sequence, so the screen is ready for input.
        AadharSearchActivity search = Robolectric.buildActivity(AadharSearchActivity.class,
                new Intent(app, AadharSearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.etAadharNumber)).setText("234567890123");
        // The search result arrives asynchronously. The adapter being set is the sign that rows
        // exist.
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView rvItems = search.findViewById(R.id.rvItems);
        waitFor(() -> rvItems.getAdapter() != null);
        row(rvItems, 0).findViewById(R.id.btnView).performClick();

        // Robolectric only records the started Intent and does not launch it, so the test builds
        // the details screen itself from that same Intent.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BeneficieryDetailsActivity.class.getName(), next.getComponent().getClassName());
        BeneficieryDetailsActivity details = Robolectric.buildActivity(BeneficieryDetailsActivity.class, next).setup().get();
        View root = details.getWindow().getDecorView();
        // ids and values pair by index, so ids[i] must show values[i]. Adding a checked field
        // means adding to both arrays at the same position.
        int[] ids = {R.id.tvAadharNumberValue, R.id.tvBeneficieryNameValue, R.id.tvHFNameValue,
                R.id.tvBeneficieryIdValue, R.id.tvWardNoValue, R.id.tvDateOfAgreementValue,
                R.id.tvFillingNumberValue, R.id.tvULBNameValue, R.id.tvPhaseValue};
        // These are the server fixture's data for the Aadhaar number searched above.
        String[] values = {"234567890123", "Ramesh Kumar", "Suresh Kumar", "PMAY-1-0101", "5", "12/03/2018",
                "FN-1101", "Guwahati Municipal Corporation", "Phase I"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(root, ids[i]));
        }

        RecyclerView rvVisits = details.findViewById(R.id.rvVisitItems);
        // Visits load in their own call after the screen opens, so the test waits for them
        // separately.
        waitFor(() -> rvVisits.getAdapter() != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvBeneficiaryVisitLabel).getVisibility());
        assertEquals(View.VISIBLE, rvVisits.getVisibility());
        // The fixture holds two visits for this beneficiary. Row 0 and row 1 are checked on
        // different columns to show both rows are bound.
        assertEquals(2, rvVisits.getAdapter().getItemCount());
        assertEquals("Foundation", text(row(rvVisits, 0), R.id.tvConstructionStageValue));
        assertEquals("2nd Installment", text(row(rvVisits, 1), R.id.tvInstallmentStatusValue));

        details.findViewById(R.id.btnAddSurvey).performClick();
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(SurveyFormActivityStateId1.class.getName(), form.getComponent().getClassName());
        // The form gets the beneficiary's internal id "101", not the displayed beneficiary id.
        assertEquals("101", form.<BeneficiaryDetail>getParcelableExtra("mBeneficiaryDetails").getId());
        // The whole visit list is passed on to the form, not just the latest visit.
        assertEquals(2, ((ArrayList<?>) form.getSerializableExtra("listBeneficiaryVisit")).size());
        assertTrue(form.getBooleanExtra("isPreviousVisited", false));
    }

    @Test
    public void beneficiaryWithoutVisitsHidesPastVisits() throws Exception {
        // The fixture has no visits for this beneficiary.
        BeneficieryDetailsActivity details = open("PMAY-1-0102");
        // Waits on the latest dialog closing rather than on the adapter, since this screen is
        // expected to show no visit list.
        waitFor(() -> !latestDialog().isShowing());
        assertEquals(View.GONE, details.findViewById(R.id.tvBeneficiaryVisitLabel).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rvVisitItems).getVisibility());

        details.findViewById(R.id.btnAddSurvey).performClick();
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(SurveyFormActivityStateId1.class.getName(), form.getComponent().getClassName());
        // The default true makes this pass only if the extra was stored as false.
        assertFalse(form.getBooleanExtra("isPreviousVisited", true));
    }

    @Test
    public void addSurveyOpensStateTwoFormForStateTwoBeneficiary() throws Exception {
        BeneficieryDetailsActivity details = open("PMAY-2-0201");
        RecyclerView rvVisits = details.findViewById(R.id.rvVisitItems);
        // Waits for the visits so Add Survey has the list to pass on.
        waitFor(() -> rvVisits.getAdapter() != null);

        details.findViewById(R.id.btnAddSurvey).performClick();
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(SurveyFormActivityStateId2.class.getName(), form.getComponent().getClassName());
        assertEquals("201", form.<BeneficiaryDetail>getParcelableExtra("mBeneficiaryDetails").getId());
        ArrayList<?> visits = (ArrayList<?>) form.getSerializableExtra("listBeneficiaryVisit");
        // The first visit's stage confirms the list reached the form with its contents intact.
        assertEquals("Lintel", ((Survey) visits.get(0)).getConstructionStage());
        assertTrue(form.getBooleanExtra("isPreviousVisited", false));
    }

    /** Opens the details screen as a search row's View does, for the beneficiary found by its id. */
    private BeneficieryDetailsActivity open(String beneficiaryId) throws Exception {
        // Fetches the beneficiary the way the search screen's API call does, with the
        // beneficiery_id search type, and takes the first match. It then builds the Intent with
        // getIntentWithExtras, as a search row's View button does.
        BeneficiaryDetail detail = ((PmayApplication) app).getApiInterface()
                .getAadharSearch("bearer " + session.getAccessToken(), "beneficiery_id", beneficiaryId, "7")
                .execute().body().getBody().getBeneficiaryDetails().get(0);
        return Robolectric.buildActivity(BeneficieryDetailsActivity.class,
                BeneficieryDetailsActivity.getIntentWithExtras(app, detail)).setup().get();
    }


}
