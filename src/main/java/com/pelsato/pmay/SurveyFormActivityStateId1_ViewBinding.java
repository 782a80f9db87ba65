/*
 * Connects SurveyFormActivityStateId1's survey-form fields to views in the activity's window and
 * wires three buttons to its methods, then undoes both in unbind. The constructor looks each view
 * up by layout id; a missing id or a view of the wrong class stops binding with an exception that
 * names the field. The submit, capture and view-image buttons are also held in this class's own
 * fields, because unbind nulls the target's fields before it removes their click listeners. unbind
 * may run only once per instance.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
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

public class SurveyFormActivityStateId1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SurveyFormActivityStateId1 target;

  /**
   * Kept apart from target.btnSubmitSurveyForm so unbind can still reach the view after nulling
   * the target's field; the next two fields do the same for the other buttons.
   */
  private View btnSubmitSurveyFormView;

  private View btnCaptureView;

  private View btnViewImageView;

  @UiThread
  public SurveyFormActivityStateId1_ViewBinding(SurveyFormActivityStateId1 target) {
    // Uses the decor view as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyFormActivityStateId1_ViewBinding(final SurveyFormActivityStateId1 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the view's class at bind time, so a subclass such as EditText
    // satisfies a TextView field; the quoted string is used only in the error message.
    target.etSurveyorName = Utils.findRequiredViewAsType(source, R.id.etSurveyorName, "field 'etSurveyorName'", TextView.class);
    target.etBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.etBeneficiaryName, "field 'etBeneficiaryName'", TextView.class);
    target.etFatherHusband = Utils.findRequiredViewAsType(source, R.id.etFatherHusband, "field 'etFatherHusband'", TextView.class);
    target.etWardNo = Utils.findRequiredViewAsType(source, R.id.etWardNo, "field 'etWardNo'", TextView.class);
    target.etContactNo = Utils.findRequiredViewAsType(source, R.id.etContactNo, "field 'etContactNo'", EditText.class);
    // The field is etAadhaarNo but the layout id is etAadharNo, so renaming either side means
    // changing this line; etEnterRemark, mLinearLayout, vgInstallment and the two selected-value
    // views below are also bound by ids that differ from their field names.
    target.etAadhaarNo = Utils.findRequiredViewAsType(source, R.id.etAadharNo, "field 'etAadhaarNo'", TextView.class);
    target.etNextVisitDate = Utils.findRequiredViewAsType(source, R.id.etNextVisitDate, "field 'etNextVisitDate'", TextView.class);
    target.spinnerPhases = Utils.findRequiredViewAsType(source, R.id.spinnerPhases, "field 'spinnerPhases'", Spinner.class);
    target.tvPhasesValue = Utils.findRequiredViewAsType(source, R.id.tvPhasesValue, "field 'tvPhasesValue'", TextView.class);
    target.spinnerGeoTag = Utils.findRequiredViewAsType(source, R.id.spinnerGeoTag, "field 'spinnerGeoTag'", Spinner.class);
    target.rgConstructionStage = Utils.findRequiredViewAsType(source, R.id.rgConstructionStage, "field 'rgConstructionStage'", RadioGroup.class);
    target.rgInstallmentStatus = Utils.findRequiredViewAsType(source, R.id.rgInstallmentStatus, "field 'rgInstallmentStatus'", RadioGroup.class);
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
    // The untyped lookup returns the plain View so it can both be cast for the field and receive
    // the listener; the message names the method too because a missing button breaks both.
    view = Utils.findRequiredView(source, R.id.btnSubmitSurveyForm, "field 'btnSubmitSurveyForm' and method 'submitSurveyForm'");
    target.btnSubmitSurveyForm = Utils.castView(view, R.id.btnSubmitSurveyForm, "field 'btnSubmitSurveyForm'", Button.class);
    btnSubmitSurveyFormView = view;
    // DebouncingOnClickListener ignores clicks that arrive before clicking is re-enabled after the
    // previous one, so a fast double tap runs submitSurveyForm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSurveyForm();
      }
    });
    target.tvUploadPicture = Utils.findRequiredViewAsType(source, R.id.tvUploadPicture, "field 'tvUploadPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCapture, "field 'btnCapture' and method 'startCamera'");
    target.btnCapture = Utils.castView(view, R.id.btnCapture, "field 'btnCapture'", Button.class);
    btnCaptureView = view;
    // Shares the same debounce as the other buttons, so a capture tap landing right after another
    // button's click can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewImage, "field 'btnViewImage' and method 'viewSurveyImageClicked'");
    target.btnViewImage = Utils.castView(view, R.id.btnViewImage, "field 'btnViewImage'", Button.class);
    btnViewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSurveyImageClicked();
      }
    });
    target.tvBeneficiaryPhase = Utils.findRequiredViewAsType(source, R.id.tvBeneficiaryPhase, "field 'tvBeneficiaryPhase'", TextView.class);
    target.tvBeneficiaryPhaseValue = Utils.findRequiredViewAsType(source, R.id.tvBeneficiaryPhaseValue, "field 'tvBeneficiaryPhaseValue'", TextView.class);
    target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tvPhase, "field 'tvPhase'", TextView.class);
    target.tilEnterOtherRemark = Utils.findRequiredViewAsType(source, R.id.tilEnterOtherRemark, "field 'tilEnterOtherRemark'", TextInputLayout.class);
    target.etEnterRemark = Utils.findRequiredViewAsType(source, R.id.ed_enterremark, "field 'etEnterRemark'", EditText.class);
    target.remark_spinner = Utils.findRequiredViewAsType(source, R.id.remark_spinner, "field 'remark_spinner'", Spinner.class);
    target.rbFifthInstallment = Utils.findRequiredViewAsType(source, R.id.rbFifthInstallment, "field 'rbFifthInstallment'", RadioButton.class);
    target.tvInstallmentSelectedValue = Utils.findRequiredViewAsType(source, R.id.installmnt_selectedvalue, "field 'tvInstallmentSelectedValue'", TextView.class);
    target.tvConstructionStageSelectedValue = Utils.findRequiredViewAsType(source, R.id.tvconstructionstage_selectedvalue, "field 'tvConstructionStageSelectedValue'", TextView.class);
    target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.mLinearLayoutHeader, "field 'mLinearLayoutHeader'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'mLinearLayout'", LinearLayout.class);
    target.vgInstallmentTypeHeader = Utils.findRequiredViewAsType(source, R.id.installment_LinearLayoutHeader, "field 'vgInstallmentTypeHeader'", LinearLayout.class);
    target.vgInstallment = Utils.findRequiredViewAsType(source, R.id.installment_expandable, "field 'vgInstallment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so callers must unbind exactly once.
    SurveyFormActivityStateId1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views so they are not
    // reachable through it after unbinding.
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
    target.btnSubmitSurveyForm = null;
    target.tvUploadPicture = null;
    target.btnCapture = null;
    target.btnViewImage = null;
    target.tvBeneficiaryPhase = null;
    target.tvBeneficiaryPhaseValue = null;
    target.tvPhase = null;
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

    // Listeners are detached through the stored views because target's button fields are already
    // null; this stops a late click from calling submitSurveyForm, startCamera or
    // viewSurveyImageClicked on the unbound activity.
    btnSubmitSurveyFormView.setOnClickListener(null);
    btnSubmitSurveyFormView = null;
    btnCaptureView.setOnClickListener(null);
    btnCaptureView = null;
    btnViewImageView.setOnClickListener(null);
    btnViewImageView = null;
  }
}
