/*
 * Records one site visit for a housing beneficiary and uploads it to the server as a multipart
 * form with photos. onCreate reads the beneficiary and their visit list from intent extras and
 * fills the read-only labels. It then requests the remark list, and the phase list when no meeting
 * phase is set, and locks the geo tag, stage and installment options that lie before the previous
 * visit's values. The user's choices flow into string fields through spinner and radio listeners.
 * Each photo capture triggers a server time request that sets the visit date, and the location
 * hook inherited from the parent class sets latitude and longitude. Submitting runs
 * isAllFieldValid over those fields and then posts them, while four collapsible sections share one
 * height animation helper.
 */
package com.pelsato.pmay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialcamera.MaterialCamera;
import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appln.AppConfig;
import com.pelsato.pmay.beneficiarydetails.adapter.RemarkAdapter;
import com.pelsato.pmay.location.GeoLocationActivity;
import com.pelsato.pmay.login.SignInActivity;
import com.pelsato.pmay.module.Remarklist.RemarkDetail;
import com.pelsato.pmay.module.Remarklist.remarklistResp;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.addsurvey.phase.Phase;
import com.pelsato.pmay.module.addsurvey.phase.PhaseRsp;
import com.pelsato.pmay.module.beneficiaryview.Survey;
import com.pelsato.pmay.module.currentdatetime.CurrentDateTimeRsp;
import com.pelsato.pmay.module.logout.LogoutRsp;
import com.pelsato.pmay.module.submitsurvey.req.SubmitSurveyReq;
import com.pelsato.pmay.module.submitsurvey.rsp.SubmitSurveyRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also handles clicks on the four section headers through onClick. Session data (mSM), the API
 * client (mPmayApplication), mActivity, mCurrentLocation and helpers such as showProgress,
 * showMsg, snack, eLog and showAlertDialog are not declared in this class, so they come from
 * GeoLocationActivity or its ancestors.
 */
public class SurveyFormActivityStateId2 extends GeoLocationActivity implements View.OnClickListener {

    //BIND UI
    @BindView(R.id.spinnerPhases)
    Spinner spinnerPhases;

    @BindView(R.id.spinnerGeoTag)
    Spinner spinnerGeoTag;

    @BindView(R.id.vgCompleteCertificate)
    View vgCompleteCertificate;

    @BindView(R.id.btnCapture)
    Button btnCapture;

    @BindView(R.id.btnViewImage)
    Button btnViewImage;

    @BindView(R.id.btnSubmitSurveyForm)
    Button btnSubmitSurveyForm;

    @BindView(R.id.etAadharNo)
    TextView etAadhaarNo;

    @BindView(R.id.etContactNo)
    EditText etContactNo;

    @BindView(R.id.etBeneficiaryName)
    TextView etBeneficiaryName;

    @BindView(R.id.etSurveyorName)
    TextView etSurveyorName;

    @BindView(R.id.etFatherHusband)
    TextView etFatherHusband;

    @BindView(R.id.etNextVisitDate)
    TextView etNextVisitDate;

    @BindView(R.id.etWardNo)
    TextView etWardNo;

    @BindView(R.id.tvUploadPicture)
    TextView tvUploadPicture;

    @BindView(R.id.tvUploadCompletionCertificatePicture)
    View tvUploadCompletionCertificatePicture;

    @BindView(R.id.rgConstructionStage)
    RadioGroup rgConstructionStage;

    @BindView(R.id.rgInstallmentStatus)
    RadioGroup rgInstallmentStatus;

    @BindView(R.id.tvconstructionstage_selectedvalue)
    TextView tvConstructionStageSelectedValue;

    @BindView(R.id.rbNotStarted)
    RadioButton rbNotStarted;

    @BindView(R.id.rbFoundation)
    RadioButton rbFoundation;

    @BindView(R.id.rbPlinth)
    RadioButton rbPlinth;

    @BindView(R.id.rbLintel)
    RadioButton rbLintel;

    @BindView(R.id.rbRoof)
    RadioButton rbRoof;

    @BindView(R.id.rbCompleted)
    RadioButton rbCompleted;

    @BindView(R.id.rbNotReleased)
    RadioButton rbNotReleased;

    @BindView(R.id.rbFirstInstallment)
    RadioButton rbFirstInstallment;

    @BindView(R.id.rbSecondInstallment)
    RadioButton rbSecondInstallment;

    @BindView(R.id.rbThirdInstallment)
    RadioButton rbThirdInstallment;

    @BindView(R.id.rbFourthInstallment)
    RadioButton rbFourthInstallment;

    @BindView(R.id.rbFifthInstallment)
    RadioButton rbFifthInstallment;

    @BindView(R.id.installmnt_selectedvalue)
    TextView tvInstallmentSelectedValue;

    @BindView(R.id.expandable)
    LinearLayout mLinearLayout;

    @BindView(R.id.mLinearLayoutHeader)
    LinearLayout mLinearLayoutHeader;

    @BindView(R.id.ed_enterremark)
    EditText etEnterRemark;

    @BindView(R.id.tilEnterOtherRemark)
    TextInputLayout tilEnterOtherRemark;

    /**
     * Compressed survey photo set by onActivityResult. isAllFieldValid requires it together with
     * isSurveyImageCaptured, and it is sent as the img_survey_01 part.
     */
    File fSurveyImageFile;
    /**
     * Compressed completion certificate photo. The remove dialog sets it back to null, and it is
     * sent as img_survey_02 only when it is non-null and the chosen geo tag is COMPLETED.
     */
    File fCompleteCertificateImageFile;

    @BindView(R.id.installment_expandable)
    LinearLayout vgInstallment;

    @BindView(R.id.installment_LinearLayoutHeader)
    LinearLayout vgInstallmentTypeHeader;

    @BindView(R.id.contractiontypet_expandable)
    LinearLayout vgContractionType;

    @BindView(R.id.contractiontype_LinearLayoutHeader)
    LinearLayout vgContractionTypeHeader;

    @BindView(R.id.ModeOfConstruction_expandable)
    LinearLayout vgModeOfConstruction;

    @BindView(R.id.ModeOfConstruction_LinearLayoutHeader)
    LinearLayout vgModeOfConstructionHeader;

    @BindView(R.id.img_ConstructionType)
    ImageView ivConstructionType;

    @BindView(R.id.img_ModeOfConstruction)
    ImageView ivModeOfConstruction;

    @BindView(R.id.rgModeOfConstruction)
    RadioGroup rgModeOfConstruction;

    @BindView(R.id.rgConstructionType)
    RadioGroup rgConstructionType;

    @BindView(R.id.tvBeneficiaryPhaseValue)
    TextView tvBeneficiaryPhaseValue;

    @BindView(R.id.tvPhase)
    TextView tvPhase;

    @BindView(R.id.tvBeneficiaryPhase)
    TextView tvBeneficiaryPhase;

    @BindView(R.id.tvPhasesValue)
    TextView tvPhasesValue;

    @BindView(R.id.tvModeOfConstructionValue)
    TextView tvModeOfConstructionValue;

    @BindView(R.id.tvModeOfConstruction)
    TextView tvModeOfConstruction;

    @BindView(R.id.tvConstructionTypeValue)
    TextView tvConstructionTypeValue;

    @BindView(R.id.tvConstructionType)
    TextView tvConstructionType;

    /**
     * Written by each of the four pre-draw listeners in adjustExpand_CollapseUI, so it ends up
     * holding whichever listener ran last. expand and collapse create and start their own
     * animators instead of using this field.
     */
    ValueAnimator mAnimator;

    @BindView(R.id.btnCompleteCertificateCapture)
    Button btnCompleteCertificateCapture;

    @BindView(R.id.btnCompleteCertificateViewImage)
    Button btnCompleteCertificateViewImage;

    @BindView(R.id.remark_spinner)
    Spinner remark_spinner;

    /**
     * Phase names are added in the same order as listPhases, so one spinner position indexes both
     * lists alike.
     */
    private ArrayList<String> aLForPhaseName;
    private List<Phase> listPhases;
    private SubmitSurveyReq mSubmitSurveyReq;

    private BeneficiaryDetail mBeneficiaryDetails;
    /**
     * Last element of listBeneficiaryVisit, or null when the list is missing or empty. A null
     * value skips the previous-visit locking of geo tag, stage, installment, mode and type.
     */
    Survey lastVisitedSurvey;
    private ArrayList<Survey> listBeneficiaryVisit;

    /**
     * Holds the picked next-visit date. The date picker opens on its current value, which is the
     * current day until a date is set.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Read from the isPreviousVisited extra. lastVisitSurveyMethod uses the previous mode and type
     * only when this is true and lastVisitedSurvey is non-null.
     */
    private boolean isPreviousVisited = false;


    /**
     * Form state shared by listeners, network callbacks and isAllFieldValid. strModeOfConstruction
     * and strConstructionType may already hold the previous visit's values before validation runs.
     * strUploadDate and strCurrentDate come from the server time call, strLatitude and
     * strLongitude come from updateLocationUI, and strConstructionStagePrev stays null when there
     * is no previous visit.
     */
    private String strContactNo = "", strNextVisitDate = "", strAuthToken = "", responseMessage = "",
            strPhaseName = "", strGeoTagItem = "", strPhaseId = "", strCurrentDate = "", strSurveyorsName = "",
            strLatitude = "", strLongitude = "", strConstructionStage = "", strInstallmentStatus = "", strModeOfConstruction = "",
            strConstructionType = "", strRemarks = "", strConstructionStagePrev;

    /**
     * isSurveyImageCaptured becomes true once a survey photo returns from the camera, and it is
     * half of the photo check in isAllFieldValid.
     */
    private boolean isSurveyImageCaptured = false, isCompleteCertificateImageCaptured = false;

    private RadioButton radioButtonConstructionStage, radioButtonInstallmentStatus, radioButtonModeOfConstruction, radioButtonConstructionType;

    private String strUploadDate = "", strBeneficiaryPhaseName = "";
    /**
     * Set true when the previous visit supplied a mode or a type and that section was locked as
     * fixed text.
     */
    private boolean isModeOfConstructionEntered = false, isConstructionTypeEntered = false;
    private String lastVisitedPhaseName = null, lastVisitedPhaseId = null;

    /**
     * Index in the geo_tag array of the previous visit's tag, or 0 when none matches. The geo tag
     * adapter disables and greys out the positions below it.
     */
    private int iPrevGeoTagIndex = 0;
    private String[] strArrayGeoTag;

    /**
     * Replaced by the server's remark list in retrofitCallRemarkDetails before that list is handed
     * to the spinner adapter.
     */
    private ArrayList<RemarkDetail> alRemarkDetails = new ArrayList<RemarkDetail>();
    /**
     * Id of the chosen remark as text, sent as the remark form part. It stays unset until the
     * remark spinner reports a selection.
     */
    private String selectedRemarkIdFromActivity;

    /**
     * Name of the chosen remark. isRemarkOtherSelected compares it with Others to decide whether
     * the free-text remark is shown, required and sent.
     */
    private String selectedRemarkFromActivity;
    private String strOtherRemark;


    /**
     * Fires when the remark spinner settles on an item, including its first item after the adapter
     * is set. The item is cast to RemarkDetail, so the spinner must be backed by an adapter
     * holding RemarkDetail objects.
     */
    AdapterView.OnItemSelectedListener onRemarkSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {

            RemarkDetail mRemarkDetail = (RemarkDetail) parent.getItemAtPosition(position);

            selectedRemarkIdFromActivity = String.valueOf(mRemarkDetail.getRemark_id());
            selectedRemarkFromActivity = String.valueOf(mRemarkDetail.getRemark_name());

            // When Others is chosen, the free-text field is revealed and focused. Any other remark
            // hides the field again, but text already typed stays in etEnterRemark.
            if (isRemarkOtherSelected()) {
                tilEnterOtherRemark.setVisibility(View.VISIBLE);
                etEnterRemark.requestFocus();
            } else {
                tilEnterOtherRemark.setVisibility(View.GONE);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The extras must be read before any step that uses
        // mBeneficiaryDetails or lastVisitedSurvey, and initializeView must attach the header
        // listeners before lastVisitSurveyMethod can remove them. addListeners must run before the
        // two freeze methods so that restoring a stage updates its label. An exception anywhere
        // stops the remaining steps and leaves the screen partly set up.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_survey_form_state_2);
            ButterKnife.bind(this);

            getCustomToolbar(getString(R.string.survey_form), false);
            getBeneficiaryDetailsFromExtras();
            initObjects();
            initializeView();
            //remark api call for data fetch
            retrofitCallRemarkDetails();

            // The remark request above is asynchronous, so the remark spinner is filled later,
            // after these steps have run.
            populateDataToEditFields();
            getCalendarDate();
            adjustExpand_CollapseUI();
            addListeners();
            // Runs after populateDataToEditFields, so the phase label and value it sets replace
            // the ones set there.
            lastVisitSurveyMethod();
            freezePrevConstructionState();
            freezePrevInstallmentStatus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the previous visit to the mode and type sections. When a mode or type was recorded
     * (not empty and not the text null), it is shown as a fixed value, the header loses its click
     * listener and is dimmed to 30% opacity, and the section is hidden. Otherwise the label shows
     * the current radio selection. It also keeps the previous stage for
     * freezePrevConstructionState and hides the beneficiary phase rows.
     */
    private void lastVisitSurveyMethod() {
        if (lastVisitedSurvey != null) {
            strConstructionStagePrev = lastVisitedSurvey.getConstructionStage();
        }

        tvBeneficiaryPhase.setVisibility(View.GONE);
        tvBeneficiaryPhaseValue.setVisibility(View.GONE);
        tvPhase.setText(R.string.phase_star);
        tvPhasesValue.setText(" " + mBeneficiaryDetails.getMeetingPhase());

        if (isPreviousVisited && lastVisitedSurvey != null) {
            // These values become final. isAllFieldValid fills these fields from the radio groups
            // only when they are empty, so a recorded previous mode and type are what get
            // submitted.
            strModeOfConstruction = lastVisitedSurvey.getModeOfConstruction();
            strConstructionType = lastVisitedSurvey.getConstructionType();

            if (AppConfig.isNotEmpty(strModeOfConstruction) && !strModeOfConstruction.equalsIgnoreCase("null")) {
                tvModeOfConstructionValue.setText(" : " + strModeOfConstruction);
                tvModeOfConstruction.setVisibility(View.VISIBLE);
                tvModeOfConstructionValue.setVisibility(View.VISIBLE);
                vgModeOfConstructionHeader.setOnClickListener(null);
                vgModeOfConstructionHeader.setAlpha(0.3f);
                ivModeOfConstruction.setVisibility(View.GONE);
                vgModeOfConstruction.setVisibility(View.GONE);
                isModeOfConstructionEntered = true;
            } else {
                setMocValueToDefault();
            }

            if (AppConfig.isNotEmpty(strConstructionType) && !strConstructionType.equalsIgnoreCase("null")) {
                tvConstructionType.setVisibility(View.VISIBLE);
                tvConstructionTypeValue.setVisibility(View.VISIBLE);
                tvConstructionTypeValue.setText(" : " + strConstructionType);
                vgContractionTypeHeader.setOnClickListener(null);
                vgContractionTypeHeader.setAlpha(0.3f);
                ivConstructionType.setVisibility(View.GONE);
                vgContractionType.setVisibility(View.GONE);
                isConstructionTypeEntered = true;
            } else {
                setConstructionTypeValue();
            }
        } else {
            setMocValueToDefault();
            setConstructionTypeValue();
        }
    }

    /**
     * Shows the checked construction type in the summary label. getSelectedConstructionType throws
     * when no button in the group is checked, so this depends on the group having a checked
     * button.
     */
    private void setConstructionTypeValue() {
        tvConstructionTypeValue.setVisibility(View.VISIBLE);
        tvConstructionTypeValue.setText(" : " + getSelectedConstructionType());
    }

    //Show the currently selected mode of construction
    private void setMocValueToDefault() {
        // Does the same for mode of construction and has the same need for a checked button.
        tvModeOfConstructionValue.setVisibility(View.VISIBLE);
        tvModeOfConstructionValue.setText(" : " + getSelectedMOCName());
    }

    /**
     * Hides the other-remark input until Others is chosen, and routes all four section headers to
     * onClick.
     */
    private void initializeView() {
        tilEnterOtherRemark.setVisibility(View.GONE);
        // TYPE_NULL keeps the soft keyboard closed. The date can be set only through the
        // picker.
        etNextVisitDate.setInputType(InputType.TYPE_NULL);
        vgContractionTypeHeader.setVisibility(View.VISIBLE);
        vgModeOfConstructionHeader.setVisibility(View.VISIBLE);
        vgModeOfConstructionHeader.setOnClickListener(this);
        vgContractionTypeHeader.setOnClickListener(this);
        mLinearLayoutHeader.setOnClickListener(this);
        vgInstallmentTypeHeader.setOnClickListener(this);
    }

    /**
     * Makes each of the four sections start collapsed. Each listener runs on its section's first
     * pre-draw, hides the section and measures it with unspecified size to get its natural height.
     */
    private void adjustExpand_CollapseUI() {
        //Layout height resized to fit content.
        mLinearLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first keeps later frames from hiding the section again
                // after the user expands it.
                mLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mLinearLayout.setVisibility(View.GONE);

                final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mLinearLayout.measure(widthSpec, heightSpec);

                mAnimator = slideAnimator(0, mLinearLayout.getMeasuredHeight(), mLinearLayout);
                // Returning true lets the current frame draw, with the section now gone.
                return true;
            }
        });

        vgInstallment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vgInstallment.getViewTreeObserver().removeOnPreDrawListener(this);
                vgInstallment.setVisibility(View.GONE);

                final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                vgInstallment.measure(widthSpec, heightSpec);

                mAnimator = slideAnimator(0, vgInstallment.getMeasuredHeight(), vgInstallment);
                return true;
            }
        });

        vgContractionType.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vgContractionType.getViewTreeObserver().removeOnPreDrawListener(this);
                vgContractionType.setVisibility(View.GONE);

                final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                vgContractionType.measure(widthSpec, heightSpec);

                mAnimator = slideAnimator(0, vgContractionType.getMeasuredHeight(), vgContractionType);
                return true;
            }
        });

        vgModeOfConstruction.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vgModeOfConstruction.getViewTreeObserver().removeOnPreDrawListener(this);
                vgModeOfConstruction.setVisibility(View.GONE);

                final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                vgModeOfConstruction.measure(widthSpec, heightSpec);

                mAnimator = slideAnimator(0, vgModeOfConstruction.getMeasuredHeight(), vgModeOfConstruction);
                return true;
            }
        });
    }

    //Freeze previous construction State
    private void freezePrevConstructionState() {
        // Keeps a new visit from reporting an earlier stage than the previous one. All six stage
        // buttons are disabled, then the previous stage is checked and it and every later stage
        // are re-enabled. Example: a previous stage of Lintel leaves Not Started, Foundation and
        // Plinth disabled, checks Lintel, and enables Lintel, Roof and Completed. The match is on
        // exact, case-sensitive button text, so a stage that matches no button leaves all six
        // disabled.
        try {
            // Skips the lock when there is no previous stage, when it is the text null in any
            // case, or when it is only spaces.
            if (AppConfig.isNotEmpty(strConstructionStagePrev)
                    && !strConstructionStagePrev.equalsIgnoreCase("null") && strConstructionStagePrev.trim().length() > 0) {
                rbNotStarted.setEnabled(false);
                rbFoundation.setEnabled(false);
                rbPlinth.setEnabled(false);
                rbLintel.setEnabled(false);
                rbRoof.setEnabled(false);
                rbCompleted.setEnabled(false);

                if (strConstructionStagePrev.equals(rbNotStarted.getText().toString())) {
                    // setChecked fires the stage listener added in addListeners, which writes the
                    // summary label and collapses the stage section.
                    rbNotStarted.setChecked(true);

                    //now enable the views which will be visible
                    rbNotStarted.setEnabled(true);
                    rbFoundation.setEnabled(true);
                    rbPlinth.setEnabled(true);
                    rbLintel.setEnabled(true);
                    rbRoof.setEnabled(true);
                    rbCompleted.setEnabled(true);
                } else if (strConstructionStagePrev.equals(rbFoundation.getText().toString())) {
                    rbFoundation.setChecked(true);

                    //now enable the views which will be visible
                    rbNotStarted.setEnabled(false);
                    rbFoundation.setEnabled(true);
                    rbPlinth.setEnabled(true);
                    rbLintel.setEnabled(true);
                    rbRoof.setEnabled(true);
                    rbCompleted.setEnabled(true);

                } else if (strConstructionStagePrev.equals(rbPlinth.getText().toString())) {
                    rbPlinth.setChecked(true);

                    //now enable the views which will be visible
                    rbNotStarted.setEnabled(false);
                    rbFoundation.setEnabled(false);
                    rbPlinth.setEnabled(true);
                    rbLintel.setEnabled(true);
                    rbRoof.setEnabled(true);
                    rbCompleted.setEnabled(true);
                } else if (strConstructionStagePrev.equals(rbLintel.getText().toString())) {
                    rbLintel.setChecked(true);

                    //now enable the views which will be visible
                    rbNotStarted.setEnabled(false);
                    rbFoundation.setEnabled(false);
                    rbPlinth.setEnabled(false);
                    rbLintel.setEnabled(true);
                    rbRoof.setEnabled(true);
                    rbCompleted.setEnabled(true);
                } else if (strConstructionStagePrev.equals(rbRoof.getText().toString())) {
                    rbRoof.setChecked(true);

                    //now enable the views which will be visible
                    rbNotStarted.setEnabled(false);
                    rbFoundation.setEnabled(false);
                    rbPlinth.setEnabled(false);
                    rbLintel.setEnabled(false);
                    rbRoof.setEnabled(true);
                    rbCompleted.setEnabled(true);

                } else if (strConstructionStagePrev.equals(rbCompleted.getText().toString())) {
                    rbCompleted.setChecked(true);

                    //now enable the views which will be visible
                    rbNotStarted.setEnabled(false);
                    rbFoundation.setEnabled(false);
                    rbPlinth.setEnabled(false);
                    rbLintel.setEnabled(false);
                    rbRoof.setEnabled(false);
                    rbCompleted.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Freeze previous installment status
    private void freezePrevInstallmentStatus() {
        // Uses the same locking scheme as freezePrevConstructionState for the installment group.
        // The check-change listener is detached during the restore, so restoring a status does not
        // run the fifth-installment prompt logic.
        try {
            if (lastVisitedSurvey != null) {
                String strPreviousInstallmentStatus = lastVisitedSurvey.getInstallmentStatus();
                rgInstallmentStatus.setOnCheckedChangeListener(null);
                if (AppConfig.isNotEmpty(strPreviousInstallmentStatus)
                        && !strPreviousInstallmentStatus.equalsIgnoreCase("null") && strPreviousInstallmentStatus.trim().length() > 0) {
                    rbNotReleased.setEnabled(false);
                    rbFirstInstallment.setEnabled(false);
                    rbSecondInstallment.setEnabled(false);
                    rbThirdInstallment.setEnabled(false);
                    rbFourthInstallment.setEnabled(false);
                    rbFifthInstallment.setEnabled(false);

                    if (strPreviousInstallmentStatus.equals(rbNotReleased.getText().toString())) {
                        // With a previous status of Not Released, it and the first four
                        // installments are enabled. The fifth keeps the disabled state set above,
                        // and its visibility is unchanged.
                        rbNotReleased.setChecked(true);

                        //now enable the views which will be visible
                        rbNotReleased.setEnabled(true);
                        rbFirstInstallment.setEnabled(true);
                        rbSecondInstallment.setEnabled(true);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);
                    } else if (strPreviousInstallmentStatus.equals(rbFirstInstallment.getText().toString())) {
                        rbFirstInstallment.setChecked(true);

                        //now enable the views which will be visible
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(true);
                        rbSecondInstallment.setEnabled(true);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);

                    } else if (strPreviousInstallmentStatus.equals(rbSecondInstallment.getText().toString())) {
                        // Each later branch leaves one more earlier option disabled. For example,
                        // a previous 2nd Installment keeps Not Released and 1st Installment
                        // disabled.
                        rbSecondInstallment.setChecked(true);

                        //now enable the views which will be visible
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(true);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);
                    } else if (strPreviousInstallmentStatus.equals(rbThirdInstallment.getText().toString())) {
                        rbThirdInstallment.setChecked(true);

                        //now enable the views which will be visible
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(false);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);
                    } else if (strPreviousInstallmentStatus.equals(rbFourthInstallment.getText().toString())) {
                        // A previous 4th Installment reveals the fifth option here. The listener
                        // prompts only while the fifth button is GONE, so choosing the fourth
                        // again later does not ask.
                        rbFifthInstallment.setVisibility(View.VISIBLE);
                        rbFourthInstallment.setChecked(true);

                        //now enable the views which will be visible
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(false);
                        rbThirdInstallment.setEnabled(false);
                        rbFourthInstallment.setEnabled(true);
                        rbFifthInstallment.setEnabled(true);

                    } else if (strPreviousInstallmentStatus.equals(rbFifthInstallment.getText().toString())) {
                        rbFifthInstallment.setVisibility(View.VISIBLE);
                        // A previous 5th Installment leaves every option disabled with the fifth
                        // checked, so the status cannot change.
                        rbFifthInstallment.setChecked(true);

                        //now enable the views which will be visible
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(false);
                        rbThirdInstallment.setEnabled(false);
                        rbFourthInstallment.setEnabled(false);
                        rbFifthInstallment.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs whether or not a previous status existed and even after an exception. The
            // summary label is therefore refreshed and the listener reattached in every case; the
            // listener first, as the label throws when no button is checked.
            rgInstallmentStatus.setOnCheckedChangeListener(getInstallmentOnCheckChangeListener());
            tvInstallmentSelectedValue.setText(" : " + getSelectedInstallmentStatus());
        }
    }

    /**
     * Fetches the server's current time and turns it into two strings. strCurrentDate is a long
     * display form with weekday and AM/PM, passed to the image viewer. strUploadDate is the
     * dd/MM/yyyy form with a trailing space, sent as date_of_visit. This runs after each photo
     * capture and again from isAllFieldValid while strUploadDate is empty.
     */
    private void retrofitCallGetCurrentDateTime() {
        try {

            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();

            mPmayApplication.getApiInterface().getCurrentDateTime(strAuthToken).enqueue(new Callback<CurrentDateTimeRsp>() {
                @Override
                public void onResponse(Call<CurrentDateTimeRsp> call, Response<CurrentDateTimeRsp> response) {
                    try {
                        showProgress(false);
                        // The checks run in order: no response, an HTTP status other than 200, no
                        // body, no response code, then response code 4001, which goes to
                        // checkUnauthorizedAccess. The other request callbacks in this class use
                        // the same chain.
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.code() != 200) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == 4001) {
                            checkUnauthorizedAccess();
                            return;
                        }

                        // Unlike the other callbacks, this takes the HTTP status message rather
                        // than a message from the response body.
                        responseMessage = response.message();

                        if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {
                            strCurrentDate = response.body().getBody().toString();

                            try {

                                // These formats use the default locale. If parsing fails,
                                // strCurrentDate keeps the raw server text and strUploadDate keeps
                                // its old value, so the visit date can stay empty and keep
                                // blocking submission.
                                Date mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strCurrentDate);
                                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy (EEE) hh:mm:ss (a) ");
                                SimpleDateFormat sd2 = new SimpleDateFormat("dd/MM/yyyy ");
                                strCurrentDate = sd.format(mDate);
                                strUploadDate = sd2.format(mDate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            eLog(strCurrentDate);
                            // Stored through mSM as well as in the field.
                            mSM.setCurrentDate(strCurrentDate);

                        } else {
                            showMsg(responseMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }

                @Override
                public void onFailure(Call<CurrentDateTimeRsp> call, Throwable t) {
                    try {
                        showProgress(false);
                        // When isConnectedAndIfNotThanShowAlert returns false, the callback stops
                        // here without showing its own message.
                        if (!isConnectedAndIfNotThanShowAlert(mActivity)) {
                            return;
                        }
                        showMsg(getString(R.string.sorrySomethingWentWrong));


                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each group listener refreshes its summary label and collapses its section after a choice.
     * freezePrevInstallmentStatus later detaches and reattaches the installment listener.
     */
    private void addListeners() {
        rgConstructionStage.setOnCheckedChangeListener(getConstructionStageOnCheckedChangeListener());
        rgInstallmentStatus.setOnCheckedChangeListener(getInstallmentOnCheckChangeListener());
        rgConstructionType.setOnCheckedChangeListener(getConstructionTypeOnCheckedChangeListener());
        rgModeOfConstruction.setOnCheckedChangeListener(getMocOnCheckChangeListener());
    }

    /**
     * For mode of construction, the label follows the checked button and the section closes once a
     * choice is made.
     */
    @NonNull
    private RadioGroup.OnCheckedChangeListener getMocOnCheckChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvModeOfConstructionValue.setText(" : " + getSelectedMOCName());
                tvModeOfConstructionValue.setVisibility(View.VISIBLE);
                collapse(vgModeOfConstruction);
            }
        };
    }

    /**
     * Uses the same pattern for construction type and reuses setConstructionTypeValue for the
     * label.
     */
    @NonNull
    private RadioGroup.OnCheckedChangeListener getConstructionTypeOnCheckedChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setConstructionTypeValue();
                collapse(vgContractionType);
            }
        };
    }

    @NonNull
    private RadioGroup.OnCheckedChangeListener getConstructionStageOnCheckedChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvConstructionStageSelectedValue.setText(" : " + getSelectedConstructionStateName());
                collapse(mLinearLayout);
            }
        };
    }

    /**
     * Besides updating the label, choosing 4th Installment while the fifth button is still hidden
     * asks whether a fifth installment is needed. The match is against the exact text 4th
     * Installment, so it depends on the fourth button carrying that label.
     */
    @NonNull
    private RadioGroup.OnCheckedChangeListener getInstallmentOnCheckChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvInstallmentSelectedValue.setText(" : " + getSelectedInstallmentStatus());


                if (getSelectedInstallmentStatus().equals("4th Installment")) {
                    if (rbFifthInstallment.getVisibility() == View.GONE) {
                        showFifthInstallmentDialogue();
                    }
                }

                collapse(vgInstallment);
            }
        };
    }


    /**
     * Runs the parent's setup first, then creates the phase name list that populatePhaseData
     * appends to.
     */
    @Override
    public void initObjects() {
        super.initObjects();
        aLForPhaseName = new ArrayList<>();
        mSubmitSurveyReq = new SubmitSurveyReq();
    }

    /**
     * Opens the system speech recognizer with a free-form model in the device locale, under
     * request code RQ_FORM_SPEECH_INPUT. A device with no recognizer gets a short toast instead of
     * a crash.
     */
    public void promptSpeechInput() {
        Intent mIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        mIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(mIntent, AppConfig.RQ_FORM_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the survey photo in ViewImageActivity with its file URI, the file itself and
     * strCurrentDate. The view button is made visible by onActivityResult after a capture.
     */
    @OnClick(R.id.btnViewImage)
    public void viewSurveyImageClicked() {

        startActivity(ViewImageActivity.newIntentions(mActivity, Uri.fromFile(fSurveyImageFile).toString(),
                fSurveyImageFile, strCurrentDate));
    }

    /**
     * Does the same for the certificate photo, whose view button is shown after a certificate
     * capture and hidden again by the remove dialog.
     */
    @OnClick(R.id.btnCompleteCertificateViewImage)
    public void viewCompleteCertificateImageClicked() {

        startActivity(ViewImageActivity.newIntentions(mActivity, Uri.fromFile(fCompleteCertificateImageFile).toString(),
                fCompleteCertificateImageFile, strCurrentDate));
    }

    @OnClick(R.id.btnCapture)
    public void startCamera() {
        try {
            // Photos go into a folder named after the app at the root of external storage. mkdirs
            // does nothing when the folder already exists.
            File saveDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
            saveDir.mkdirs();

            // Still-shot mode, with the result delivered to onActivityResult under request code
            // RQ_CAMERA_FOR_SELFIE. maxAllowedFileSize is 1024 * 1024 * 1 = 1,048,576 bytes.
            new MaterialCamera(this)
                    .saveDir(saveDir)
                    .showPortraitWarning(false)
                    .primaryColorAttr(R.attr.colorPrimary)
                    .allowRetry(true)
                    .qualityProfile(5)
                    .maxAllowedFileSize(1024 * 1024 * 1)
                    .audioDisabled(true)
                    .defaultToFrontFacing(false)
                    .videoPreferredAspect(16f / 9f)
                    .allowRetry(true)
                    .autoSubmit(false)
                    .stillShot()
                    .labelConfirm(R.string.save)
                    .start(AppConfig.RQ_CAMERA_FOR_SELFIE);

        } catch (Exception e) {
            e.printStackTrace();
            snack(R.string.error_when_loading_camera);
        }
    }

    /**
     * The button's label doubles as its mode. While it reads capture, a tap opens the camera.
     * After a capture, onActivityResult relabels it remove, so a tap asks to discard the
     * certificate instead.
     */
    @OnClick(R.id.btnCompleteCertificateCapture)
    public void startCompleteCertificationCamera() {
        try {
            if (btnCompleteCertificateCapture.getText().toString().equalsIgnoreCase(getString(R.string.capture))) {
                File saveDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                saveDir.mkdirs();

                // Same camera setup as startCamera, but the result is delivered under request code
                // RQ_CAMERA_FOR_COMPLETION_CERTIFICATE.
                new MaterialCamera(this)
                        .saveDir(saveDir)
                        .showPortraitWarning(false)
                        .primaryColorAttr(R.attr.colorPrimary)
                        .allowRetry(true)
                        .qualityProfile(5)
                        .maxAllowedFileSize(1024 * 1024 * 1)
                        .audioDisabled(true)
                        .defaultToFrontFacing(false)
                        .videoPreferredAspect(16f / 9f)
                        .allowRetry(true)
                        .autoSubmit(false)
                        .stillShot()
                        .labelConfirm(R.string.save)
                        .start(AppConfig.RQ_CAMERA_FOR_COMPLETION_CERTIFICATE);
            } else {
                showAlertDialog(R.string.attention, R.string.areYouSureYouWantToRemoveDocument,
                        R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the file reference and the buttons are reset. With the file
                                // null, submission leaves out img_survey_02.
                                fCompleteCertificateImageFile = null;
                                btnCompleteCertificateViewImage.setVisibility(View.GONE);
                                btnCompleteCertificateCapture.setText(R.string.capture);
                                btnCompleteCertificateCapture.setBackgroundResource(R.drawable.btn_primary_ripple);
                            }
                        }, R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
            snack(R.string.error_when_loading_camera);
        }
    }


    /**
     * Method to get dynamic calendar date for next visit date
     */
    private void getCalendarDate() {
        // Opens a date picker for the next-visit field. The field does not take typing, so a tap
        // or gaining focus opens the picker.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                try {
                    // Year, month and day are written into myCalendar. The time of day keeps its
                    // earlier value, which the dd/MM/yyyy output ignores.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    // Error, such as running out of memory, is caught apart from Exception and
                    // reported with a long toast.
                    Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
                }
            }
        };


        // Returning false leaves the long press unconsumed.
        etNextVisitDate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        etNextVisitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DatePickerDialog mDatePickerDialog = new DatePickerDialog(
                            SurveyFormActivityStateId2.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // The minimum is 10,000 ms, or 10 seconds, before now, so today stays
                    // selectable while earlier days are blocked.
                    mDatePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                    mDatePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Focus alone would not open the picker. Forwarding it to the click listener means
        // reaching the field by focus also shows the picker.
        etNextVisitDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    try {
                        view.callOnClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the picked next visit date and keeps it for submission
     */
    private void updateLabel() {
        // Both formats use the same dd/MM/yyyy pattern, so the field text and strNextVisitDate
        // match. isAllFieldValid later reads the value back from the field.
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            etNextVisitDate.setText(format.format(myCalendar.getTime()));
            strNextVisitDate = mSimpleDateFormat.format(myCalendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Populate data to fields
     */
    private void populateDataToEditFields() {
        // Fills the read-only labels from mSM and mBeneficiaryDetails and sets up the geo tag
        // spinner with the previous visit's tag as its floor. It also decides whether the phase is
        // fixed text or a spinner filled from the server. The ward number is shown without the
        // leading colon used by the other labels.
        try {


            strSurveyorsName = mSM.getSurveyorsName();
            etSurveyorName.setText(" : " + strSurveyorsName);
            etBeneficiaryName.setText(" : " + mBeneficiaryDetails.getName());
            etAadhaarNo.setText(" : " + mBeneficiaryDetails.getAadharNo());
            etFatherHusband.setText(" : " + mBeneficiaryDetails.getFatherName());
            etWardNo.setText(mBeneficiaryDetails.getWardNo());

            //---- Populate the Geo Tag spinner list----//
            iPrevGeoTagIndex = 0;
            strArrayGeoTag = getResources().getStringArray(R.array.geo_tag);

            // take the geo tag from the last visit survey
            if (lastVisitedSurvey != null) {
                String strLastGeoTag = lastVisitedSurvey.getGeoTag();
                if (AppConfig.isNotEmpty(strLastGeoTag) && !strLastGeoTag.equalsIgnoreCase("null") && strLastGeoTag.trim().length() > 0) {
                    // The first exact match wins, and with no match the index stays 0 so every tag
                    // is selectable. Example: a previous tag at index 2 disables and greys
                    // positions 0 and 1 and starts the spinner at 2.
                    for (int ii = 0; ii < strArrayGeoTag.length; ii++) {
                        if (strLastGeoTag.equals(strArrayGeoTag[ii])) {
                            iPrevGeoTagIndex = ii;
                            break;
                        }
                    }
                }
            }


            // isEnabled and getDropDownView read iPrevGeoTagIndex each time they are called, so
            // they use the index computed above.
            ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, strArrayGeoTag) {
                @Override
                public boolean isEnabled(int position) {
                    return position >= iPrevGeoTagIndex; // items before the previous geo tag cannot be selected

                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);

                    try {
                        TextView tv = (TextView) view;
                        // Grey text marks the tags that isEnabled blocks, and the others are drawn
                        // black.
                        if (position < iPrevGeoTagIndex) {
                            tv.setTextColor(Color.LTGRAY);

                        } else {
                            tv.setTextColor(Color.BLACK);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return view;
                }
            };

            mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGeoTag.setAdapter(mArrayAdapter);
            // The selection is set before the listener. The spinner still reports it once laid
            // out, which fills strGeoTagItem without any user action.
            spinnerGeoTag.setSelection(iPrevGeoTagIndex);
            spinnerGeoTag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The chosen tag decides whether the certificate picture section is shown
                        // and, at submit, whether the certificate part is attached.
                        strGeoTagItem = parent.getItemAtPosition(position).toString();

                        //check if is selected as completed
                        if (isGeoTagStatusCompleted()) {
                            tvUploadCompletionCertificatePicture.setVisibility(View.VISIBLE);
                            vgCompleteCertificate.setVisibility(View.VISIBLE);
                        } else {
                            tvUploadCompletionCertificatePicture.setVisibility(View.GONE);
                            vgCompleteCertificate.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            if (lastVisitedSurvey != null) {
                lastVisitedPhaseName = lastVisitedSurvey.getPhaseName();
                lastVisitedPhaseId = lastVisitedSurvey.getPhase();
                // strPhaseId is taken from the previous visit here and may be cleared or replaced
                // below. The submitted phase is strPhaseName, not this id.
                strPhaseId = lastVisitedSurvey.getPhase();
                strBeneficiaryPhaseName = mBeneficiaryDetails.getPhase();
                tvBeneficiaryPhaseValue.setText(mBeneficiaryDetails.getPhase() + "");
            }


            // A usable meeting phase (non-empty after trimming and not the text null) fixes the
            // phase: it is shown as text, sent as strPhaseName, and strPhaseId is cleared.
            // Otherwise the phase spinner is shown and filled later by retrofitCallPhase.
            if (AppConfig.isNotEmpty(mBeneficiaryDetails.getMeetingPhase())
                    && AppConfig.isNotEmpty(mBeneficiaryDetails.getMeetingPhase().trim())
                    && !mBeneficiaryDetails.getMeetingPhase().equalsIgnoreCase("null")) {
                tvPhase.setText(R.string.actual_phase);
                tvPhasesValue.setText(" : " + mBeneficiaryDetails.getMeetingPhase());
                spinnerPhases.setVisibility(View.GONE);
                tvPhasesValue.setVisibility(View.VISIBLE);
                strPhaseName = mBeneficiaryDetails.getMeetingPhase();
                strPhaseId = "";
            } else {
                // get phases from API here
                retrofitCallPhase();

                spinnerPhases.setVisibility(View.VISIBLE);
                tvPhasesValue.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The comparison is case-insensitive, so COMPLETED, Completed and completed all count.
     */
    private boolean isGeoTagStatusCompleted() {
        return strGeoTagItem.equalsIgnoreCase("COMPLETED");
    }

    /**
     * Requests the selectable phases and hands them to populatePhaseData.
     */
    private void retrofitCallPhase() {
        try {

            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();

            mPmayApplication.getApiInterface().getPhasesForAddSurvey(strAuthToken).enqueue(new Callback<PhaseRsp>() {
                @Override
                public void onResponse(Call<PhaseRsp> call, Response<PhaseRsp> response) {
                    try {
                        showProgress(false);
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.code() != 200) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == 4001) {
                            checkUnauthorizedAccess();
                            return;
                        }

                        // Here the message comes from the response body. It is shown for
                        // non-success codes or a missing body.
                        responseMessage = response.body().getMessage();

                        if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {

                            if (response.body().getBody() != null) {
                                showProgress(false);

                                listPhases = response.body().getBody().getPhase();

                                populatePhaseData();

                            } else {
                                showMsg(responseMessage);
                            }
                        } else {
                            showMsg(responseMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }

                @Override
                public void onFailure(Call<PhaseRsp> call, Throwable t) {
                    try {
                        showProgress(false);
                        if (!isConnectedAndIfNotThanShowAlert(mActivity)) {
                            return;
                        }
                        showMsg(R.string.sorrySomethingWentWrong);


                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the phase spinner. The first phase is preset as the chosen one before the user touches
     * the spinner, and later selections update the id and name by position. An empty list makes
     * get(0) throw, and the catch then leaves the spinner without an adapter and strPhaseName
     * empty, so validation stops at the phase check.
     */
    private void populatePhaseData() {
        try {
            int iPhase = listPhases.size();

            for (int i = 0; i < iPhase; i++) {
                aLForPhaseName.add(listPhases.get(i).getName());
            }

            // Because the first phase is preselected, a phase is set even if the spinner never
            // reports a selection.
            strPhaseName = listPhases.get(0).getName();
            strPhaseId = listPhases.get(0).getId();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, aLForPhaseName);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPhases.setAdapter(dataAdapter);
            spinnerPhases.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Position indexes listPhases directly, which works because aLForPhaseName
                        // was built in the same order.
                        strPhaseId = listPhases.get(position).getId();
                        strPhaseName = listPhases.get(position).getName();
                        strBeneficiaryPhaseName = listPhases.get(position).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
           Description     :    Builds the intent that starts this activity with the beneficiary and visit extras
        */
    public static Intent getBeneficiaryDetailsIntentExtras(Activity mActivity, BeneficiaryDetail mBeneficiaryDetails, ArrayList<Survey> listBeneficiaryVisit, boolean isPreviousVisited) {
        // Builds the launch intent. The extra keys must match those read in
        // getBeneficiaryDetailsFromExtras, which reads them back with getParcelableExtra and
        // getSerializableExtra. Returns null if building the intent fails.
        Intent mIntent = null;
        try {
            mIntent = new Intent(mActivity, SurveyFormActivityStateId2.class);
            mIntent.putExtra("mBeneficiaryDetails", mBeneficiaryDetails);
            mIntent.putExtra("listBeneficiaryVisit", listBeneficiaryVisit);
            mIntent.putExtra("isPreviousVisited", isPreviousVisited);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIntent;
    }

    /*
   Description     :    Getting the extras parcel data passed from previous activity
*/
    public void getBeneficiaryDetailsFromExtras() {
        // Reads the three extras written by getBeneficiaryDetailsIntentExtras. The last element of
        // the visit list becomes lastVisitedSurvey, which drives every previous-visit lock on this
        // screen.
        try {
            mBeneficiaryDetails = getIntent().getParcelableExtra("mBeneficiaryDetails");
            listBeneficiaryVisit = (ArrayList<Survey>) getIntent().getSerializableExtra("listBeneficiaryVisit");
            isPreviousVisited = getIntent().getBooleanExtra("isPreviousVisited", false);

            if (listBeneficiaryVisit != null && listBeneficiaryVisit.size() > 0) {
                lastVisitedSurvey = listBeneficiaryVisit.get(listBeneficiaryVisit.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This button click listener is used to start the submit funtionality
     * Operation - 	Button Click
     * Input - 		Same Class Object (Button)
     * Output - 	Submits to Server
     */
    @OnClick(R.id.btnSubmitSurveyForm)
    void submitSurveyForm() {
        // Nothing is sent unless isAllFieldValid passes, and it shows its own message on the first
        // failure.
        try {

            if (isAllFieldValid()) {
                retrofitCallToSubmitSurvey();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies current input into the string fields, then checks them in order and stops at the
     * first failure with a snackbar or message. Two checks also start recovery: a missing visit
     * date refetches the server time, and a missing location calls checkLocationSettings. The user
     * then submits again. Any exception, such as a radio group with nothing checked making a
     * getSelected method throw, returns false with no message.
     */
    private boolean isAllFieldValid() {
        try {

            strContactNo = etContactNo.getText().toString();
            strNextVisitDate = etNextVisitDate.getText().toString();
            strConstructionStage = getSelectedConstructionStateName();
            strInstallmentStatus = getSelectedInstallmentStatus();
            strOtherRemark = etEnterRemark.getText().toString();

            // get the MOC in different field if it is not set
            if (AppConfig.isEmpty(strModeOfConstruction))
                strModeOfConstruction = getSelectedMOCName();

            // As with the mode above, a previous visit's type already in the field is kept.
            if (AppConfig.isEmpty(strConstructionType))
                strConstructionType = getSelectedConstructionType();

            if (AppConfig.isEmpty(strSurveyorsName)) {
                snack("Surveyor name cannot be empty");
                return false;
            }

            // Null is checked apart from empty so that each case gets its own message.
            if (strPhaseName == null) {
                snack("Phase cannot be null");
                return false;
            }

            if (AppConfig.isEmpty(strPhaseName)) {
                snack("Phase cannot be empty");
                return false;
            }

            // The contact number is optional. When given, it must be exactly 10 characters long
            // and start with 6, 7, 8 or 9. isMobileNumberInvalid returns true for a number that
            // fails this.
            if (AppConfig.isNotEmpty(strContactNo)) {
                // Example: 9123456789 passes, while 5123456789 (first digit 5) and 912345678 (nine
                // digits) fail.
                if (isMobileNumberInvalid(strContactNo)) {
                    snack(R.string.please_enter_a_valid_contact_number);
                    return false;
                }
            }


            if (AppConfig.isEmpty(strGeoTagItem)) {
                snack("Geo Tag cannot be empty");
                return false;
            }

            if (AppConfig.isEmpty(strConstructionStage)) {
                snack("Construction State cannot be empty");
                return false;
            }

            if (AppConfig.isEmpty(strInstallmentStatus)) {
                snack("Installment Status cannot be empty");
                return false;
            }

            if (AppConfig.isEmpty(strModeOfConstruction)) {
                snack("Mode of Construction cannot be empty");
                return false;
            }
            if (AppConfig.isEmpty(strConstructionType)) {
                snack("Construction Type cannot be empty");
                return false;
            }

            if (AppConfig.isEmpty(strNextVisitDate)) {
                snack("Next Visited Date cannot be empty");
                return false;
            }

            if (AppConfig.isEmpty(strSurveyorsName)) {
                snack(R.string.all_fields_are_mandatory);
                return false;
            }

            // The remark id is set by the remark spinner listener after the remark list arrives,
            // so submitting before that fails here.
            if (AppConfig.isEmpty(selectedRemarkIdFromActivity)) {
                snack("Remark cannot be empty");
                return false;
            }

            // Free text is required only when Others is chosen.
            if (AppConfig.isEmpty(strOtherRemark) && isRemarkOtherSelected()) {
                snack("Please mention other reason");
                return false;
            }

            // A photo is required even when a previous visit exists.
            if (!isSurveyImageCaptured || fSurveyImageFile == null) {
                snack(R.string.please_upload_a_picture);
                return false;
            }

            // strUploadDate is set by the server time call that follows a photo capture. If that
            // reply has not arrived yet, the call is started again and submission stops.
            if (AppConfig.isEmpty(strUploadDate)) {
                snack("Date of visit not fetched, please wait");
                retrofitCallGetCurrentDateTime();
                return false;
            }

            // check for location fetching
            if (AppConfig.isEmpty(strLatitude) || strLatitude.equals("0") || AppConfig.isEmpty(strLongitude) || strLongitude.equals("0")) {
                // A latitude or longitude that is empty or exactly the text 0 counts as not
                // fetched.
                showMsg("Location Not fetched, please wait");
                checkLocationSettings();
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }


    /**
     * Exact, case-sensitive match on the remark name.
     */
    private boolean isRemarkOtherSelected() {
        return selectedRemarkFromActivity.equals("Others");

    }

    /**
     * The four getSelected helpers read the group's checked id, keep that button in a field and
     * return its text. With nothing checked the id is -1, findViewById returns null and getText
     * throws.
     */
    @NonNull
    private String getSelectedInstallmentStatus() {
        // get selected radio button from radioGroup
        int selectedId = rgInstallmentStatus.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioButtonInstallmentStatus = findViewById(selectedId);

        return radioButtonInstallmentStatus.getText().toString();
    }

    @NonNull
    private String getSelectedConstructionStateName() {
        // get selected radio button from radioGroup
        int selectedId = rgConstructionStage.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioButtonConstructionStage = findViewById(selectedId);

        return radioButtonConstructionStage.getText().toString();
    }

    @NonNull
    private String getSelectedMOCName() {
        // get selected radio button from radioGroup
        int selectedId = rgModeOfConstruction.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioButtonModeOfConstruction = findViewById(selectedId);

        return radioButtonModeOfConstruction.getText().toString();
    }

    @NonNull
    private String getSelectedConstructionType() {
        // get selected radio button from radioGroup
        int selectedId = rgConstructionType.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioButtonConstructionType = findViewById(selectedId);

        return radioButtonConstructionType.getText().toString();
    }

    /**
     * Only the length and the first character are checked. Ten characters whose first is 6, 7, 8
     * or 9 pass, whatever follows.
     */
    private boolean isMobileNumberInvalid(String contactNo) {
        return contactNo.length() != 10 || !contactNo.matches("(9|8|7|6).*");
    }

    /**
     * Logs every field, then builds a multipart form and posts it with the bearer token. An empty
     * contact number goes as Not Available, and other_remark is added only for Others. The survey
     * photo is attached in every call, the certificate only for a COMPLETED tag. On success with a
     * body, a dialog confirms, and OK opens AadharSearchActivity and finishAffinity closes this
     * activity and those below it with the same affinity.
     */
    private void retrofitCallToSubmitSurvey() {
        try {
            eLog("surveyor_id", "'" + mSM.getSurveyorsId() + "'");
            eLog("beneficiary_id", "'" + mBeneficiaryDetails.getId() + "'");
            eLog("phase", "'" + strPhaseName + "'");
            eLog("mode_of_construction", "'" + strModeOfConstruction + "'");
            eLog("construction_type", "'" + strConstructionType + "'");
            eLog("construction_stage", "'" + strConstructionStage + "'");
            eLog("contact_no", "'" + (AppConfig.isEmpty(strContactNo) ? "Not Available" : strContactNo) + "'");
            eLog("geo_tag", "'" + strGeoTagItem + "'");
            eLog("installment_status", "'" + strInstallmentStatus + "'");
            eLog("date_of_visit", "'" + strUploadDate + "'");
            eLog("date_of_next_visit", "'" + strNextVisitDate + "'");
            eLog("remark", "'" + selectedRemarkIdFromActivity + "'");
            eLog("created_by", "'" + mSM.getSurveyorsId() + "'");
            eLog("latitude", "'" + strLatitude + "'");
            eLog("longitude", "'" + strLongitude + "'");
            eLog("other_remark", "'" + strOtherRemark + "'");

            strAuthToken = "bearer " + mSM.getAccessToken();


            MultipartBody.Builder mBuilder = new MultipartBody.Builder();
            mBuilder.setType(MultipartBody.FORM);
            // The surveyor id is sent twice, as surveyor_id and as created_by.
            mBuilder.addFormDataPart("surveyor_id", mSM.getSurveyorsId());
            mBuilder.addFormDataPart("beneficiary_id", mBeneficiaryDetails.getId());
            mBuilder.addFormDataPart("phase", "" + strPhaseName);
            mBuilder.addFormDataPart("mode_of_construction", "" + strModeOfConstruction);
            mBuilder.addFormDataPart("construction_type", "" + strConstructionType);
            mBuilder.addFormDataPart("construction_stage", strConstructionStage);
            mBuilder.addFormDataPart("contact_no", AppConfig.isEmpty(strContactNo) ? "Not Available" : strContactNo);
            mBuilder.addFormDataPart("geo_tag", strGeoTagItem);
            mBuilder.addFormDataPart("installment_status", strInstallmentStatus);
            mBuilder.addFormDataPart("date_of_visit", strUploadDate);
            mBuilder.addFormDataPart("date_of_next_visit", strNextVisitDate);
            mBuilder.addFormDataPart("remark", selectedRemarkIdFromActivity);
            mBuilder.addFormDataPart("created_by", mSM.getSurveyorsId());
            mBuilder.addFormDataPart("latitude", strLatitude);
            mBuilder.addFormDataPart("longitude", strLongitude);

            //add other remark
            if (isRemarkOtherSelected()) {
                mBuilder.addFormDataPart("other_remark", strOtherRemark);
            }

            MediaType mediaTypeImage = MediaType.parse("image/*");
            // The file body is read from disk when the request is written, so the compressed file
            // must still exist at that point.
            RequestBody mbodyFileImage = RequestBody.create(mediaTypeImage, fSurveyImageFile);

            mBuilder.addFormDataPart("img_survey_01", fSurveyImageFile.getName(), mbodyFileImage);

            // A certificate photo taken while another tag was chosen stays on the device but is
            // not sent.
            if (fCompleteCertificateImageFile != null && isGeoTagStatusCompleted()) {
                final RequestBody mBodyFileImage2 = RequestBody.create(mediaTypeImage, fCompleteCertificateImageFile);
                mBuilder.addFormDataPart("img_survey_02", fCompleteCertificateImageFile.getName(), mBodyFileImage2);
            }


            MultipartBody mMultipartBody = mBuilder.build();


            eLog("I am inside retrofit  call for submit survey");

            showProgress(true);

            mPmayApplication.getApiInterface().submitAddSurveyFormWithImage(strAuthToken, mMultipartBody).enqueue(new Callback<SubmitSurveyRsp>() {
                @Override
                public void onResponse(Call<SubmitSurveyRsp> call, Response<SubmitSurveyRsp> response) {
                    try {
                        showProgress(false);
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.code() != 200) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == 4001) {
                            checkUnauthorizedAccess();
                            return;
                        }

                        responseMessage = response.body().getMessage();

                        if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {

                            if (response.body().getBody() != null) {
                                showProgress(false);

                                showAlertDialog(R.string.attention, R.string.thank_you_survey_added_successfully, R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(SurveyFormActivityStateId2.this, AadharSearchActivity.class));
                                        finishAffinity();
                                    }
                                }, 0, null);

                            } else {
                                showMsg(responseMessage);
                            }
                        } else {
                            showMsg(responseMessage);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }

                @Override
                public void onFailure(Call<SubmitSurveyRsp> call, Throwable t) {
                    try {
                        showProgress(false);

                        if (!isConnectedAndIfNotThanShowAlert(mActivity)) {
                            return;
                        }
                        // A timeout shows an extra message first. Then responseMessage is shown,
                        // which holds the message from whichever earlier response last set it and
                        // may be empty.
                        if (t instanceof SocketTimeoutException) {
                            showMsg("Bad Internet Connection, we are retrying to submitting again");
                        }

                        showMsg(""+responseMessage);


                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            showMsg(R.string.sorrySomethingWentWrong);
        }
    }

    /**
     * Shows a fixed, non-cancelable dialog whose OK button only closes it.
     */
    public void dialogMsgWithOkButton() {

        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Your Alert")
                .setMessage("Your Message")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

    }
    /**
     * Overrides the parent's location hook and stores the coordinates as text; for example, a
     * latitude of 12.5 becomes "12.5". A null location keeps the earlier values.
     */
    @Override
    public void updateLocationUI() {
        try {
            eLog("I am in display loaction for Circle Activity");
            if (mCurrentLocation != null) {

                strLatitude = mCurrentLocation.getLatitude() + "";
                strLongitude = mCurrentLocation.getLongitude() + "";
                eLog(strLatitude);
                eLog(strLongitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    /**
     * The logout item asks for confirmation before calling retrofitCallToLogoutSession, and other
     * items go to the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_logout) {

            showAlertDialog(0, R.string.are_you_sure_you_want_to_logout, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    retrofitCallToLogoutSession();
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the session on the server. Local logout happens only when the success code comes with
     * the message Logged Out successfully, compared ignoring case: the session is cleared through
     * mSM, sign-in opens and finishAffinity closes the screens. Any other success message shows a
     * generic error.
     */
    private void retrofitCallToLogoutSession() {
        try {
            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();

            mPmayApplication.getApiInterface().setLogout(strAuthToken).enqueue(new Callback<LogoutRsp>() {
                @Override
                public void onResponse(Call<LogoutRsp> call, Response<LogoutRsp> response) {
                    try {
                        showProgress(false);
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.code() != 200) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == 4001) {
                            checkUnauthorizedAccess();
                            return;
                        }

                        responseMessage = response.body().getMessage();

                        if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {

                            if (responseMessage.equalsIgnoreCase("Logged Out successfully")) {


                                mSM.setLogoutSession();

                                startActivity(new Intent(SurveyFormActivityStateId2.this, SignInActivity.class));
                                finishAffinity();
                            } else {
                                showMsg(R.string.sorrySomethingWentWrong);
                            }

                        } else {
                            showMsg(responseMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }

                @Override
                public void onFailure(Call<LogoutRsp> call, Throwable t) {
                    try {
                        showProgress(false);
                        if (!isConnectedAndIfNotThanShowAlert(mActivity)) {
                            return;
                        }
                        showMsg(getString(R.string.sorrySomethingWentWrong));


                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-encodes a captured photo in place as JPEG at quality 24 to shrink the upload. The full
     * image is decoded as ARGB_8888 at four bytes per pixel, so a 4000 by 3000 photo needs
     * 48,000,000 bytes in memory. An exception after the File object is built returns a File for
     * the same path, and a failure before that returns null.
     */
    @NonNull
    private File getCompressedFile(String imagePath) {
        try {

            //create a file to write bitmap data
            File f = new File(imagePath);
            f.mkdir();

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                //write the bytes in file
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

                Log.e("imagePath", f.getAbsolutePath());

                // The bitmap is already fully decoded in memory before this stream opens. That
                // order matters because opening the stream truncates the same file it was read
                // from. The captured picture is overwritten in place, so no full-quality copy
                // remains. A picture that can't be decoded is returned untouched.
                if (bitmap == null) {
                    return f;
                }
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 24, fos);//JPEG quality 24 (0 = maximum compression, 100 = no compression)
                    fos.flush();
                }

                return f;
            } catch (Exception e) {
                e.printStackTrace();
                return new File(imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Handles the two camera results. Each takes the file path from the returned URI, compresses
     * the photo, updates its buttons and requests the server time again, so strUploadDate follows
     * the latest capture. A cancelled capture leaves earlier files and buttons as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Request codes match the camera launches: one for the survey picture, one for the
            // completion certificate.
            switch (requestCode) {
                case AppConfig.RQ_CAMERA_FOR_SELFIE:
                    if (resultCode == RESULT_OK) {
                        try {
                            fSurveyImageFile = getCompressedFile(data.getData().getPath());

                            btnViewImage.setVisibility(View.VISIBLE);
                            btnCapture.setText(R.string.re_capture);
                            btnCapture.setBackgroundResource(R.drawable.btn_negative_ripple);
                            // If compression returned null, this flag is still set, but the photo
                            // check in isAllFieldValid also tests the file for null and fails.
                            isSurveyImageCaptured = true;

                            //Fetch the capture time from the server
                            retrofitCallGetCurrentDateTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case AppConfig.RQ_CAMERA_FOR_COMPLETION_CERTIFICATE:
                    if (resultCode == RESULT_OK) {
                        try {
                            // Repeats those steps for the certificate. The capture button is
                            // relabelled remove, which switches startCompleteCertificationCamera
                            // to its discard branch.
                            fCompleteCertificateImageFile = getCompressedFile(data.getData().getPath());

                            btnCompleteCertificateViewImage.setVisibility(View.VISIBLE);
                            btnCompleteCertificateCapture.setText(R.string.remove);
                            btnCompleteCertificateCapture.setBackgroundResource(R.drawable.btn_negative_ripple);
                            isCompleteCertificateImageCaptured = true;

                            //Fetch the capture time from the server
                            this.retrofitCallGetCurrentDateTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Puts the remarks into the spinner through RemarkAdapter and only then attaches the selection
     * listener.
     */
    private void goToViewRemarkDetails(ArrayList<RemarkDetail> remarks) {

        RemarkAdapter mRemarkAdapter = new RemarkAdapter(this,0,remarks);
        remark_spinner.setAdapter(mRemarkAdapter);
        // Setting the adapter makes the spinner report its first item to onRemarkSelectedListener
        // after layout, so a remark is selected by default.
        remark_spinner.setOnItemSelectedListener(onRemarkSelectedListener);

    }


    /**
     * YES reveals and enables the fifth installment button, and NO leaves it hidden, so choosing
     * 4th Installment again asks again. Apart from that, both buttons only write a debug log.
     */
    private void showFifthInstallmentDialogue() {
        new AlertDialog.Builder(this)
                .setTitle("More Installment ?")
                .setMessage("Do you want Fifth installment required??")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rbFifthInstallment.setVisibility(View.VISIBLE);
                        rbFifthInstallment.setEnabled(true);
                        Log.d("MainActivity", "Sending atomic bombs to Jupiter");

                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("MainActivity", "Aborting mission...");
                    }
                })
                .show();
    }

    /**
     * Requests the remark list. On success the list replaces alRemarkDetails and fills the remark
     * spinner. It is called from onCreate, so the spinner stays empty until this reply arrives.
     */
    private void retrofitCallRemarkDetails() {
        try {
            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();

            mPmayApplication.getApiInterface().getremarkdetaillist(strAuthToken).enqueue(new Callback<remarklistResp>() {
                @Override
                public void onResponse(Call<remarklistResp> call, Response<remarklistResp> response) {
                    try {
                        showProgress(false);

                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.code() != 200) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }

                        if (response.body().getResponseCode() == 4001) {
                            checkUnauthorizedAccess();
                            return;
                        }

                        responseMessage = response.body().getMessage();


                        if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {

                            if (response.body().getBody() != null) {
                                showProgress(false);
                                alRemarkDetails = response.body().getBody().getRemarkDetails();
                                goToViewRemarkDetails(alRemarkDetails);

                            } else {
                                showMsg(responseMessage);
                            }
                        } else {

                            showMsg(responseMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }

                @Override
                public void onFailure(Call<remarklistResp> call, Throwable t) {
                    try {
                        showProgress(false);
                        if (!isConnectedAndIfNotThanShowAlert(mActivity)) {
                            return;
                        }
                        showMsg(R.string.sorrySomethingWentWrong);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the section, measures its natural height and animates its layout height from 0 to that
     * value, which leaves a fixed pixel height afterward.
     */
    private void expand(final View v) {
        v.setVisibility(View.VISIBLE);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);

        slideAnimator(0, v.getMeasuredHeight(), v).start();
    }

    /**
     * Builds, but does not start, an animator that sets the view's layout height on each frame.
     * The duration is ValueAnimator's default of 300 ms.
     */
    private ValueAnimator slideAnimator(int start, int end, final View v) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    private void collapse(final View v) {
        // Starts from the current drawn height, so collapsing a section that has not been laid out
        // yet animates from 0.
        ValueAnimator mAnimator = slideAnimator(v.getHeight(), 0, v);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.start();
    }

    /**
     * Toggles the section whose header was tapped, based on its visibility: GONE expands it and
     * anything else collapses it. Headers locked by lastVisitSurveyMethod no longer call this.
     */
    @Override
    public void onClick(View v) {

        if (v == mLinearLayoutHeader) {
            if (mLinearLayout.getVisibility() == View.GONE) {
                expand(mLinearLayout);
            } else {
                collapse(mLinearLayout);
            }
        } else if (v == vgInstallmentTypeHeader) {

            if (vgInstallment.getVisibility() == View.GONE) {
                expand(vgInstallment);
            } else {
                collapse(vgInstallment);
            }
        } else if (v == vgContractionTypeHeader) {

            if (vgContractionType.getVisibility() == View.GONE) {
                expand(vgContractionType);
            } else {
                collapse(vgContractionType);
            }
        } else if (v == vgModeOfConstructionHeader) {

            if (vgModeOfConstruction.getVisibility() == View.GONE) {
                expand(vgModeOfConstruction);
            } else {
                collapse(vgModeOfConstruction);
            }
        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * A second back press within 2000 ms of the first leaves the screen, while the first one only
     * shows a hint snackbar.
     */
    @Override
    public void onBackPressed() {
        try {

            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                finish();
                return;
            }
            doubleBackToExitPressedOnce = true;
            Snackbar.make(findViewById(R.id.cLyt), R.string.please_click_back_again, Snackbar.LENGTH_SHORT).show();

            // The Handler is created on the main thread, so the flag reset runs there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }


}
