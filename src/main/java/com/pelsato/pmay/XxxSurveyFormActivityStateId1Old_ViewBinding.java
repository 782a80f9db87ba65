/*
 * Binds the survey form's layout views to fields of XxxSurveyFormActivityStateId1Old and routes
 * five button clicks to its methods, using ButterKnife's Unbinder contract. The constructor looks
 * up every view by resource id under one root view and stores it directly into the activity's
 * fields, failing at once if any view is absent or of the wrong type. The five clickable views are
 * also kept in this object so that unbind can detach their listeners. Call order matters: bind
 * only after the activity's content view is set, and call unbind once, when the views are no
 * longer used.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XxxSurveyFormActivityStateId1Old_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is the only marker that the bindings
   * were already released.
   */
  private XxxSurveyFormActivityStateId1Old target;

  /**
   * Holds the submit button apart from the activity's field so that unbind can still detach its
   * listener after the activity fields are nulled; the other four view fields below serve the same
   * purpose for their buttons.
   */
  private View submitSurveyFormView;

  private View captureView;

  private View completeCertificateCaptureView;

  private View viewImageView;

  private View completeCertificateViewImageView;

  @UiThread
  public XxxSurveyFormActivityStateId1Old_ViewBinding(XxxSurveyFormActivityStateId1Old target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxxSurveyFormActivityStateId1Old_ViewBinding(final XxxSurveyFormActivityStateId1Old target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the
    // hierarchy or the view is not of the given class; the quoted text only names the field in
    // that error message.
    target.etSurveyorName = Utils.findRequiredViewAsType(source, R.id.etSurveyorName, "field 'etSurveyorName'", TextView.class);
    target.etBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.etBeneficiaryName, "field 'etBeneficiaryName'", TextView.class);
    target.etFatherHusband = Utils.findRequiredViewAsType(source, R.id.etFatherHusband, "field 'etFatherHusband'", TextView.class);
    target.etWardNo = Utils.findRequiredViewAsType(source, R.id.etWardNo, "field 'etWardNo'", TextView.class);
    target.etContactNo = Utils.findRequiredViewAsType(source, R.id.etContactNo, "field 'etContactNo'", EditText.class);
    // The layout id is spelled etAadharNo while the field is etAadhaarNo; the lookup depends only
    // on the id, so a layout rename must change this id, not the field.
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
    target.rbFifthInstallment = Utils.findRequiredViewAsType(source, R.id.rbFifthInstallment, "field 'rbFifthInstallment'", RadioButton.class);
    // The view is fetched untyped first because it is used twice, once cast into the Button field
    // and once as the listener host; the message names both the field and the handler so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.btnSubmitSurveyForm, "field 'btnSubmitSurveyForm' and method 'submitSurveyForm'");
    target.btnSubmitSurveyForm = Utils.castView(view, R.id.btnSubmitSurveyForm, "field 'btnSubmitSurveyForm'", Button.class);
    submitSurveyFormView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable task has
    // run on the main thread; the enabled flag is static, so a rapid second tap on any of these
    // five buttons is ignored, not only on this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, not the field, so it keeps
        // pointing at the activity until unbind removes the listener itself.
        target.submitSurveyForm();
      }
    });
    target.tvUploadPicture = Utils.findRequiredViewAsType(source, R.id.tvUploadPicture, "field 'tvUploadPicture'", TextView.class);
    // Same pattern as the submit button: the capture button is cast into its field and wired to
    // startCamera.
    view = Utils.findRequiredView(source, R.id.btnCapture, "field 'btnCapture' and method 'startCamera'");
    target.btnCapture = Utils.castView(view, R.id.btnCapture, "field 'btnCapture'", Button.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCamera();
      }
    });
    // Wires the completion-certificate capture button to startCompleteCertificationCamera, kept
    // separately so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btnCompleteCertificateCapture, "field 'btnCompleteCertificateCapture' and method 'startCompleteCertificationCamera'");
    target.btnCompleteCertificateCapture = Utils.castView(view, R.id.btnCompleteCertificateCapture, "field 'btnCompleteCertificateCapture'", Button.class);
    completeCertificateCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCompleteCertificationCamera();
      }
    });
    // The two view-image buttons follow the same steps and are routed to viewSurveyImageClicked
    // and viewCompleteCertificateImageClicked.
    view = Utils.findRequiredView(source, R.id.btnViewImage, "field 'btnViewImage' and method 'viewSurveyImageClicked'");
    target.btnViewImage = Utils.castView(view, R.id.btnViewImage, "field 'btnViewImage'", Button.class);
    viewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewSurveyImageClicked();
      }
    });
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
    // These two lookups pass no class, so no type check happens here; the fields must accept a
    // plain View.
    target.vgCompleteCertificate = Utils.findRequiredView(source, R.id.vgCompleteCertificate, "field 'vgCompleteCertificate'");
    target.tvUploadCompletionCertificatePicture = Utils.findRequiredView(source, R.id.tvUploadCompletionCertificatePicture, "field 'tvUploadCompletionCertificatePicture'");
    target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.mLinearLayoutHeader, "field 'mLinearLayoutHeader'", LinearLayout.class);
    // Several fields below differ from their layout ids (expandable, installment_expandable,
    // installmnt_selectedvalue, ed_enterremark); match on the id when editing the layout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'mLinearLayout'", LinearLayout.class);
    target.vgInstallmentTypeHeader = Utils.findRequiredViewAsType(source, R.id.installment_LinearLayoutHeader, "field 'vgInstallmentTypeHeader'", LinearLayout.class);
    target.vgInstallment = Utils.findRequiredViewAsType(source, R.id.installment_expandable, "field 'vgInstallment'", LinearLayout.class);
    target.tvInstallmentSelectedValue = Utils.findRequiredViewAsType(source, R.id.installmnt_selectedvalue, "field 'tvInstallmentSelectedValue'", TextView.class);
    target.tvConstructionStageSelectedValue = Utils.findRequiredViewAsType(source, R.id.tvconstructionstage_selectedvalue, "field 'tvConstructionStageSelectedValue'", TextView.class);
    target.etEnterRemark = Utils.findRequiredViewAsType(source, R.id.ed_enterremark, "field 'etEnterRemark'", EditText.class);
    target.remark_spinner = Utils.findRequiredViewAsType(source, R.id.remark_spinner, "field 'remark_spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first because the field is cleared before the activity's
    // fields are nulled.
    XxxSurveyFormActivityStateId1Old target = this.target;
    // A second call finds the field already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so later code in the
    // activity must not touch them after unbind.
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
    target.rbFifthInstallment = null;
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
    target.mLinearLayoutHeader = null;
    target.mLinearLayout = null;
    target.vgInstallmentTypeHeader = null;
    target.vgInstallment = null;
    target.tvInstallmentSelectedValue = null;
    target.tvConstructionStageSelectedValue = null;
    target.etEnterRemark = null;
    target.remark_spinner = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target; the stored view references are then cleared so this object holds no views
    // either.
    submitSurveyFormView.setOnClickListener(null);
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
