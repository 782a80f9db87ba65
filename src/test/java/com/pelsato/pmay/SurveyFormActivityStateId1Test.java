/*
 * Drives the state-1 survey form end to end under Robolectric against the test server. Each test
 * opens the form for a searched beneficiary through the shared base, works its views, then checks
 * either what the server recorded or what the form showed. A survey is sent only once a location
 * fix, a next-visit date, a photo and the server's capture date are all in place, and the form
 * checks its fields one at a time, stopping at the first one that fails. Beneficiary 101 has
 * earlier visits, so part of its stage and installment choices are frozen; beneficiary 102 has
 * none.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.module.Remarklist.RemarkDetail;
import com.pelsato.pmay.module.submitsurvey.req.SubmitSurveyReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyFormActivityStateId1Test extends SurveyFormTestBase {

    private static final String RAMESH_AADHAAR = "234567890123"; // 101: last visit Plinth / 2nd Installment
    private static final String SITA_AADHAAR = "345678901234";   // 102: no visits

    /**
     * Full happy path for beneficiary 101. The server already holds two surveys for it, so the new
     * one is the third and is read back at index 2.
     */
    @Test
    public void surveyorSubmitsTheFormWithLocationAndPhotoAndReturnsToTheSearch() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        // Header fields show their value after a " : " prefix, so the expected text includes that
        // prefix.
        assertEquals(" : Ramesh Kumar", text(form, R.id.etBeneficiaryName));
        assertEquals(" : 234567890123", text(form, R.id.etAadharNo));
        assertEquals(" : Asha Surveyor", text(form, R.id.etSurveyorName));

        // Expands the construction-stage panel before its Roof button is clicked, as a user would
        // have to; the installment panel is opened the same way below.
        click(form, R.id.mLinearLayoutHeader);
        click(form, R.id.rbRoof);
        click(form, R.id.installment_LinearLayoutHeader);
        click(form, R.id.rbThirdInstallment);
        // Geo-tag position 4 is Roof, as the geo_tag read back below shows.
        select(form, R.id.spinnerGeoTag, 4);
        // Remark position 1 is sent as the remark value "2", not as its position or its name.
        select(form, R.id.remark_spinner, 1);
        ((EditText) form.findViewById(R.id.etContactNo)).setText("7012345678");
        // The returned dd/MM/yyyy string, 30 days ahead, must match both the field and the
        // date_of_next_visit that is submitted.
        String nextVisit = pickNextVisitDate(form);
        assertEquals(nextVisit, text(form, R.id.etNextVisitDate));
        // The capture makes the form ask the server for a date, and waitForServerDate then blocks
        // until the session holds it; the submit needs that date.
        capturePhoto(form, R.id.btnCapture);
        String serverDate = waitForServerDate();

        // no location fix yet: nothing is sent
        click(form, R.id.btnSubmitSurveyForm);
        // GPS is enabled but no fix has been simulated, so submit stops with a toast and the
        // server still holds only the two earlier visits.
        assertEquals("Location Not fetched, please wait", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.surveysOf("101").size());

        // The coordinates come back in the survey as the decimal strings "26.1501" and "91.7402".
        simulateFix(26.1501, 91.7402);
        click(form, R.id.btnSubmitSurveyForm);
        // Submission is asynchronous, so the test polls until the third survey appears.
        waitFor(() -> server.surveysOf("101").size() == 3);
        Map<String, Object> visit = server.surveysOf("101").get(2);
        assertEquals("Roof", visit.get("construction_stage"));
        assertEquals("3rd Installment", visit.get("installment_status"));
        assertEquals("Roof", visit.get("geo_tag"));
        assertEquals("2", visit.get("remark"));
        assertEquals("7012345678", visit.get("contact_no"));
        assertEquals("Phase I", visit.get("phase"));
        assertEquals("7", visit.get("surveyor_id"));
        assertEquals(nextVisit, visit.get("date_of_next_visit"));
        // dd/MM/yyyy is 10 characters, so the first 11 characters are the date plus the space that
        // follows it, in the format checked in the photo test.
        assertEquals(serverDate.substring(0, 11), visit.get("date_of_visit"));
        assertEquals("26.1501", visit.get("latitude"));
        assertEquals("91.7402", visit.get("longitude"));
        // Exactly one multipart part is uploaded, img_survey_01, which is the survey photo.
        assertEquals(Collections.singletonList("img_survey_01"), server.uploadedPartNames());

        // Pressing OK on the success dialog finishes the form and opens the Aadhaar search.
        Intent next = confirmSuccess(form);
        assertEquals(AadharSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Beneficiary 101's last visit preselects its stage and installment and disables every earlier
     * choice.
     */
    @Test
    public void lastVisitFreezesEarlierGeoTagsStagesAndInstallments() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);

        Spinner geoTag = form.findViewById(R.id.spinnerGeoTag);
        assertEquals("Plinth", geoTag.getSelectedItem());
        // Positions 0 and 1 come before Plinth and are disabled; Plinth at position 2 and every
        // later position stay selectable.
        assertEquals(Arrays.asList(false, false, true, true, true, true), enabledPositions(geoTag));

        // The stage radio buttons follow the same rule as the spinner: earlier stages are
        // disabled, while the last visit's stage and later ones stay enabled.
        assertEnabled(form, new int[]{R.id.rbPlinth, R.id.rbLintel, R.id.rbRoof, R.id.rbCompleted},
                new int[]{R.id.rbNotStarted, R.id.rbFoundation});
        assertTrue(((RadioButton) form.findViewById(R.id.rbPlinth)).isChecked());
        assertEquals(" : Plinth", text(form, R.id.tvconstructionstage_selectedvalue));

        assertEnabled(form, new int[]{R.id.rbSecondInstallment, R.id.rbThirdInstallment, R.id.rbFourthInstallment},
                new int[]{R.id.rbNotReleased, R.id.rbFirstInstallment});
        assertTrue(((RadioButton) form.findViewById(R.id.rbSecondInstallment)).isChecked());
        // The fifth installment stays hidden until the fourth has been chosen and the user has
        // confirmed it.
        assertEquals(View.GONE, form.findViewById(R.id.rbFifthInstallment).getVisibility());
        assertEquals(" : 2nd Installment", text(form, R.id.installmnt_selectedvalue));
    }

    /**
     * Beneficiary 102 has no visits, so all six geo-tag positions and every stage and installment
     * button checked here are enabled.
     */
    @Test
    public void withoutPreviousVisitNothingIsFrozenAndTheFormIsNotSentUntilStageAndInstallmentAreChosen()
            throws Exception {
        Activity form = openForm(SITA_AADHAAR);
        assertEquals(Arrays.asList(true, true, true, true, true, true),
                enabledPositions((Spinner) form.findViewById(R.id.spinnerGeoTag)));
        assertEnabled(form, new int[]{R.id.rbNotStarted, R.id.rbFoundation, R.id.rbCompleted,
                R.id.rbNotReleased, R.id.rbFirstInstallment, R.id.rbFourthInstallment}, new int[0]);

        // nothing checked: the form reads no stage and stops without a message
        ((EditText) form.findViewById(R.id.etContactNo)).setText("123");
        // With no stage checked, submit returns before any validation runs, so no snackbar appears
        // even though "123" is not a valid contact number.
        click(form, R.id.btnSubmitSurveyForm);
        assertNull(snackbarText(form));

        // Once a stage and an installment are chosen, validation runs and the 3-digit number is
        // the first failure.
        click(form, R.id.rbFoundation);
        click(form, R.id.rbFirstInstallment);
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals(form.getString(R.string.please_enter_a_valid_contact_number), snackbarText(form));
        // No survey for 102 reached the server.
        assertTrue(server.surveysOf("102").isEmpty());
    }

    @Test
    public void lastVisitWithoutInstallmentStillOffersTheFifth() throws Exception {
        // Posts a survey with an empty installment status straight through the API, so 102 now has
        // a last visit that has no installment.
        SubmitSurveyReq visit = new SubmitSurveyReq();
        visit.setBeneficiaryId("102");
        visit.setConstructionStage("Foundation");
        visit.setGeoTag("Foundation");
        visit.setInstallmentStatus("");
        ((PmayApplication) app).getApiInterface().submitAddSurveyForm("bearer " + signIn().getAccessToken(), visit)
                .execute();
        Activity form = openForm(SITA_AADHAAR);

        // Even with that history, choosing the fourth installment still asks about the fifth.
        click(form, R.id.rbFourthInstallment);
        assertEquals("Do you want Fifth installment required??", messageOfLatestDialog());
    }

    /**
     * Submitting after the photo but before the server's date has arrived shows a snackbar and
     * sends nothing.
     */
    @Test
    public void submitBeforeTheServerDateArrivesWaitsForIt() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        simulateFix(26.1501, 91.7402);
        pickNextVisitDate(form);
        // The unsettled capture leaves the main looper unrun, so the date the capture asked for is
        // not yet stored when submit is pressed.
        capturePhotoUnsettled(form, R.id.btnCapture);

        // The click is made without settle() so the snackbar is read at once. The settle() that
        // follows runs the pending work, and the survey count stays at 2.
        form.findViewById(R.id.btnSubmitSurveyForm).performClick();
        assertEquals("Date of visit not fetched, please wait", snackbarText(form));
        settle();
        assertEquals(2, server.surveysOf("101").size());

        // Once the date is stored, the same submit goes through and sends that date.
        String serverDate = waitForServerDate();
        click(form, R.id.btnSubmitSurveyForm);
        waitFor(() -> server.surveysOf("101").size() == 3);
        assertEquals(serverDate.substring(0, 11), server.surveysOf("101").get(2).get("date_of_visit"));
    }

    /**
     * Each header toggles its panel between GONE and VISIBLE, and a shown panel must also have a
     * nonzero height after layout.
     */
    @Test
    public void headerClicksExpandAndCollapseTheirPanels() throws Exception {
        Activity form = openForm(SITA_AADHAAR);
        int[][] headersAndPanels = {{R.id.mLinearLayoutHeader, R.id.expandable},
                {R.id.installment_LinearLayoutHeader, R.id.installment_expandable}};
        for (int[] headerAndPanel : headersAndPanels) {
            View panel = form.findViewById(headerAndPanel[1]);
            assertEquals(View.GONE, panel.getVisibility());
            click(form, headerAndPanel[0]);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertTrue(panel.getHeight() > 0);
            click(form, headerAndPanel[0]);
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    /**
     * Choosing the fourth installment asks whether a fifth is needed. NO leaves the fifth hidden,
     * and YES shows it enabled.
     */
    @Test
    public void choosingTheFourthInstallmentOffersTheFifth() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        View fifth = form.findViewById(R.id.rbFifthInstallment);

        click(form, R.id.rbFourthInstallment);
        assertEquals("Do you want Fifth installment required??", messageOfLatestDialog());
        clickLatestDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, fifth.getVisibility());

        // NO keeps the fifth hidden, so the question comes back
        click(form, R.id.rbThirdInstallment);
        // Moving to the third installment and back makes the fourth a new choice again, so the
        // question is asked a second time.
        click(form, R.id.rbFourthInstallment);
        assertEquals("Do you want Fifth installment required??", messageOfLatestDialog());
        clickLatestDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, fifth.getVisibility());
        assertTrue(fifth.isEnabled());
    }

    /**
     * The remark names come from the server in this order. Choosing the last one, Others, shows a
     * free-text field that must be filled before the photo check.
     */
    @Test
    public void remarksComeFromTheServerAndOthersAsksForTheReason() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        Spinner remarks = form.findViewById(R.id.remark_spinner);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < remarks.getCount(); i++) {
            names.add(((RemarkDetail) remarks.getItemAtPosition(i)).getRemark_name());
        }
        assertEquals(Arrays.asList("Construction in progress", "Beneficiary not available", "Work stopped", "Others"),
                names);
        View otherRemark = form.findViewById(R.id.tilEnterOtherRemark);
        assertEquals(View.GONE, otherRemark.getVisibility());

        // Position 3 is Others.
        select(form, R.id.remark_spinner, 3);
        assertEquals(View.VISIBLE, otherRemark.getVisibility());
        // A next-visit date is set so validation gets past the date check and reaches the remark
        // check.
        pickNextVisitDate(form);
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals("Please mention other reason", snackbarText(form));

        ((EditText) form.findViewById(R.id.ed_enterremark)).setText("Waiting for cement");
        click(form, R.id.btnSubmitSurveyForm);
        // With the reason filled in, the next failure is the missing photo.
        assertEquals(form.getString(R.string.please_upload_a_picture), snackbarText(form));

        // Choosing any other remark hides the field again.
        select(form, R.id.remark_spinner, 0);
        assertEquals(View.GONE, otherRemark.getVisibility());
    }

    @Test
    public void contactNumberMustBeTenDigitsStartingWithSixToNine() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        pickNextVisitDate(form);
        EditText contact = form.findViewById(R.id.etContactNo);
        // A number starting with 5 is rejected, and so is one with only 9 digits.
        for (String wrong : new String[]{"5876543210", "987654321"}) {
            contact.setText(wrong);
            click(form, R.id.btnSubmitSurveyForm);
            // The wrong number serves as the assertion message, so a failure names the input that
            // slipped through.
            assertEquals(wrong, form.getString(R.string.please_enter_a_valid_contact_number), snackbarText(form));
        }
        // Ten digits starting with 6 pass this check, and validation moves on to the photo.
        contact.setText("6876543210");
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals(form.getString(R.string.please_upload_a_picture), snackbarText(form));
    }

    @Test
    public void validationStopsAtTheFirstFailingFieldInOrder() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        EditText contact = form.findViewById(R.id.etContactNo);

        // The order of the checks is contact number, then next-visit date, then photo.
        contact.setText("12345");
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals(form.getString(R.string.please_enter_a_valid_contact_number), snackbarText(form));

        // An empty contact number passes the first check, so the date check fails next.
        contact.setText("");
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals("Next Visited Date cannot be empty", snackbarText(form));

        pickNextVisitDate(form);
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals(form.getString(R.string.please_upload_a_picture), snackbarText(form));
        // None of these attempts reached the server.
        assertEquals(2, server.surveysOf("101").size());
    }

    @Test
    public void capturedPhotoIsCompressedDatedByTheServerAndCanBeViewed() throws Exception {
        Activity form = openForm(RAMESH_AADHAAR);
        File photo = capturePhoto(form, R.id.btnCapture);
        // The form rewrites the captured file smaller than the quality-100 JPEG the base wrote.
        assertTrue(photo.length() > 0 && photo.length() < originalPhotoLength);
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnViewImage).getVisibility());
        assertEquals(form.getString(R.string.re_capture), text(form, R.id.btnCapture));
        String serverDate = waitForServerDate();
        // The stored date has the form dd/MM/yyyy, a parenthesised part, two-digit
        // hour:minute:second, another parenthesised part and a trailing space.
        assertTrue(serverDate, serverDate.matches("\\d\\d/\\d\\d/\\d{4} \\(.+\\) \\d\\d:\\d\\d:\\d\\d \\(.+\\) "));

        click(form, R.id.btnViewImage);
        // View opens ViewImageActivity with the file's URI and the same stored server date as
        // extras.
        Intent view = shadowOf(form).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo).toString(), view.getStringExtra("imgUri"));
        assertEquals(serverDate, view.getStringExtra("strImageDateTime"));
    }
}
