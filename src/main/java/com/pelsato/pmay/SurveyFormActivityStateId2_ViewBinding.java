/*
 * Connects the survey form activity's fields to views found by resource id in a source view tree,
 * and routes clicks on five buttons to activity methods. The constructor does every lookup and
 * listener registration at once; unbind reverses it by nulling each activity field and detaching
 * the five listeners. The five clicked views are also kept in this object's own fields, which are
 * read only in unbind. Each instance can be unbound exactly once, and the target field records
 * whether the bindings are still live.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Butter Knife's Unbinder, so the object works as the handle that is unbound when the
 * activity's views are no longer needed.
 */
public class SurveyFormActivityStateId2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it first and then sets it to null.
     */
    private SurveyFormActivityStateId2 target;

    /**
     * Raw references to the five clickable buttons, so unbind can still reach them after the
     * activity's own button fields have been nulled.
     */
    private View submitSurveyFormView;
    private View captureView;
    private View completeCertificateCaptureView;
    private View viewImageView;
    private View completeCertificateViewImageView;

    @UiThread
    public SurveyFormActivityStateId2_ViewBinding(SurveyFormActivityStateId2 target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every view is looked up in source and stored in target. A findRequiredViewAsType call
     * throws, with a message naming the quoted field, when its id is missing from source or the
     * view is not of the given class. A layout change that drops or retypes one of these views
     * therefore fails at bind time.
     */
    @UiThread
    public SurveyFormActivityStateId2_ViewBinding(SurveyFormActivityStateId2 target, View source) {
        this.target = target;

        // Reused for each button, so one uncast reference can be cast into the activity field and
        // also stored for unbind.
        View view;
        // Several et-prefixed fields are bound as TextView, so the layout views only need to be a
        // TextView or a subclass; only etContactNo and etEnterRemark require EditText.
        target.etSurveyorName = Utils.findRequiredViewAsType(source, R.id.etSurveyorName, "field 'etSurveyorName'", TextView.class);
        target.etBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.etBeneficiaryName, "field 'etBeneficiaryName'", TextView.class);
        target.etFatherHusband = Utils.findRequiredViewAsType(source, R.id.etFatherHusband, "field 'etFatherHusband'", TextView.class);
        target.etWardNo = Utils.findRequiredViewAsType(source, R.id.etWardNo, "field 'etWardNo'", TextView.class);
        target.etContactNo = Utils.findRequiredViewAsType(source, R.id.etContactNo, "field 'etContactNo'", EditText.class);
        // The resource id is spelled etAadharNo but the field is etAadhaarNo, so renaming either
        // side must keep this pairing.
        target.etAadhaarNo = Utils.findRequiredViewAsType(source, R.id.etAadharNo, "field 'etAadhaarNo'", TextView.class);
        target.etNextVisitDate = Utils.findRequiredViewAsType(source, R.id.etNextVisitDate, "field 'etNextVisitDate'", TextView.class);
        target.spinnerPhases = Utils.findRequiredViewAsType(source, R.id.spinnerPhases, "field 'spinnerPhases'", Spinner.class);
        target.tvPhasesValue = Utils.findRequiredViewAsType(source, R.id.tvPhasesValue, "field 'tvPhasesValue'", TextView.class);
        target.spinnerGeoTag = Utils.findRequiredViewAsType(source, R.id.spinnerGeoTag, "field 'spinnerGeoTag'", Spinner.class);

        target.rgConstructionStage = Utils.findRequiredViewAsType(source, R.id.rgConstructionStage, "field 'rgConstructionStage'", RadioGroup.class);
        target.rgInstallmentStatus = Utils.findRequiredViewAsType(source, R.id.rgInstallmentStatus, "field 'rgInstallmentStatus'", RadioGroup.class);
        target.rgModeOfConstruction = Utils.findRequiredViewAsType(source, R.id.rgModeOfConstruction, "field 'rgModeOfConstruction'", RadioGroup.class);

        target.rbNotStarted = Utils.findRequiredViewAsType(source, R.id.rbNotStarted, "field 'rbNotStarted'", RadioButton.class);
        target.rbFoundation = Utils.findRequiredViewAsType(source, R.id.rbFoundation, "field 'rbFoundation'", RadioButton.class);
        target.rbPlinth = Utils.findRequiredViewAsType(source, R.id.rbPlinth, "field 'rbPlinth'", RadioButton.class);
        target.rbLintel = Utils.findRequiredViewAsType(source, R.id.rbLintel, "field 'rbLintel'", RadioButton.class);
        target.rbRoof = Utils.findRequiredViewAsType(source, R.id.rbRoof, "field 'rbRoof'", RadioButton.class);
        target.rbCompleted = Utils.findRequiredViewAsType(source, R.id.rbCompleted, "field 'rbCompleted'", RadioButton.class);

        target.rbNotReleased = Utils.findRequiredViewAsType(source, R.id.rbNotReleased, "field 'rbNotReleased'", RadioButton.class);
        target.rbFirstInstallment = Utils.findRequiredViewAsType(source, R.id.rbFirstInstallment, "field 'rbFirstInstallment'", RadioButton.class);
        target.rbSecondInstallment = Utils.findRequiredViewAsType(source, R.id.rbSecondInstallment, "field 'rbSecondInstallment'", RadioButton.class);
        target.rbThirdInstallment = Utils.findRequiredViewAsType(source, R.id.rbThirdInstallment, "field 'rbThirdInstallment'", RadioButton.class);
        target.rbFourthInstallment = Utils.findRequiredViewAsType(source, R.id.rbFourthInstallment, "field 'rbFourthInstallment'", RadioButton.class);

        // The description names both the field and the click method, so an error for a missing
        // button names both.
        view = Utils.findRequiredView(source, R.id.btnSubmitSurveyForm, "field 'btnSubmitSurveyForm' and method 'submitSurveyForm'");
        // castView checks the view that was already found against Button. Lookup and cast are
        // separate steps so the uncast view can also get the listener and be stored in
        // submitSurveyFormView.
        target.btnSubmitSurveyForm = Utils.castView(view, R.id.btnSubmitSurveyForm, "field 'btnSubmitSurveyForm'", Button.class);

        submitSurveyFormView = view;
        // The anonymous listener captures the target parameter, not this.target, so it keeps
        // calling the activity until unbind removes it. Nulling this.target alone would not stop
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The debouncing base class calls doClick only after filtering out rapid repeat
                // clicks, so a burst of taps does not reach submitSurveyForm once for each tap.
                target.submitSurveyForm();
            }
        });
        target.tvUploadPicture = Utils.findRequiredViewAsType(source, R.id.tvUploadPicture, "field 'tvUploadPicture'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCapture, "field 'btnCapture' and method 'startCamera'");
        target.btnCapture = Utils.castView(view, R.id.btnCapture, "field 'btnCapture'", Button.class);

        captureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCompleteCertificateCapture, "field 'btnCompleteCertificateCapture' and method 'startCompleteCertificationCamera'");
        target.btnCompleteCertificateCapture = Utils.castView(view, R.id.btnCompleteCertificateCapture, "field 'btnCompleteCertificateCapture'", Button.class);

        completeCertificateCaptureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startCompleteCertificationCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnViewImage, "field 'btnViewImage' and method 'viewSurveyImageClicked'");
        target.btnViewImage = Utils.castView(view, R.id.btnViewImage, "field 'btnViewImage'", Button.class);

        viewImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewSurveyImageClicked();
            }
        });
        // This is the last clickable button. The five find-cast-store-listen blocks match the five
        // setOnClickListener(null) calls in unbind one for one, so a new clickable button needs
        // both a stored field here and a removal there.
        view = Utils.findRequiredView(source, R.id.btnCompleteCertificateViewImage, "field 'btnCompleteCertificateViewImage' and method 'viewCompleteCertificateImageClicked'");
        target.btnCompleteCertificateViewImage = Utils.castView(view, R.id.btnCompleteCertificateViewImage, "field 'btnCompleteCertificateViewImage'", Button.class);

        completeCertificateViewImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewCompleteCertificateImageClicked();
            }
        });

        target.tvBeneficiaryPhase = Utils.findRequiredViewAsType(source, R.id.tvBeneficiaryPhase, "field 'tvBeneficiaryPhase'", TextView.class);
        target.tvBeneficiaryPhaseValue = Utils.findRequiredViewAsType(source, R.id.tvBeneficiaryPhaseValue, "field 'tvBeneficiaryPhaseValue'", TextView.class);
        target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tvPhase, "field 'tvPhase'", TextView.class);
        target.tvModeOfConstruction = Utils.findRequiredViewAsType(source, R.id.tvModeOfConstruction, "field 'tvModeOfConstruction'", TextView.class);
        target.tvModeOfConstructionValue = Utils.findRequiredViewAsType(source, R.id.tvModeOfConstructionValue, "field 'tvModeOfConstructionValue'", TextView.class);
        target.rgConstructionType = Utils.findRequiredViewAsType(source, R.id.rgConstructionType, "field 'rgConstructionType'", RadioGroup.class);
        target.tvConstructionType = Utils.findRequiredViewAsType(source, R.id.tvConstructionType, "field 'tvConstructionType'", TextView.class);
        target.tvConstructionTypeValue = Utils.findRequiredViewAsType(source, R.id.tvConstructionTypeValue, "field 'tvConstructionTypeValue'", TextView.class);

        // Bound with findRequiredView and no type check, so the activity field is a plain View and
        // any view class can carry this id. The same applies to
        // tvUploadCompletionCertificatePicture below.
        target.vgCompleteCertificate = Utils.findRequiredView(source, R.id.vgCompleteCertificate, "field 'vgCompleteCertificate'");

        target.tvUploadCompletionCertificatePicture = Utils.findRequiredView(source, R.id.tvUploadCompletionCertificatePicture, "field 'tvUploadCompletionCertificatePicture'");
        target.tilEnterOtherRemark = Utils.findRequiredViewAsType(source, R.id.tilEnterOtherRemark, "field 'tilEnterOtherRemark'", TextInputLayout.class);
        // From here on, several field names differ from their resource ids, for example
        // ed_enterremark and the expandable pairs. The quoted strings use the field names, so
        // error messages name the field, not the id.
        target.etEnterRemark = Utils.findRequiredViewAsType(source, R.id.ed_enterremark, "field 'etEnterRemark'", EditText.class);
        target.remark_spinner = Utils.findRequiredViewAsType(source, R.id.remark_spinner, "field 'remark_spinner'", Spinner.class);
        target.rbFifthInstallment = Utils.findRequiredViewAsType(source, R.id.rbFifthInstallment, "field 'rbFifthInstallment'", RadioButton.class);
        target.tvInstallmentSelectedValue = Utils.findRequiredViewAsType(source, R.id.installmnt_selectedvalue, "field 'tvInstallmentSelectedValue'", TextView.class);
        target.tvConstructionStageSelectedValue = Utils.findRequiredViewAsType(source, R.id.tvconstructionstage_selectedvalue, "field 'tvConstructionStageSelectedValue'", TextView.class);

        target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.mLinearLayoutHeader, "field 'mLinearLayoutHeader'", LinearLayout.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'mLinearLayout'", LinearLayout.class);

        target.vgInstallmentTypeHeader = Utils.findRequiredViewAsType(source, R.id.installment_LinearLayoutHeader, "field 'vgInstallmentTypeHeader'", LinearLayout.class);
        target.vgInstallment = Utils.findRequiredViewAsType(source, R.id.installment_expandable, "field 'vgInstallment'", LinearLayout.class);

        target.vgContractionTypeHeader = Utils.findRequiredViewAsType(source, R.id.contractiontype_LinearLayoutHeader, "field 'vgContractionTypeHeader'", LinearLayout.class);
        target.vgContractionType = Utils.findRequiredViewAsType(source, R.id.contractiontypet_expandable, "field 'vgContractionType'", LinearLayout.class);

        target.vgModeOfConstructionHeader = Utils.findRequiredViewAsType(source, R.id.ModeOfConstruction_LinearLayoutHeader, "field 'vgModeOfConstructionHeader'", LinearLayout.class);
        target.vgModeOfConstruction = Utils.findRequiredViewAsType(source, R.id.ModeOfConstruction_expandable, "field 'vgModeOfConstruction'", LinearLayout.class);

        target.ivConstructionType = Utils.findRequiredViewAsType(source, R.id.img_ConstructionType, "field 'ivConstructionType'", ImageView.class);
        target.ivModeOfConstruction = Utils.findRequiredViewAsType(source, R.id.img_ModeOfConstruction, "field 'ivModeOfConstruction'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the rest of the method can still
        // null the activity's fields.
        SurveyFormActivityStateId2 target = this.target;
        // After the first unbind this.target is null, so a second unbind on the same instance
        // throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the binding already counts as cleared even if a later
        // step throws.
        this.target = null;

        // Every field set in the constructor is nulled here, so activity code that runs after
        // unbind sees null in all of them.
        target.etSurveyorName = null;
        target.etBeneficiaryName = null;
        target.etFatherHusband = null;
        target.etWardNo = null;
        target.etContactNo = null;
        target.etAadhaarNo = null;
        target.etNextVisitDate = null;
        target.spinnerPhases = null;
        target.tvPhasesValue = null;
        target.spinnerGeoTag = null;

        target.rgConstructionStage = null;
        target.rgInstallmentStatus = null;
        target.rgModeOfConstruction = null;

        target.rbNotStarted = null;
        target.rbFoundation = null;
        target.rbPlinth = null;
        target.rbLintel = null;
        target.rbRoof = null;
        target.rbCompleted = null;

        target.rbNotReleased = null;
        target.rbFirstInstallment = null;
        target.rbSecondInstallment = null;
        target.rbThirdInstallment = null;
        target.rbFourthInstallment = null;

        // Nulling the button fields does not detach their listeners; the binding's own view
        // references do that at the end.
        target.btnSubmitSurveyForm = null;
        target.tvUploadPicture = null;
        target.btnCapture = null;
        target.btnCompleteCertificateCapture = null;
        target.btnViewImage = null;
        target.btnCompleteCertificateViewImage = null;

        target.tvBeneficiaryPhase = null;
        target.tvBeneficiaryPhaseValue = null;
        target.tvPhase = null;
        target.tvModeOfConstruction = null;
        target.tvModeOfConstructionValue = null;
        target.rgConstructionType = null;
        target.tvConstructionType = null;
        target.tvConstructionTypeValue = null;
        target.vgCompleteCertificate = null;
        target.tvUploadCompletionCertificatePicture = null;
        target.tilEnterOtherRemark = null;
        target.etEnterRemark = null;
        target.remark_spinner = null;
        target.rbFifthInstallment = null;
        target.tvInstallmentSelectedValue = null;
        target.tvConstructionStageSelectedValue = null;

        target.mLinearLayoutHeader = null;
        target.mLinearLayout = null;

        target.vgInstallmentTypeHeader = null;
        target.vgInstallment = null;

        target.vgContractionTypeHeader = null;
        target.vgContractionType = null;


        target.vgModeOfConstructionHeader = null;
        target.vgModeOfConstruction = null;


        target.ivConstructionType = null;
        target.ivModeOfConstruction = null;

        // These calls need the five stored views that the constructor always sets, and the guard
        // above makes them run only once. Clearing each listener drops the anonymous instance that
        // captured the activity, so later taps on a view that is still attached no longer reach
        // it.
        submitSurveyFormView.setOnClickListener(null);
        // The binding's own reference is dropped afterwards, so this object holds no view.
        submitSurveyFormView = null;
        captureView.setOnClickListener(null);
        captureView = null;
        completeCertificateCaptureView.setOnClickListener(null);
        completeCertificateCaptureView = null;
        viewImageView.setOnClickListener(null);
        viewImageView = null;
        completeCertificateViewImageView.setOnClickListener(null);
        completeCertificateViewImageView = null;
    }
}
