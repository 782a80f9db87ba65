/*
 * Runs a survey form for one beneficiary: it shows the beneficiary's details, limits the
 * construction-stage, installment and geo-tag choices to those at or after the last recorded
 * visit, and posts the answers with a compressed photo and the device location as one multipart
 * request. onCreate reads the beneficiary and visit list from the launching Intent, binds views,
 * requests the remark list, fills the read-only fields, wires the date picker and the two
 * collapsible panels, then restores the previous visit's choices. Capturing a photo triggers a
 * server-time request, and its result becomes the visit date. Location strings arrive through the
 * overridden updateLocationUI. Submission runs only when isAllFieldValid passes, and a success
 * clears the task and opens AadharSearchActivity; the options menu offers logout.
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
 * Form screen built on GeoLocationActivity, whose mCurrentLocation is read in the overridden
 * updateLocationUI. It is also the click listener for the two panel headers registered in
 * initializeView. Most form state lives in String fields that are filled by views, callbacks and
 * network responses, then read together at submit time.
 */
public class SurveyFormActivityStateId1 extends GeoLocationActivity implements View.OnClickListener
{
    /**
     * Read-only summary fields; populateDataToEditFields writes into them, prefixing most values
     * with " : " so they read as label and value.
     */
    @BindView(R.id.etBeneficiaryName)
    TextView etBeneficiaryName;
    @BindView(R.id.etAadharNo)
    TextView etAadhaarNo;
    @BindView(R.id.etWardNo)
    TextView etWardNo;
    @BindView(R.id.etFatherHusband)
    TextView etFatherHusband;
    /**
     * Hidden in populateDataToEditFields; the beneficiary's phase is shown as text in
     * tvPhasesValue instead of being chosen here.
     */
    @BindView(R.id.spinnerPhases)
    Spinner spinnerPhases;
    /**
     * Options come from R.array.geo_tag; entries before the tag of the last visit are disabled by
     * the adapter built in populateDataToEditFields.
     */
    @BindView(R.id.spinnerGeoTag)
    Spinner spinnerGeoTag;
    @BindView(R.id.tvPhase)
    TextView tvPhase;
    @BindView(R.id.etSurveyorName)
    TextView etSurveyorName;
    /**
     * Hidden together with tvBeneficiaryPhaseValue by lastVisitSurveyMethod, although
     * tvBeneficiaryPhaseValue still receives the phase text.
     */
    @BindView(R.id.tvBeneficiaryPhase)
    TextView tvBeneficiaryPhase;


    /**
     * Optional; isAllFieldValid checks the number only when it is non-empty, and the request sends
     * "Not Available" when it is empty.
     */
    @BindView(R.id.etContactNo)
    EditText etContactNo;
    /**
     * Not typed into: initializeView sets its input type to none, and a click or focus opens a
     * DatePickerDialog from getCalendarDate.
     */
    @BindView(R.id.etNextVisitDate)
    TextView etNextVisitDate;

    // uplodimage code
    @BindView(R.id.tvUploadPicture)
    TextView tvUploadPicture;
    /**
     * After the first successful capture its label changes to re-capture and its background to the
     * negative ripple.
     */
    @BindView(R.id.btnCapture)
    Button btnCapture;
    /**
     * Made visible only after a successful capture, so fSurveyImageFile is set by the time it can
     * be tapped.
     */
    @BindView(R.id.btnViewImage)
    Button btnViewImage;

    @BindView(R.id.btnSubmitSurveyForm)
    Button btnSubmitSurveyForm;

    /**
     * Tapping this header toggles mLinearLayout through onClick.
     */
    @BindView(R.id.mLinearLayoutHeader)
    LinearLayout mLinearLayoutHeader;
    /**
     * Construction-stage panel; the first pre-draw in adjustExpand_CollapseUI hides it, so it
     * starts collapsed.
     */
    @BindView(R.id.expandable)
    LinearLayout mLinearLayout;

    /**
     * The six stage buttons' texts are compared, exactly and case-sensitively, with the previous
     * visit's stage in freezePrevConstructionState.
     */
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
    @BindView(R.id.rgConstructionStage)
    RadioGroup rgConstructionStage;

    /**
     * Tapping this header toggles vgInstallment through onClick.
     */
    @BindView(R.id.installment_LinearLayoutHeader)
    LinearLayout vgInstallmentTypeHeader;
    /**
     * Installment panel; like the stage panel, it is hidden on its first pre-draw.
     */
    @BindView(R.id.installment_expandable)
    LinearLayout vgInstallment;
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
    /**
     * Shown only when the previous status was the fourth or fifth installment, or when the user
     * answers YES in showFifthInstallmentDialogue.
     */
    @BindView(R.id.rbFifthInstallment)
    RadioButton rbFifthInstallment;
    /**
     * Filled from the server remark list by goToViewRemarkDetails.
     */
    @BindView(R.id.remark_spinner)
    Spinner remark_spinner;
    /**
     * Its text is sent as other_remark only when the selected remark's name is "Others".
     */
    @BindView(R.id.ed_enterremark)
    EditText etEnterRemark;
    @BindView(R.id.rgInstallmentStatus)
    RadioGroup rgInstallmentStatus;
    /**
     * Summary labels that show " : " plus the checked button's text next to each collapsed panel
     * header.
     */
    @BindView(R.id.tvconstructionstage_selectedvalue)
    TextView tvConstructionStageSelectedValue;
    @BindView(R.id.tvBeneficiaryPhaseValue)
    TextView tvBeneficiaryPhaseValue;
    @BindView(R.id.installmnt_selectedvalue)
    TextView tvInstallmentSelectedValue;
    @BindView(R.id.tvPhasesValue)
    TextView tvPhasesValue;
    /**
     * Wraps etEnterRemark; hidden at start and shown by onRemarkSelectedListener only for the
     * "Others" remark.
     */
    @BindView(R.id.tilEnterOtherRemark)
    TextInputLayout tilEnterOtherRemark;


    /**
     * Holds the animator most recently built on a panel's first pre-draw; collapse works with its
     * own local animator of the same name.
     */
    ValueAnimator mAnimator;
    /**
     * Starts at the current time; the date picker writes the chosen day back here, so reopening
     * the picker starts on the last pick.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * Same pattern as the picker label, so strNextVisitDate and the field text match, for example
     * 05/03/2024-style day/month/year digits.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * Read from the "isPreviousVisited" extra, defaulting to false when absent.
     */
    private boolean isPreviousVisited=false;
    private String strContactNo="";
    private String strNextVisitDate ="";
    private String strAuthToken ="";
    private String responseMessage ="";
    /**
     * Set by the geo-tag spinner's listener; empty until the spinner reports a selection, which
     * isAllFieldValid rejects.
     */
    private String strGeoTagItem="";
    /**
     * Sent as beneficiary_phase; holds the same getPhase value as strBeneficiaryPhaseName.
     */
    private String strPhaseId="";

    /**
     * Unparcelled from the launch Intent; it supplies name, Aadhaar number, father's name, ward,
     * phase and the beneficiary_id field.
     */
    private BeneficiaryDetail mBeneficiaryDetails;
    /**
     * Created in initObjects; the submit path builds a multipart body directly instead of filling
     * this object.
     */
    private SubmitSurveyReq mSubmitSurveyReq;
    private List<Phase> listPhases;
    /**
     * Server time in display form (date, weekday, 12-hour time and AM/PM), also stored in the
     * session and passed to ViewImageActivity.
     */
    private  String strCurrentDate="";
    private  String strSurveyorsName="";
    /**
     * Latitude and longitude as text from updateLocationUI; both stay empty until the first
     * location arrives, which blocks submission.
     */
    private  String strLatitude="";
    private  String strLongitude="";
    private String strConstructionStage="";
    private String strInstallmentStatus="";
    private String strRemarks="";
    /**
     * Set only in onActivityResult after a successful camera result; isAllFieldValid requires it
     * together with a non-null fSurveyImageFile.
     */
    private boolean isSurveyImageCaptured = false;

    /**
     * Sets up the screen in a fixed order: extras before anything that reads lastVisitedSurvey,
     * listeners before the previous construction stage is checked so its label fills, and the
     * previous-stage copy before the stage is restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception here is only printed, so a failing step skips every step after it and
        // leaves the screen partly set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_survey_form_state_1);
            ButterKnife.bind(this);
            getCustomToolbar(getString(R.string.survey_form), false);
            // Must come first: it sets mBeneficiaryDetails and lastVisitedSurvey, which
            // populateDataToEditFields and the two freeze methods read.
            getBeneficiaryDetailsFromExtras();
            initObjects();
            initializeView();
            // Asynchronous; the remark spinner gets its adapter only when the response arrives, so
            // until then no remark id is set and validation fails.
            retrofitCallRemarkDetails();
            populateDataToEditFields();
            getCalendarDate();
            adjustExpand_CollapseUI();
            // Attaching the construction listener here means the setChecked call in
            // freezePrevConstructionState updates the stage label and collapses the panel.
            addListeners();

            // Copies the last visit's construction stage into strConstructionStagePrev, which
            // freezePrevConstructionState reads next, so this order must be kept.
            lastVisitSurveyMethod();
            freezePrevConstructionState();
            // Detaches the installment listener while restoring, then reattaches it, so restoring
            // does not open the fifth-installment dialog.
            freezePrevInstallmentStatus();


        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The final element of the visit list from the Intent; stays null when the list is missing or
     * empty, and then every restriction based on a previous visit is skipped.
     */
    Survey lastVisitedSurvey;
    /**
     * strUploadDate is filled only by a successful server-time response; strBeneficiaryPhaseName
     * is sent as the phase field.
     */
    private String strUploadDate="",strBeneficiaryPhaseName="";
    /**
     * Leaves strConstructionStagePrev null when there is no previous visit, so
     * freezePrevConstructionState then does nothing.
     */
    private void lastVisitSurveyMethod () {

        if (lastVisitedSurvey != null) {
            strConstructionStagePrev=lastVisitedSurvey.getConstructionStage();
        }

        tvBeneficiaryPhase.setVisibility(View.GONE);
        tvBeneficiaryPhaseValue.setVisibility(View.GONE);

    }


    /**
     * Sets the initial view state that onCreate's later steps rely on: the other-remark input
     * hidden and the two headers routed to onClick.
     */
    private void initializeView() {

        tilEnterOtherRemark.setVisibility(View.GONE);
        // With no input type the soft keyboard cannot type into the field, so a date can enter it
        // only through the picker.
        etNextVisitDate.setInputType(InputType.TYPE_NULL);
        mLinearLayoutHeader.setOnClickListener(this);
        vgInstallmentTypeHeader.setOnClickListener(this);

    }

    /**
     * Registers one-shot pre-draw listeners on both panels so each is hidden before its first
     * frame and its natural height is measured.
     */
    private void adjustExpand_CollapseUI() {
        ViewTreeObserver vto = mLinearLayout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run once; left attached, it would hide
                // the panel again before every draw, and expand would have no visible effect.
                mLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mLinearLayout.setVisibility(View.GONE);

                // UNSPECIFIED specs measure the content at its natural size, ignoring the parent's
                // limits, which gives the full height an expand animation would reach.
                final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mLinearLayout.measure(widthSpec, heightSpec);

                mAnimator = slideAnimator(0, mLinearLayout.getMeasuredHeight(), mLinearLayout);
                return true;
            }
        });


        // Same one-shot hide-and-measure step for the installment panel; its animator replaces the
        // one stored for the stage panel.
        ViewTreeObserver vto1 = vgInstallment.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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


    }

    /**
     * The previous visit's construction stage text, or null without a previous visit.
     */
    private String strConstructionStagePrev;
    /**
     * Locks the stage radio buttons so only the previous stage and later ones stay selectable, and
     * checks the previous stage. For a previous stage equal to the plinth button's text, Not
     * Started and Foundation are disabled, Plinth is checked, and Lintel, Roof and Completed stay
     * enabled.
     */
    private void freezePrevConstructionState() {

        try {


            // Accepts only a non-empty value that is not the literal text "null" and not just
            // whitespace; otherwise the buttons keep their layout state.
            if (AppConfig.isNotEmpty(strConstructionStagePrev)&&!strConstructionStagePrev.equalsIgnoreCase("null")&&strConstructionStagePrev.trim().length()>0) {

                            // Everything is disabled first and the matching branch re-enables; a
                            // value that matches no button text leaves all six disabled and none
                            // checked.
                            rbNotStarted.setEnabled(false);
                            rbFoundation.setEnabled(false);
                            rbPlinth.setEnabled(false);
                            rbLintel.setEnabled(false);
                            rbRoof.setEnabled(false);
                            rbCompleted.setEnabled(false);

                        if (strConstructionStagePrev.equals(rbNotStarted.getText().toString())) {

                            // setChecked fires the listener attached in addListeners, which writes
                            // the stage label and collapses mLinearLayout.
                            rbNotStarted.setChecked(true);
                            rbNotStarted.setEnabled(true);
                            rbFoundation.setEnabled(true);
                            rbPlinth.setEnabled(true);
                            rbLintel.setEnabled(true);
                            rbRoof.setEnabled(true);
                            rbCompleted.setEnabled(true);


                        } else if (strConstructionStagePrev.equals(rbFoundation.getText().toString())) {

                            //foundation

                            rbFoundation.setChecked(true);
                            // A previous Foundation stage locks out only Not Started.
                            rbNotStarted.setEnabled(false);
                            rbFoundation.setEnabled(true);
                            rbPlinth.setEnabled(true);
                            rbLintel.setEnabled(true);
                            rbRoof.setEnabled(true);
                            rbCompleted.setEnabled(true);


                        } else if (strConstructionStagePrev.equals(rbPlinth.getText().toString())) {

                            //plinth
                            rbPlinth.setChecked(true);

                            rbNotStarted.setEnabled(false);
                            rbFoundation.setEnabled(false);
                            rbPlinth.setEnabled(true);
                            rbLintel.setEnabled(true);
                            rbRoof.setEnabled(true);
                            rbCompleted.setEnabled(true);


                        } else if (strConstructionStagePrev.equals(rbLintel.getText().toString())) {

                            //lintels
                            rbLintel.setChecked(true);
                            // A previous Lintel stage leaves only Lintel, Roof and Completed
                            // selectable.
                            rbNotStarted.setEnabled(false);
                            rbFoundation.setEnabled(false);
                            rbPlinth.setEnabled(false);
                            rbLintel.setEnabled(true);
                            rbRoof.setEnabled(true);
                            rbCompleted.setEnabled(true);

                        } else if (strConstructionStagePrev.equals(rbRoof.getText().toString())) {
                            // roof
                            rbRoof.setChecked(true);
                            rbNotStarted.setEnabled(false);
                            rbFoundation.setEnabled(false);
                            rbPlinth.setEnabled(false);
                            rbLintel.setEnabled(false);
                            rbRoof.setEnabled(true);
                            rbCompleted.setEnabled(true);


                        } else if (strConstructionStagePrev.equals(rbCompleted.getText().toString())) {
                            // completed
                            rbCompleted.setChecked(true);
                            // A completed house can only stay Completed; every earlier stage is
                            // disabled.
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


    /**
     * Locks the installment buttons the same way as the stages: earlier statuses disabled, the
     * previous one checked. Only a previous fourth or fifth installment reveals the fifth button.
     */
    private void freezePrevInstallmentStatus() {

        try {


            if (lastVisitedSurvey != null) {

                String strInstallmentType=lastVisitedSurvey.getInstallmentStatus();

                // Detaching the listener stops setChecked below from running the label update, the
                // fifth-installment prompt and the panel collapse while the old state is being
                // restored.
                rgInstallmentStatus.setOnCheckedChangeListener(null);
                // Same guard as for the stage: non-empty, not the text "null", not only
                // whitespace.
                if (AppConfig.isNotEmpty(strInstallmentType)&&!strInstallmentType.equalsIgnoreCase("null")&&strInstallmentType.trim().length()>0) {


                    // All six are disabled first; a status matching no button text leaves them all
                    // disabled.
                    rbNotReleased.setEnabled(false);
                    rbFirstInstallment.setEnabled(false);
                    rbSecondInstallment.setEnabled(false);
                    rbThirdInstallment.setEnabled(false);
                    rbFourthInstallment.setEnabled(false);
                    rbFifthInstallment.setEnabled(false);

                    // For Not Released through the third installment the fifth button is left
                    // disabled, since only the fourth and fifth branches enable it.
                    if (strInstallmentType.equals(rbNotReleased.getText().toString())) {

                        rbNotReleased.setChecked(true);
                        rbNotReleased.setEnabled(true);
                        rbFirstInstallment.setEnabled(true);
                        rbSecondInstallment.setEnabled(true);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);

                    } else if (strInstallmentType.equals(rbFirstInstallment.getText().toString())) {

                        rbFirstInstallment.setChecked(true);
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(true);
                        rbSecondInstallment.setEnabled(true);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);

                    } else if (strInstallmentType.equals(rbSecondInstallment.getText().toString())) {

                        rbSecondInstallment.setChecked(true);

                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(true);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);

                    } else if (strInstallmentType.equals(rbThirdInstallment.getText().toString())) {

                        rbThirdInstallment.setChecked(true);
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(false);
                        rbThirdInstallment.setEnabled(true);
                        rbFourthInstallment.setEnabled(true);


                    } else if (strInstallmentType.equals(rbFourthInstallment.getText().toString())) {

                        // A previous fourth installment shows and enables the fifth button, so the
                        // listener's fifth-installment prompt, which needs it hidden, never
                        // appears.
                        rbFifthInstallment.setVisibility(View.VISIBLE);
                        rbFourthInstallment.setChecked(true);
                        rbNotReleased.setEnabled(false);
                        rbFirstInstallment.setEnabled(false);
                        rbSecondInstallment.setEnabled(false);
                        rbThirdInstallment.setEnabled(false);
                        rbFourthInstallment.setEnabled(true);
                        rbFifthInstallment.setEnabled(true);

                    } else if (strInstallmentType.equals(rbFifthInstallment.getText().toString())) {
                        // A previous fifth installment disables every button, fifth included, so
                        // the status cannot be changed on this visit.
                        rbFifthInstallment.setVisibility(View.VISIBLE);
                        rbFifthInstallment.setChecked(true);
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
        }finally {

            // Runs even with no previous visit, so the summary label follows whichever button is
            // checked. The listener comes first: the label throws when no button is checked.
            rgInstallmentStatus.setOnCheckedChangeListener(getInstallmentOnCheckChangeListener());

            // Without the listener attached during restoring, this line is what puts the restored
            // status into the label.
            tvInstallmentSelectedValue.setText(" : " + getSelectedInstallmentStatus());

        }

    }


    /**
     * Asks the server for the current time and turns it into the display string and the dd/MM/yyyy
     * upload date. It runs after each photo capture and again when validation finds no upload
     * date.
     */
    private void retrofitCallGetCurrentDateTime ()
    {
           try
           {
                showProgress(true);

                // The header value is "bearer " followed by the stored access token; each request
                // in this screen rebuilds it the same way.
                strAuthToken = "bearer " + mSM.getAccessToken();
                mPmayApplication.getApiInterface()
                        .getCurrentDateTime(strAuthToken)
                        .enqueue(new Callback<CurrentDateTimeRsp>()
                        {
                            @Override
                            public void onResponse(Call<CurrentDateTimeRsp> call, Response<CurrentDateTimeRsp> response)
                            {

                                try
                                {
                                    showProgress(false);


                                            // Checks run in order: no response, an HTTP status
                                            // other than 200, no body, no response code; each ends
                                            // with the generic error message.
                                            if(response == null)
                                            {
                                                showMsg(R.string.sorrySomethingWentWrong);
                                                return;
                                            }
                                            if(response.code() != 200)
                                            {
                                                showMsg(R.string.sorrySomethingWentWrong);
                                                return;
                                            }
                                            if(response.body() == null)
                                            {
                                                showMsg(R.string.sorrySomethingWentWrong);
                                                return;
                                            }
                                            if(response.body().getResponseCode()  == null)
                                            {
                                                showMsg(R.string.sorrySomethingWentWrong);
                                                return;
                                            }
                                            // Response code 4001 is handed to
                                            // checkUnauthorizedAccess, and no field is changed.
                                            if(response.body().getResponseCode()  == 4001)
                                            {
                                                checkUnauthorizedAccess();
                                                return;
                                            }
                                            // Here the message is the HTTP status text from
                                            // Retrofit's Response, while the other calls in this
                                            // screen read the message from the response body.
                                            responseMessage  = response.message();
                                            if(response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE)
                                            {
                                                // The body's text is expected in the yyyy-MM-dd
                                                // HH:mm:ss pattern that the parser below uses.
                                                strCurrentDate =response.body().getBody().toString();

                                                try
                                                {
                                                    // These formatters take the device's default locale,
                                                    // so the weekday name and AM/PM marker in the
                                                    // display string follow the device language.
                                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );

                                                    Date myDate = input.parse( strCurrentDate);

                                                    SimpleDateFormat formatToShow = new SimpleDateFormat("dd/MM/yyyy (EEE) hh:mm:ss (a) " );
                                                    SimpleDateFormat formatToUpload = new SimpleDateFormat("dd/MM/yyyy " );
                                                    strCurrentDate = formatToShow.format(myDate);
                                                    strUploadDate = formatToUpload.format(myDate);

                                                }
                                                catch (Exception e)
                                                {
                                                    // On a parse failure strCurrentDate keeps the raw
                                                    // server text and strUploadDate keeps its earlier
                                                    // value, empty on the first try, so validation keeps
                                                    // asking to wait.
                                                    e.printStackTrace();
                                                }

                                                eLog(strCurrentDate);

                                                // The display string is kept in the session store as
                                                // well as in strCurrentDate.
                                                mSM.setCurrentDate(strCurrentDate);

                                            }
                                            else
                                            {
                                                showMsg(responseMessage);

                                            }


                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    showMsg(R.string.sorrySomethingWentWrong);
                                }

                            }

                            @Override
                            public void onFailure(Call<CurrentDateTimeRsp> call, Throwable t) {
                                try
                                {
                                    showProgress(false);
                                    // When there is no connection the helper shows its own alert
                                    // and nothing else is shown; otherwise the generic error
                                    // appears.
                                    if(!isConnectedAndIfNotThanShowAlert(mActivity))
                                    {
                                        return;
                                    }

                                    showMsg(getString(R.string.sorrySomethingWentWrong));
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    showMsg(R.string.sorrySomethingWentWrong);
                                }
                            }


                        });
            }
            catch (Exception e)
            {
                e.printStackTrace();

            }
    }


    /**
     * Attaches both group listeners; freezePrevInstallmentStatus later replaces the installment
     * one after restoring.
     */
    private void addListeners()
    {
        rgConstructionStage.setOnCheckedChangeListener(getConstructionStageOnCheckedChangeListener());
        rgInstallmentStatus.setOnCheckedChangeListener(getInstallmentOnCheckChangeListener());

    }

    /**
     * After each stage choice, writes " : " plus the checked text into the summary label and
     * collapses the panel.
     */
    @NonNull
    private RadioGroup.OnCheckedChangeListener getConstructionStageOnCheckedChangeListener()
    {
        return new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                tvConstructionStageSelectedValue.setText(" : " + getSelectedConstructionStateName());
                collapse(mLinearLayout);

                }
            };
    }

    /**
     * After each installment choice, updates the summary label, may offer the fifth installment,
     * then collapses the panel.
     */
    @NonNull
    private RadioGroup.OnCheckedChangeListener getInstallmentOnCheckChangeListener()
    {
        return new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                tvInstallmentSelectedValue.setText(" : " + getSelectedInstallmentStatus());
                // The literal must equal the fourth button's text; the prompt appears only while
                // the fifth button is hidden, so after YES it is never offered again, while after
                // NO it returns the next time the fourth is chosen.
                if ((getSelectedInstallmentStatus().equals("4th Installment")) && rbFifthInstallment.getVisibility() == View.GONE) {

                    showFifthInstallmentDialogue();
                }

                collapse(vgInstallment);

                }
            };
    }



    /**
     * Runs the parent's setup first, then creates this screen's list and request object.
     */
    @Override
    public void initObjects()
    {
        super.initObjects();

        aLForPhaseName = new ArrayList<>();
        mSubmitSurveyReq = new SubmitSurveyReq();
    }

    /**
     * Showing google speech input dialog
     * */
    public void promptSpeechInput()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        // Starting the intent throws ActivityNotFoundException when no speech recognizer is
        // installed, and a short toast is shown instead. The result code RQ_FORM_SPEECH_INPUT is
        // not handled in this class's onActivityResult, so the result only reaches super.
        try
        {
            startActivityForResult(intent, AppConfig.RQ_FORM_SPEECH_INPUT);
        }
        catch (ActivityNotFoundException a)
        {
            Toast.makeText(getApplicationContext(),getString(R.string.speech_not_supported),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The compressed photo file; null until a capture succeeds.
     */
    File fSurveyImageFile;
    /**
     * Opens ViewImageActivity with the photo's file Uri as text, the file itself and the display
     * timestamp from the server.
     */
    @OnClick(R.id.btnViewImage)
    public void viewSurveyImageClicked ()
    {
        startActivity(ViewImageActivity.newIntentions(mActivity, Uri.fromFile(fSurveyImageFile).toString(), fSurveyImageFile, strCurrentDate));
    }

    /**
     * Opens the still-shot camera. Its result returns to onActivityResult with request code
     * RQ_CAMERA_FOR_SELFIE.
     */
    @OnClick(R.id.btnCapture)
    public void startCamera ()
    {
        try
        {
            // Photos go into a folder named after the app under external storage; mkdirs does
            // nothing when the folder already exists.
            File baseDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));

            baseDir.mkdirs();
            // Still-shot mode with the back camera, no audio, retry allowed and no auto-submit, so
            // the user confirms with the Save label. The size limit (long) 1024*1024 is 1,048,576
            // bytes.
            MaterialCamera materialCamera =   new MaterialCamera(this)
                    .saveDir(baseDir)
                    .showPortraitWarning(false)
                    .primaryColorAttr(R.attr.colorPrimary)
                    .allowRetry(true)
                    .qualityProfile(5)
                    .maxAllowedFileSize((long)  1024*1024)
                    .audioDisabled(true)
                    .defaultToFrontFacing(false)
                    .videoPreferredAspect(16f / 9f)
                    .allowRetry(true)
                    .autoSubmit(false)
                    .stillShot()
                    .labelConfirm(R.string.save);
            // The captured photo comes back to onActivityResult under this request code.
            materialCamera.start(AppConfig.RQ_CAMERA_FOR_SELFIE);



        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure while building or starting the camera is shown as a snackbar and leaves
            // the earlier photo state unchanged.
            snack(R.string.error_when_loading_camera);
        }
    }


    /**
     * Wires the next-visit field so a click or a gain of focus opens a date picker whose chosen
     * day is written by updateLabel.
     */
    private void getCalendarDate()
    {
        final DatePickerDialog.OnDateSetListener
                date = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                try
                {
                    // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                    // as given; January arrives as 0.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Error e)
                {
                    Toast.makeText(getApplicationContext(),R.string.sorryCannotOpenYouAreRunningOutOfMemory,Toast.LENGTH_LONG).show();
                }
            }

        };

        // Returning false leaves the long press unconsumed, so other handling of it still runs.
        etNextVisitDate.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                return false;
            }
        });

        etNextVisitDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The dialog opens on the last chosen date, or on today before any choice.
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(SurveyFormActivityStateId1.this,date,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Subtracting 10000 ms, ten seconds, keeps today selectable while every
                    // earlier day is blocked.
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                    datePickerDialog.show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Error e)
                {
                    Toast.makeText(getApplicationContext(),R.string.sorryCannotOpenYouAreRunningOutOfMemory,Toast.LENGTH_LONG).show();
                }
            }
        });

        // Focus reaching the field, for example through keyboard navigation, opens the picker
        // through the same click handler.
        etNextVisitDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    try {
                        v.callOnClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Both formatters use dd/MM/yyyy in Locale.US, so the field and strNextVisitDate hold the same
     * text; isAllFieldValid reads the field again anyway.
     */
    private void updateLabel ()
    {
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy" , Locale.US);
            etNextVisitDate.setText(simpleDateFormat.format(myCalendar.getTime()));
            strNextVisitDate = mSimpleDateFormat.format(myCalendar.getTime());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private ArrayList<String> aLForPhaseName ;

    /**
     * Fills the summary texts and builds the geo-tag spinner so tags before the last visit's tag
     * are disabled and greyed. It shows the beneficiary's phase as text and hides the phase
     * spinner.
     */
    private void        populateDataToEditFields    ()
    {
        try
        {
            // The surveyor's name comes from the session; isAllFieldValid rejects an empty one.
            strSurveyorsName = mSM.getSurveyorsName();

            etSurveyorName.setText(" : "+strSurveyorsName);
            etBeneficiaryName.setText(" : "+mBeneficiaryDetails.getName());
            etAadhaarNo.setText(" : "+mBeneficiaryDetails.getAadharNo());
            etFatherHusband.setText(" : "+mBeneficiaryDetails.getFatherName());
            // The ward number is set without the " : " prefix used by the other summary fields.
            etWardNo.setText(mBeneficiaryDetails.getWardNo());

            String[] strArrayGeoTag;
            // Reset to 0 so that without a usable previous tag no entry is disabled.
            iPrevGeoTagIndex = 0;

            strArrayGeoTag = getResources().getStringArray(R.array.geo_tag);
            if (lastVisitedSurvey != null) {

                String geoTag = lastVisitedSurvey.getGeoTag();

                if (AppConfig.isNotEmpty(geoTag) && !geoTag.equalsIgnoreCase("null") && geoTag.trim().length() > 0) {

                    // Linear search for the first exact, case-sensitive match; no match leaves the
                    // index at 0.
                    for (int i = 0; i < strArrayGeoTag.length; i++) {

                        if (geoTag.equals(strArrayGeoTag[i])) {
                            iPrevGeoTagIndex = i;
                            break;
                        }

                    }
                }
            }

            // geo tags before the previously visited one cannot be selected again
            ArrayAdapter<String> adapterGeoTag = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, strArrayGeoTag)
            {
                // With a previous tag at index 2, positions 0 and 1 return false and cannot be
                // chosen, while 2 and later return true.
                @Override
                public boolean isEnabled(int position)
                {
                    return  position >= iPrevGeoTagIndex ;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent)
                {
                    View view = super.getDropDownView(position, convertView, parent);
                    try
                    {
                        TextView tv = (TextView) view;
                        // Text colour mirrors isEnabled: light grey below the previous index and
                        // black from it on.
                        if (position < iPrevGeoTagIndex) {
                            // Set the disable item text color
                            tv.setTextColor(Color.LTGRAY);
                        }
                        else
                        {
                            tv.setTextColor(Color.BLACK);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    return view;
                }
            };
            adapterGeoTag.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGeoTag.setAdapter(adapterGeoTag);
            // Preselects the previous tag, or the first entry when there is none.
            spinnerGeoTag.setSelection(iPrevGeoTagIndex);
            // Spinner reports its initial selection through this listener once laid out, which
            // fills strGeoTagItem without a tap.
            spinnerGeoTag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {

                        strGeoTagItem = parent.getItemAtPosition(position).toString();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // strPhaseId and strBeneficiaryPhaseName both take getPhase, and are sent as
            // beneficiary_phase and phase respectively.
            tvBeneficiaryPhaseValue.setText(""+mBeneficiaryDetails.getPhase());
            strPhaseId=mBeneficiaryDetails.getPhase();
            strBeneficiaryPhaseName  =mBeneficiaryDetails.getPhase();
            tvPhase.setText("Phase");
            tvPhasesValue.setText(" : "+strBeneficiaryPhaseName);
            spinnerPhases.setVisibility(View.GONE);
            tvPhasesValue.setVisibility(View.VISIBLE);

         } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the launch Intent; the three extra keys here must match those read in
     * getBeneficiaryDetailsFromExtras. Returns null only if building the Intent throws.
     */
    public static Intent getBeneficiaryDetailsIntentExtras (Activity mActivity, BeneficiaryDetail mBeneficiaryDetails , ArrayList<Survey>listBeneficiaryVisit,boolean isPreviousVisited)
    {
        Intent iBeneficiaryDetails = null;
        try
        {
            iBeneficiaryDetails = new Intent(mActivity, SurveyFormActivityStateId1.class);
            iBeneficiaryDetails.putExtra("mBeneficiaryDetails",mBeneficiaryDetails);
            iBeneficiaryDetails.putExtra("listBeneficiaryVisit",listBeneficiaryVisit);
            iBeneficiaryDetails.putExtra("isPreviousVisited",isPreviousVisited);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return  iBeneficiaryDetails;

    }

    private ArrayList<Survey> listBeneficiaryVisit;

    /**
     * Reads the beneficiary, the visit list and the flag from the Intent, and picks the last
     * visit.
     */
    public    void        getBeneficiaryDetailsFromExtras ()
    {
        try
        {

            mBeneficiaryDetails = getIntent().getParcelableExtra("mBeneficiaryDetails");
            listBeneficiaryVisit = (ArrayList<Survey>) getIntent().getSerializableExtra("listBeneficiaryVisit");
            isPreviousVisited = getIntent().getBooleanExtra("isPreviousVisited",false);

            if (listBeneficiaryVisit != null)
                if (listBeneficiaryVisit.size() > 0) {
                    // The final list element is treated as the most recent visit; a missing or
                    // empty list leaves lastVisitedSurvey null.
                    lastVisitedSurvey = listBeneficiaryVisit.get(listBeneficiaryVisit.size() - 1);
                }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Nothing is sent unless every check passes; a failing check has already shown its own
     * message.
     */
    @OnClick(R.id.btnSubmitSurveyForm)
    void                submitSurveyForm                    ()
    {
        try
        {
            if(isAllFieldValid())
            {
              retrofitCallToSubmitSurvey();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Text of the other-remark input, copied in isAllFieldValid and sent only when "Others" is
     * selected.
     */
    private String strOtherRemark;
    /**
     * Copies the current view values into the fields the request uses, then checks them in order
     * and stops at the first failure with a snackbar. The last two checks also start recovery: a
     * missing visit date triggers a server-time request and a missing location triggers the
     * location-settings check. Any exception returns false.
     */
    private boolean isAllFieldValid()
    {
        try {
            strOtherRemark =etEnterRemark.getText().toString();
            strContactNo=etContactNo.getText().toString();
            strNextVisitDate = etNextVisitDate.getText().toString();
            strConstructionStage= getSelectedConstructionStateName();
            strInstallmentStatus=getSelectedInstallmentStatus();

            if(AppConfig.isEmpty(strSurveyorsName))
            {
                snack("Surveyor name cannot be empty");
                return false;
            }
            else if (AppConfig.isNotEmpty(strContactNo) && isMobileNumberInvalid(strContactNo))
            {
                snack(R.string.please_enter_a_valid_contact_number);
                return false;
            }
            else if(AppConfig.isEmpty(strGeoTagItem))
            {
                snack("Geo Tag cannot be empty");
                return false;
            }
            else if(AppConfig.isEmpty(strConstructionStage))
            {
                snack("Construction State cannot be empty");
                return false;
            }
            else if(AppConfig.isEmpty(strInstallmentStatus))
            {
                snack("Installment Status cannot be empty");
                return false;
            }
            else if(AppConfig.isEmpty(strNextVisitDate))
            {
                snack("Next Visited Date cannot be empty");
                return false;
            }


            else if (AppConfig.isEmpty(strSurveyorsName)) {

                snack(R.string.all_fields_are_mandatory);
                return false;

            } else if (AppConfig.isEmpty(selectedRemarkIdFromActivity)) {
                // The remark id check comes before isRemarkOtherSelected, which reads the remark
                // name set at the same time as the id.
                snack("Remark cannot be empty");
                return false;
            } else if (AppConfig.isEmpty(strOtherRemark) && isRemarkOtherSelected()) {
                snack("Please mention other reason");
                return false;
            }
            else if(!isSurveyImageCaptured || fSurveyImageFile == null)
            {
                snack(R.string.please_upload_a_picture);
                return false;
            }
            else if(AppConfig.isEmpty(strUploadDate))
            {
                // The visit date comes only from the server, so a missing one restarts the
                // server-time request and the user has to submit again.
                snack("Date of visit not fetched, please wait");
                retrofitCallGetCurrentDateTime();
                return false;
            }
            else
            {

                // Latitude or longitude that is empty or the exact text "0" counts as not fetched,
                // and the location-settings check starts.
                if(AppConfig.isEmpty(strLatitude) || strLatitude.equals("0") || AppConfig.isEmpty(strLongitude) || strLongitude.equals("0"))
                {
                    showMsg("Location Not fetched, please wait");
                    checkLocationSettings();
                    return false;
                }
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * getCheckedRadioButtonId gives -1 when nothing is checked, findViewById then returns null and
     * reading its text throws.
     */
    @NonNull
    private String getSelectedInstallmentStatus() {
        radioButtonInstallmentStatus = findViewById(rgInstallmentStatus.getCheckedRadioButtonId());
        return radioButtonInstallmentStatus.getText().toString();
    }

    @NonNull
    private  String getSelectedConstructionStateName() {
        radioButtonConstructionStage = findViewById(rgConstructionStage.getCheckedRadioButtonId());
        return radioButtonConstructionStage.getText().toString();
    }
    /**
     * Hold the buttons last looked up by the two getters.
     */
    private RadioButton radioButtonConstructionStage,radioButtonInstallmentStatus;


    // returns true when the number is NOT a valid 10 digit mobile number
    private boolean     isMobileNumberInvalid               (String mobileNumber)
    {
        // 9876543210 passes: ten characters, starting with 9. 5123456789 fails on the first
        // character, and 98765 fails on length; only length and the first character are checked.
        return  mobileNumber.length() != 10 || ! mobileNumber.matches("(9|8|7|6).*");

    }






    /**
     * Logs each field, builds a multipart form with the answers and the photo, and posts it. A
     * success shows a thank-you alert whose OK button opens AadharSearchActivity and clears this
     * task.
     */
    private void retrofitCallToSubmitSurvey ()
    {
        try
        {
            // Each value is logged in single quotes so empty or padded values stand out in the
            // log.
            eLog("surveyor_id","'"+ mSM.getSurveyorsId()+"'");
            eLog("beneficiary_id","'"+mBeneficiaryDetails.getId()+"'");
            eLog("phase","'"+strBeneficiaryPhaseName+"'");
            eLog("construction_stage","'"+strConstructionStage+"'");
            // An empty contact number is logged and sent as "Not Available".
            eLog("contact_no","'"+(AppConfig.isEmpty(strContactNo) ? "Not Available":strContactNo)+"'");
            eLog("geo_tag","'"+strGeoTagItem+"'");
            eLog("installment_status","'"+strInstallmentStatus+"'");
            eLog("date_of_visit","'"+strUploadDate+"'");
            eLog("date_of_next_visit","'"+strNextVisitDate+"'");
            eLog("remark","'"+selectedRemarkIdFromActivity+"'");
            eLog("created_by","'"+ mSM.getSurveyorsId()+"'");
            eLog("latitude","'"+strLatitude+"'");
            eLog("longitude","'"+strLongitude+"'");
            eLog("other_remark","'"+strOtherRemark+"'");

            strAuthToken = "bearer " + mSM.getAccessToken();
            MultipartBody.Builder builder =  new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Phase and beneficiary_phase carry the same getPhase value.
            builder.addFormDataPart("phase",""+strBeneficiaryPhaseName);

            builder.addFormDataPart("beneficiary_phase",strPhaseId);
            builder.addFormDataPart("surveyor_id", mSM.getSurveyorsId());
            builder.addFormDataPart("beneficiary_id",mBeneficiaryDetails.getId());

            builder.addFormDataPart("construction_stage",strConstructionStage);
            builder.addFormDataPart("contact_no",(AppConfig.isEmpty(strContactNo) ? "Not Available":strContactNo));
            builder.addFormDataPart("geo_tag",strGeoTagItem);
            builder.addFormDataPart("installment_status",strInstallmentStatus);
            // strUploadDate is filled only by the server-time call after a photo capture, as
            // dd/MM/yyyy with a trailing space; isAllFieldValid stops a submit without it.
            builder.addFormDataPart("date_of_visit",strUploadDate);
            builder.addFormDataPart("date_of_next_visit",strNextVisitDate);
            builder.addFormDataPart("created_by", mSM.getSurveyorsId());
            builder.addFormDataPart("remark", selectedRemarkIdFromActivity);
            // other_remark is included only for the "Others" remark, so a stale entry in the
            // hidden input is not sent.
            if (isRemarkOtherSelected()) {
                builder.addFormDataPart("other_remark", strOtherRemark);
            }

            builder.addFormDataPart("latitude", strLatitude);
            builder.addFormDataPart("longitude", strLongitude);

            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), fSurveyImageFile);

            builder.addFormDataPart("img_survey_01", fSurveyImageFile.getName(), requestBody);

            MultipartBody multipartBody = builder.build();

            eLog("I am inside retrofit  call for submit survey");
            showProgress(true);
            // Retrofit runs the request in the background and delivers both callbacks on the main
            // thread, so they may update views.
            mPmayApplication.getApiInterface().submitAddSurveyFormWithImage(strAuthToken, multipartBody)
                    .enqueue(new Callback<SubmitSurveyRsp>()
                    {
                        @Override
                        public void onResponse(Call<SubmitSurveyRsp> call, final Response<SubmitSurveyRsp> response)
                        {
                            try
                            {
                                showProgress(false);

                                if(response == null)
                                {
                                    showMsg(R.string.sorrySomethingWentWrong);
                                    return;
                                }

                                if(response.code() != 200)
                                {
                                    showMsg(R.string.sorrySomethingWentWrong);
                                    return;
                                }
                                if(response.body() == null)
                                {
                                    showMsg(R.string.sorrySomethingWentWrong);
                                    return;
                                }
                                if(response.body().getResponseCode()  == null)
                                {
                                    showMsg(R.string.sorrySomethingWentWrong);
                                    return;
                                }
                                if(response.body().getResponseCode()  == 4001)
                                {
                                    checkUnauthorizedAccess();
                                    return;
                                }

                                // From here on the server's message in the body is what is shown
                                // to the user.
                                responseMessage = response.body().getMessage();

                                if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE)
                                {

                                    // A success code with an empty body is shown as the server
                                    // message instead of the thank-you alert.
                                    if(response.body().getBody() != null)
                                    {
                                        showProgress(false);

                                            showAlertDialog(R.string.attention,
                                                    R.string.thank_you_survey_added_successfully,
                                                    R.string.ok,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {

                                                            startActivity(new Intent(SurveyFormActivityStateId1.this, AadharSearchActivity.class));
                                                            // finishAffinity closes this activity and the ones
                                                            // below it in the task, so back cannot return to the
                                                            // submitted form.
                                                            finishAffinity();

                                                        }
                                                    },
                                                    0, null
                                            );

                                    }
                                    else
                                    {
                                        showMsg(responseMessage);
                                    }
                                }
                                else
                                {
                                    showMsg(responseMessage);

                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                showMsg(R.string.sorrySomethingWentWrong);
                            }
                        }

                        @Override
                        public void onFailure(Call<SubmitSurveyRsp> call, Throwable t)
                        {
                            try
                            {
                                showProgress(false);
                                if(!isConnectedAndIfNotThanShowAlert(mActivity))
                                {
                                    return;
                                }
                                // After a timeout message, whatever responseMessage last held in
                                // this screen is shown as well, and it may be empty.
                                if (t instanceof SocketTimeoutException)
                                {
                                    showMsg("Bad Internet Connection, we are retrying to submitting again");
                                }

                                showMsg(""+responseMessage);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                showMsg(R.string.sorrySomethingWentWrong);
                            }
                        }


                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            showMsg(R.string.sorrySomethingWentWrong);
        }

    }

    /**
     * Shows a fixed, non-cancelable alert whose OK button only dismisses it.
     */
    public void dialogMsgWithOkButton() {
        new AlertDialog.Builder(this)
                .setTitle("Your Alert")
                .setMessage("Your Message")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new
                        DialogInterface.OnClickListener() {
                            @Override 	public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }


    /**
     * Called with the parent's location result; copies the coordinates into the strings validated
     * and sent at submit.
     */
    @Override
    public void updateLocationUI() {

        try {
            eLog("I am in display loaction for Circle Activity");

            if (mCurrentLocation != null) {
                // Doubles are turned into their decimal text, for example 12.5 becomes "12.5".
                strLatitude = "" + mCurrentLocation.getLatitude();
                strLongitude = "" + mCurrentLocation.getLongitude();
                eLog(strLatitude);
                eLog(strLongitude);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Logout asks for confirmation first; only OK starts the logout request, and Cancel just
        // dismisses.
        if (id == R.id.action_logout) {


            showAlertDialog(
                    0, R.string.are_you_sure_you_want_to_logout,R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            retrofitCallToLogoutSession();
                        }
                    },R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    }

            );
            return true;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Exact, case-sensitive comparison of the selected remark's name with "Others"; the name must
     * have been set by the remark listener first.
     */
    private boolean isRemarkOtherSelected() {
        return selectedRemarkFromActivity.equals("Others");
    }

    /**
     * Posts a logout request and, on success, clears the session and returns to SignInActivity
     * with the task cleared.
     */
    private void retrofitCallToLogoutSession ()
    {
        try {
            showProgress(true);

            strAuthToken = "bearer " + mSM.getAccessToken();
            mPmayApplication.getApiInterface()
                    .setLogout(strAuthToken)
                    .enqueue(new Callback<LogoutRsp>() {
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

                                    // Success needs both the success code and this exact message,
                                    // ignoring case; any other message shows the generic error.
                                    if (responseMessage.equalsIgnoreCase("Logged Out successfully")) {
                                        // The session is cleared before SignInActivity starts, so
                                        // the new screen sees a logged-out state.
                                        mSM.setLogoutSession();
                                        startActivity(new Intent(SurveyFormActivityStateId1.this, SignInActivity.class));
                                        finishAffinity();

                                    }
                                    else {

                                        showMsg(R.string.sorrySomethingWentWrong);

                                    }
                                }
                                else
                                {

                                    showMsg(responseMessage);

                                }
                            }
                            catch (Exception e)
                            {
                                    e.printStackTrace();
                                    showMsg(R.string.sorrySomethingWentWrong);

                            }


                        }
                        @Override
                        public void onFailure(Call<LogoutRsp> call, Throwable t)

                        {
                            try
                            {
                                showProgress(false);
                                if(!isConnectedAndIfNotThanShowAlert(mActivity))
                                {
                                    return;
                                }
                                showMsg(getString(R.string.sorrySomethingWentWrong));
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                showMsg(R.string.sorrySomethingWentWrong);
                            }
                        }


                    });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }




    /**
     * Re-encodes the captured photo in place as JPEG at quality 24 of 100 to shrink the upload. An
     * unreadable image or a write error returns a File for the same path, and null comes back only
     * if creating the File itself throws.
     */
    @NonNull
    private File getCompressedFile(String filePath) {
        try {
            File file = new File(filePath);
            file.mkdir();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // decodeFile returns null for an unreadable image, which is then returned untouched.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                if (bitmap == null) {
                    return file;
                }

                Log.e("imagePath", file.getAbsolutePath());
                // The output stream overwrites the same file it was decoded from and is closed by
                // try-with-resources.
                try (FileOutputStream out = new FileOutputStream(file)) {
              /*file capture from materialcamera*/
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 24, out);
                    out.flush();
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Handles only a successful camera result; other request codes and cancelled captures pass to
     * super and change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == AppConfig.RQ_CAMERA_FOR_SELFIE && resultCode == RESULT_OK) {
                try {
                    // The camera reports the saved photo as a file Uri, whose path is compressed
                    // in place.
                    String strPath = data.getData().getPath();
                    fSurveyImageFile = getCompressedFile(strPath);
                    btnViewImage.setVisibility(View.VISIBLE);
                    btnCapture.setText(R.string.re_capture);
                    btnCapture.setBackgroundResource(R.drawable.btn_negative_ripple);
                    // The flag is set only after the path was read and compressed without an
                    // exception.
                    isSurveyImageCaptured = true;

                    // Every capture fetches the server time again, so the visit date follows the
                    // latest photo.
                    retrofitCallGetCurrentDateTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * The remark's id is sent as remark; its name only decides whether the other-remark input is
     * shown and sent.
     */
    private String selectedRemarkIdFromActivity;
    private String selectedRemarkFromActivity;

    /**
     * Stores the chosen remark's id and name, and shows the other-remark input only for "Others",
     * focusing it.
     */
    AdapterView.OnItemSelectedListener onRemarkSelectedListener = new AdapterView.OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // RemarkAdapter holds RemarkDetail items, so the item at the position is cast back to
            // one.
            RemarkDetail remarkDetail = (RemarkDetail) parent.getItemAtPosition(position);
            selectedRemarkIdFromActivity = String.valueOf(remarkDetail.getRemark_id());
            selectedRemarkFromActivity = String.valueOf(remarkDetail.getRemark_name());

            if (isRemarkOtherSelected()) {
                tilEnterOtherRemark.setVisibility(View.VISIBLE);
                etEnterRemark.requestFocus();
            } else {
                tilEnterOtherRemark.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

    /**
     * Index of the last visit's geo tag in R.array.geo_tag; entries below it are disabled.
     */
    private int iPrevGeoTagIndex = 0;
    /**
     * The remark list from the last successful response, passed to the spinner's adapter.
     */
    private ArrayList<RemarkDetail> alRemarkDetails  = new ArrayList<>();
    /**
     * The listener is attached with the adapter, and the spinner reports its first item once laid
     * out, so a non-empty list gives a remark without a tap.
     */
    private void goToViewRemarkDetails (ArrayList<RemarkDetail> remarkDetails)
    {
        RemarkAdapter adapter = new RemarkAdapter(this, 0, remarkDetails);
        remark_spinner.setAdapter(adapter);
        remark_spinner.setOnItemSelectedListener(onRemarkSelectedListener);
    }


    /**
     * Asks whether a fifth installment is needed; YES shows and enables the fifth button, NO
     * changes nothing.
     */
    private void showFifthInstallmentDialogue() {
        new AlertDialog.Builder(this)
                .setTitle("More Installment ?")
                .setMessage("Do you want Fifth installment required??")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        rbFifthInstallment.setVisibility(View.VISIBLE);
                        rbFifthInstallment.setEnabled(true);
                        // User clicked OK button
                        Log.d("MainActivity", "Sending atomic bombs to Jupiter");
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // User cancelled the dialog
                        Log.d("MainActivity", "Aborting mission...");
                    }
                })
                .show();
    }


    /**
     * Requests the remark list at startup and hands a non-null body to goToViewRemarkDetails;
     * errors follow the same checks as the other calls.
     */
    private void retrofitCallRemarkDetails() {
        try {
            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();
            mPmayApplication.getApiInterface()
                    .getremarkdetaillist(strAuthToken)
                    .enqueue(new Callback<remarklistResp>() {
                        @Override
                        public void onResponse(Call<remarklistResp> call, final Response<remarklistResp> response) {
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
                                        // Replaces the list with the server's remark details from
                                        // the response body.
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
     * Makes the panel visible, measures its natural height and animates its height from 0 up to
     * it.
     */
    private void expand(final View v) {
        v.setVisibility(View.VISIBLE);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        slideAnimator(0, v.getMeasuredHeight(), v).start();
    }

    /**
     * Animates the panel's height from its current size to 0, then hides it so it takes no space
     * and onClick sees it as collapsed.
     */
    private void collapse(final View v) {
        // Starting from the current height means a panel collapsed mid-animation shrinks from what
        // is on screen.
        int finalHeight = v.getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0, v);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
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
     * Builds an unstarted animator that writes each frame's value into the view's layout height;
     * from 0 to 300 the panel grows through the values in between and stays at 300. Callers start
     * it or add listeners first.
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

    /**
     * Toggles a panel by its visibility: GONE expands it, anything else collapses it.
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
        }
    }

    /**
     * True during the 2000 ms after the first back press.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed()
    {
        try
        {

            // A second press inside the window leaves the screen.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                finish();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Snackbar.make(findViewById(R.id.cLyt), R.string.please_click_back_again, Snackbar.LENGTH_SHORT).show();

            // Clears the flag after 2000 ms, so a slower second press shows the hint again instead
            // of leaving.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error e)
        {
            // Errors such as running out of memory are caught separately and shown as a long
            // toast.
            Toast.makeText(getApplicationContext(),R.string.sorryCannotOpenYouAreRunningOutOfMemory,Toast.LENGTH_LONG).show();
        }
    }



}
