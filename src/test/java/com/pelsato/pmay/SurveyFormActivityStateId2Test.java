/*
 * Covers the state-2 survey form, which sends phase, mode of construction and construction type as
 * well as the state-1 fields, plus a completion-certificate photo while the geo tag is Completed.
 * Beneficiary 201 has a meeting phase and a last visit, so its phase is shown as text and its mode
 * and type are locked. Beneficiary 202 has neither, so its phase comes from a spinner filled by
 * the server and its construction choices are open. submitWithPhotoAndDate gives the certificate
 * tests one submit path: it checks the missing-fix toast, then sends and confirms, after which
 * each test inspects the second survey recorded for 201.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SurveyFormActivityStateId2Test extends SurveyFormTestBase {

    // 201: meeting phase "Phase II", last visit Lintel / 3rd Installment / Beneficiary Led / Pucca
    private static final String ABDUL_AADHAAR = "456789012345";
    private static final String KAMALA_AADHAAR = "567890123456"; // 202: no meeting phase, no visits
    /**
     * Geo-tag spinner position of Completed; position 4 is Roof, as the last test's geo_tag shows.
     */
    private static final int COMPLETED = 5;

    @Test
    public void surveyorSubmitsACompletedHouseWithItsCertificateAndReturnsToTheSearch() throws Exception {
        // 201 already has one survey on the server, so the new one is read back at index 1.
        Activity form = openForm(ABDUL_AADHAAR);
        assertEquals(" : Abdul Rahman", text(form, R.id.etBeneficiaryName));
        // With a meeting phase, the phase spinner is hidden and the phase is shown as text
        // instead.
        assertEquals(View.GONE, form.findViewById(R.id.spinnerPhases).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tvPhasesValue).getVisibility());
        assertTrue(text(form, R.id.tvPhasesValue).contains("Phase II"));
        simulateFix(24.8341, 92.7795);

        // Choosing Completed reveals the certificate group.
        select(form, R.id.spinnerGeoTag, COMPLETED);
        assertEquals(View.VISIBLE, form.findViewById(R.id.vgCompleteCertificate).getVisibility());
        capturePhoto(form, R.id.btnCapture);
        // After a certificate capture, its button turns into Remove and a view button appears.
        capturePhoto(form, R.id.btnCompleteCertificateCapture);
        assertEquals(form.getString(R.string.remove), text(form, R.id.btnCompleteCertificateCapture));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnCompleteCertificateViewImage).getVisibility());
        String nextVisit = pickNextVisitDate(form);
        waitForServerDate();

        click(form, R.id.btnSubmitSurveyForm);
        waitFor(() -> server.surveysOf("201").size() == 2);
        Map<String, Object> visit = server.surveysOf("201").get(1);
        assertEquals("Phase II", visit.get("phase"));
        assertEquals("Beneficiary Led", visit.get("mode_of_construction"));
        assertEquals("Pucca", visit.get("construction_type"));
        // Stage and installment are never touched in this test, so the preselected Lintel and 3rd
        // Installment from the last visit are sent, while geo_tag carries the new Completed.
        assertEquals("Lintel", visit.get("construction_stage"));
        assertEquals("3rd Installment", visit.get("installment_status"));
        assertEquals("Completed", visit.get("geo_tag"));
        // The contact field was left empty and is sent as "Not Available".
        assertEquals("Not Available", visit.get("contact_no"));
        assertEquals(nextVisit, visit.get("date_of_next_visit"));
        assertEquals("24.8341", visit.get("latitude"));
        assertEquals("92.7795", visit.get("longitude"));
        assertNotNull(visit.get("certificate_image"));
        // Two parts are uploaded, the survey photo first and the certificate second.
        assertEquals(Arrays.asList("img_survey_01", "img_survey_02"), server.uploadedPartNames());

        Intent next = confirmSuccess(form);
        assertEquals(AadharSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lastVisitLocksModeOfConstructionAndTypeAndFreezesEarlierSteps() throws Exception {
        Activity form = openForm(ABDUL_AADHAAR);
        // Locked headers are dimmed to alpha 0.3, and clicking them leaves their panels collapsed.
        assertEquals(0.3f, form.findViewById(R.id.ModeOfConstruction_LinearLayoutHeader).getAlpha(), 0.001f);
        assertEquals(0.3f, form.findViewById(R.id.contractiontype_LinearLayoutHeader).getAlpha(), 0.001f);
        assertEquals(" : Beneficiary Led", text(form, R.id.tvModeOfConstructionValue));
        assertEquals(" : Pucca", text(form, R.id.tvConstructionTypeValue));
        click(form, R.id.ModeOfConstruction_LinearLayoutHeader);
        click(form, R.id.contractiontype_LinearLayoutHeader);
        assertEquals(View.GONE, form.findViewById(R.id.ModeOfConstruction_expandable).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.contractiontypet_expandable).getVisibility());

        Spinner geoTag = form.findViewById(R.id.spinnerGeoTag);
        assertEquals("Lintel", geoTag.getSelectedItem());
        // Lintel at position 3 is the earliest geo tag still enabled.
        assertEquals(Arrays.asList(false, false, false, true, true, true), enabledPositions(geoTag));
        assertTrue(((RadioButton) form.findViewById(R.id.rbLintel)).isChecked());
        assertEnabled(form, new int[]{R.id.rbLintel, R.id.rbRoof, R.id.rbCompleted},
                new int[]{R.id.rbNotStarted, R.id.rbFoundation, R.id.rbPlinth});
        assertTrue(((RadioButton) form.findViewById(R.id.rbThirdInstallment)).isChecked());
        assertEnabled(form, new int[]{R.id.rbThirdInstallment, R.id.rbFourthInstallment},
                new int[]{R.id.rbNotReleased, R.id.rbFirstInstallment, R.id.rbSecondInstallment});
    }

    @Test
    public void withoutMeetingPhaseThePhaseAndConstructionAreChosenAndSent() throws Exception {
        // 202 has no meeting phase, so the phase spinner is shown. Its items arrive
        // asynchronously, so the test waits for them before reading them.
        Activity form = openForm(KAMALA_AADHAAR);
        Spinner phases = form.findViewById(R.id.spinnerPhases);
        assertEquals(View.VISIBLE, phases.getVisibility());
        waitFor(() -> phases.getCount() > 0);
        assertEquals(View.GONE, form.findViewById(R.id.tvPhasesValue).getVisibility());
        List<Object> phaseNames = new ArrayList<>();
        for (int i = 0; i < phases.getCount(); i++) {
            phaseNames.add(phases.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Phase I", "Phase II", "Phase III"), phaseNames);
        // An unlocked header keeps full alpha.
        assertEquals(1f, form.findViewById(R.id.ModeOfConstruction_LinearLayoutHeader).getAlpha(), 0.001f);

        // Position 2 is Phase III, the value that is sent.
        select(form, R.id.spinnerPhases, 2);
        click(form, R.id.ModeOfConstruction_LinearLayoutHeader);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ModeOfConstruction_expandable).getVisibility());
        click(form, R.id.rbContractor);
        assertEquals(" : Contractor", text(form, R.id.tvModeOfConstructionValue));
        click(form, R.id.contractiontype_LinearLayoutHeader);
        click(form, R.id.rbSemiPucca);
        click(form, R.id.rbFoundation);
        click(form, R.id.rbFirstInstallment);
        pickNextVisitDate(form);
        capturePhoto(form, R.id.btnCapture);
        waitForServerDate();
        // The fix comes last here; all that matters is that the fix, the date, the photo and the
        // server date are all in place before submit.
        simulateFix(24.8341, 92.7795);

        click(form, R.id.btnSubmitSurveyForm);
        // This is the first survey for 202, so it is read back at index 0.
        waitFor(() -> server.surveysOf("202").size() == 1);
        Map<String, Object> visit = server.surveysOf("202").get(0);
        assertEquals("Phase III", visit.get("phase"));
        assertEquals("Contractor", visit.get("mode_of_construction"));
        assertEquals("Semi Pucca", visit.get("construction_type"));
        assertEquals("Foundation", visit.get("construction_stage"));
        assertEquals("1st Installment", visit.get("installment_status"));
        confirmSuccess(form);
    }

    /**
     * Remove asks for confirmation. NO keeps the certificate; YES clears it, turns the button back
     * to Capture and hides the view button, so only the survey photo is uploaded.
     */
    @Test
    public void removedCertificateIsNotSent() throws Exception {
        Activity form = openForm(ABDUL_AADHAAR);
        select(form, R.id.spinnerGeoTag, COMPLETED);
        capturePhoto(form, R.id.btnCompleteCertificateCapture);
        click(form, R.id.btnCompleteCertificateCapture);
        assertEquals(form.getString(R.string.areYouSureYouWantToRemoveDocument), messageOfLatestDialog());
        clickLatestDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(form.getString(R.string.remove), text(form, R.id.btnCompleteCertificateCapture));
        click(form, R.id.btnCompleteCertificateCapture);
        clickLatestDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(form.getString(R.string.capture), text(form, R.id.btnCompleteCertificateCapture));
        assertEquals(View.GONE, form.findViewById(R.id.btnCompleteCertificateViewImage).getVisibility());

        submitWithPhotoAndDate(form);
        // certificate_image is absent from the stored survey.
        assertNull(server.surveysOf("201").get(1).get("certificate_image"));
        assertEquals(Collections.singletonList("img_survey_01"), server.uploadedPartNames());
    }

    /**
     * A certificate captured while the geo tag is Completed is dropped when the geo tag moves to
     * Roof at position 4.
     */
    @Test
    public void certificateIsOfferedAndSentOnlyWhileTheGeoTagIsCompleted() throws Exception {
        Activity form = openForm(ABDUL_AADHAAR);
        View certificate = form.findViewById(R.id.vgCompleteCertificate);
        assertEquals(View.GONE, certificate.getVisibility());
        select(form, R.id.spinnerGeoTag, COMPLETED);
        assertEquals(View.VISIBLE, certificate.getVisibility());
        capturePhoto(form, R.id.btnCompleteCertificateCapture);
        select(form, R.id.spinnerGeoTag, 4);
        assertEquals(View.GONE, certificate.getVisibility());

        submitWithPhotoAndDate(form);
        assertEquals("Roof", server.surveysOf("201").get(1).get("geo_tag"));
        assertEquals(Collections.singletonList("img_survey_01"), server.uploadedPartNames());
    }

    /**
     * Captures the photo, picks the date and waits for the server date. A first submit must fail
     * on the missing fix while 201 still has one survey; after the fix, the second submit stores
     * the second survey and is confirmed.
     */
    private void submitWithPhotoAndDate(Activity form) throws Exception {
        capturePhoto(form, R.id.btnCapture);
        pickNextVisitDate(form);
        waitForServerDate();
        // no location fix yet: nothing is sent
        click(form, R.id.btnSubmitSurveyForm);
        assertEquals("Location Not fetched, please wait", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.surveysOf("201").size());

        simulateFix(24.8341, 92.7795);
        click(form, R.id.btnSubmitSurveyForm);
        waitFor(() -> server.surveysOf("201").size() == 2);
        confirmSuccess(form);
    }
}
