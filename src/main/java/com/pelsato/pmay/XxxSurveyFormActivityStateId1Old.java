/*
 * Collects one construction-progress survey for a single beneficiary and posts it, with photos, as
 * a multipart form. onCreate reads the beneficiary and earlier visits from the intent, builds the
 * form, and starts the remark and phase lookups. The latest earlier visit locks the construction
 * stage, installment and geo-tag choices so that none can move behind what was last recorded.
 * Listeners, camera results and Retrofit callbacks write into shared string and file fields; the
 * submit button reads those fields back through isAllFieldValid and then
 * retrofitCallToSubmitSurvey. The photo-capture step also fetches the server time used as the
 * visit date, so a picture must be taken before a submit can pass.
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
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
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

public class XxxSurveyFormActivityStateId1Old extends GeoLocationActivity implements View.OnClickListener {
    /**
     * Holds the last date picked for the next visit, so reopening the picker starts from that date
     * rather than from today.
     */
    private final Calendar myCalendar = Calendar.getInstance();
    /**
     * Formats the picked next-visit date; isAllFieldValid later replaces strNextVisitDate with the
     * label text, which uses the same dd/MM/yyyy pattern.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    @BindView(R.id.btnViewImage)
    Button btnViewImage;
    @BindView(R.id.btnSubmitSurveyForm)
    Button btnSubmitSurveyForm;
    @BindView(R.id.tvUploadPicture)
    TextView tvUploadPicture;
    @BindView(R.id.etBeneficiaryName)
    TextView etBeneficiaryName;
    @BindView(R.id.etAadharNo)
    TextView etAadhaarNo;
    @BindView(R.id.etFatherHusband)
    TextView etFatherHusband;
    @BindView(R.id.etSurveyorName)
    TextView etSurveyorName;
    @BindView(R.id.btnCapture)
    Button btnCapture;
    @BindView(R.id.etWardNo)
    TextView etWardNo;
    @BindView(R.id.btnCompleteCertificateCapture)
    Button btnCompleteCertificateCapture;
    @BindView(R.id.btnCompleteCertificateViewImage)
    Button btnCompleteCertificateViewImage;
    @BindView(R.id.tvUploadCompletionCertificatePicture)
    View tvUploadCompletionCertificatePicture;
    @BindView(R.id.vgCompleteCertificate)
    View vgCompleteCertificate;
    @BindView(R.id.etNextVisitDate)
    TextView etNextVisitDate;
    @BindView(R.id.etContactNo)
    EditText etContactNo;
    @BindView(R.id.spinnerPhases)
    Spinner spinnerPhases;
    @BindView(R.id.spinnerGeoTag)
    Spinner spinnerGeoTag;
    @BindView(R.id.tvPhasesValue)
    TextView tvPhasesValue;
    @BindView(R.id.tvBeneficiaryPhase)
    TextView tvBeneficiaryPhase;
    @BindView(R.id.tvBeneficiaryPhaseValue)
    TextView tvBeneficiaryPhaseValue;
    @BindView(R.id.tvModeOfConstruction)
    TextView tvModeOfConstruction;
    @BindView(R.id.tvModeOfConstructionValue)
    TextView tvModeOfConstructionValue;
    @BindView(R.id.tvPhase)
    TextView tvPhase;
    @BindView(R.id.rgConstructionType)
    RadioGroup rgConstructionType;
    @BindView(R.id.rgInstallmentStatus)
    RadioGroup rgInstallmentStatus;
    @BindView(R.id.rgModeOfConstruction)
    RadioGroup rgModeOfConstruction;
    @BindView(R.id.rgConstructionStage)
    RadioGroup rgConstructionStage;
    @BindView(R.id.tvConstructionType)
    TextView tvConstructionType;
    @BindView(R.id.tvConstructionTypeValue)
    TextView tvConstructionTypeValue;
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
    @BindView(R.id.remark_spinner)
    Spinner remark_spinner;
    @BindView(R.id.ed_enterremark)
    EditText etEnterRemark;
    /**
     * MEDIA_TYPE_IMG, the two image files and the builder and body fields are only filled inside
     * retrofitCallToSubmitSurvey and onActivityResult; fSurveyImageFile stays null until the first
     * successful capture.
     */
    MediaType MEDIA_TYPE_IMG;
    File fSurveyImageFile;
    File fCompleteCertificateImageFile;
    @BindView(R.id.tvconstructionstage_selectedvalue)
    TextView tvConstructionStageSelectedValue;
    @BindView(R.id.installmnt_selectedvalue)
    TextView tvInstallmentSelectedValue;
    MultipartBody.Builder builder;
    RequestBody requestBody;
    RequestBody finalRequestBody;
    @BindView(R.id.mLinearLayoutHeader)
    LinearLayout mLinearLayoutHeader;
    @BindView(R.id.expandable)
    LinearLayout mLinearLayout;
    /**
     * Written by both pre-draw listeners in adjustExpand_collapseUI, so it ends up holding
     * whichever section was measured last; expand and collapse build their own animators instead.
     */
    ValueAnimator mAnimator;
    //Animation for installment type
    @BindView(R.id.installment_expandable)
    LinearLayout vgInstallment;
    @BindView(R.id.installment_LinearLayoutHeader)
    LinearLayout vgInstallmentTypeHeader;
    /**
     * True when the caller says the beneficiary was surveyed before; adjustviewsbystateID then
     * replaces the phase spinner with a fixed label.
     */
    private boolean isPreviousVisited = false;
    private RadioButton radioButtonModeOfConstruction;
    private RadioButton radioButtonConstructionStage;
    private RadioButton radioButtonConstructionType;
    private RadioButton radioButtonInstallmentStatus;
    private List<Phase> listPhases;
    private BeneficiaryDetail mBeneficiaryDetails;
    private SubmitSurveyReq mSubmitSurveyReq;
    private String strContactNo = "";
    private String strNextVisitDate = "";
    private String strAuthToken = "";
    private String responseMessage = "";
    private String strPhaseName = "";
    private String strGeoTagItem = "";
    private String strPhaseId = "";
    /**
     * strCurrentDate keeps the long display form of the server time, shown with images, while
     * strUploadDate keeps the short dd/MM/yyyy form sent as date_of_visit; both stay empty until
     * retrofitCallGetCurrentDateTime succeeds.
     */
    private String strCurrentDate = "";
    private String strSurveyorsName = "";
    /**
     * Coordinates as strings from updateLocationUI; empty or "0" counts as not yet located in
     * isAllFieldValid.
     */
    private String strLatitude = "";
    private String strLongitude = "";
    private String strConstructionStage = "";
    private String strInstallmentStatus = "";
    private String strModeOfConstruction = "";
    private String strConstructionType = "";
    private String strRemarks = "";
    private boolean isSurveyImageCaptured = false;
    private boolean isCompleteCertificateImageCaptured = false;
    private String strUploadDate = "";
    private String strBeneficiaryPhaseName = "";
    /**
     * Read from the session in adjustviewsbystateID; "1" selects the beneficiary-phase fields on
     * submit and "2" enables the completion-certificate path.
     */
    private String strStateId = "";
    private boolean isModeOfConstructionEntered = false;
    private boolean isConstructionTypeEntered = false;
    private ArrayList<String> aLForPhaseName;
    private ArrayList<Survey> listBeneficiaryVisit;
    /**
     * Latest entry of the visit list passed in the intent; null when there was no earlier visit,
     * which turns the freeze steps and the geo-tag floor into no-ops.
     */
    Survey lastVisitedSurvey;
    private String lastVisitedPhaseName = null;
    private String lastVisitedPhaseId = null;
    private String strConstructionStagePrev;
    private String[] strArrayGeoTag;
    /**
     * Lowest geo-tag position the spinner allows: the index of the previous visit's tag, or 0 when
     * there is none or it does not match any entry.
     */
    private int iPrevGeoTagIndex = 0;

    private ArrayList<RemarkDetail> alRemarkDetails = new ArrayList<>();
    /**
     * Set by onRemarkSelectedListener; the id is what the server receives as remark, and it stays
     * null until the remark list loads and an item is selected.
     */
    private String selectedRemarkFromActivity;
    private String selectedRemarkIdFromActivity;

    /**
     * The order of steps matters: extras must be read before anything uses mBeneficiaryDetails or
     * lastVisitedSurvey, addListeners runs before the freeze steps so their setChecked calls reach
     * the group listeners, and adjustviewsbystateID must run before freezePrevConstructionState
     * because it fills strConstructionStagePrev. Any exception stops the rest of the setup and is
     * only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_survey_form_state_1);
            ButterKnife.bind(this);
            getCustomToolbar(getString(R.string.survey_form), false);
            getBeneficairyDetailsFromExtras();
            initObjects();
            initializeView();
            retrofitCallRemarkDetails();
            adjustExpand_collapseUI();
            populateDataToEditFields();
            getCalendarDate();
            addListeners();
            adjustviewsbystateID();
            freezePrevConstructionState();
            freezePrevInstallmentStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pre-draw listener runs once, after the section has been laid out but before it is
     * drawn: it removes itself, hides the section and measures its natural height with no limits.
     * Returning true lets the pending draw go ahead.
     */
    private void adjustExpand_collapseUI() {
        //For Construction State Adjust UI after layout loaded
        mLinearLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //unSubscribe from onPreDraw callback to prevent multiple callbacks
                mLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                //Set it initially invisible
                mLinearLayout.setVisibility(View.GONE);

                //Now we need to know the height of all views inside LinearLayout. We will take advantage of onPreDraw event to get the height of all views before actual drawing occur
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // UNSPECIFIED specs with size 0 let the LinearLayout report its full content
                // height instead of the height of the space it occupies.
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                mLinearLayout.measure(widthSpec, heightSpec);
                //get the height from height spec by using getMeasuredHeight() method;
                mAnimator = slideAnimator(0, mLinearLayout.getMeasuredHeight(), mLinearLayout);
                return true;
            }
        });

        //For Installment Type Adjust UI after layout loaded
        vgInstallment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //unSubscribe from onPreDraw callback to prevent multiple callbacks
                vgInstallment.getViewTreeObserver().removeOnPreDrawListener(this);

                //Set it initially invisible
                vgInstallment.setVisibility(View.GONE);

                //Now we need to know the height of all views inside LinearLayout. We will take advantage of onPreDraw event to get the height of all views before actual drawing occur
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                vgInstallment.measure(widthSpec, heightSpec);
                //get the height from height spec by using getMeasuredHeight() method;
                mAnimator = slideAnimator(0, vgInstallment.getMeasuredHeight(), vgInstallment);
                return true;
            }
        });
    }

    /**
     * Both sections start collapsed; their headers are routed to this activity's onClick, which
     * toggles them.
     */
    private void initializeView() {
        //For Installmnet Type UI
        tvInstallmentSelectedValue.setText(" ");

        etEnterRemark.setVisibility(View.GONE);
        // TYPE_NULL keeps the keyboard away from the next-visit field, so its value can only come
        // from the date picker set up in getCalendarDate.
        etNextVisitDate.setInputType(InputType.TYPE_NULL);
        mLinearLayoutHeader.setOnClickListener(this);  //For expand and collapse view
        vgInstallmentTypeHeader.setOnClickListener(this);   //For Installment expand and collapse view

        //By default both sections are collapsed
        mLinearLayout.setVisibility(View.GONE);
        vgInstallment.setVisibility(View.GONE);


    }

    /**
     * Hides the mode-of-construction, construction-type and completion-certificate views; the
     * geo-tag listener can show the certificate section again when strStateId is "2".
     */
    private void adjustviewsbystateID() {
        strStateId = mSM.getStateId();
        eLog("strStateId: ", strStateId);
        if (lastVisitedSurvey != null) {
            // Copies the stage of the last visit for freezePrevConstructionState, which must run
            // after this method.
            strConstructionStagePrev = lastVisitedSurvey.getConstructionStage();
        }
        tvBeneficiaryPhase.setVisibility(View.VISIBLE);
        tvBeneficiaryPhaseValue.setVisibility(View.VISIBLE);
        tvModeOfConstruction.setVisibility(View.GONE);
        rgModeOfConstruction.setVisibility(View.GONE);
        tvConstructionType.setVisibility(View.GONE);
        rgConstructionType.setVisibility(View.GONE);
        vgCompleteCertificate.setVisibility(View.GONE);

        // Runs after populateDataToEditFields, so this text with its leading space replaces the
        // one set there.
        tvBeneficiaryPhaseValue.setText(" " + mBeneficiaryDetails.getPhase());

        //Freeze Phases Spinner
        if (isPreviousVisited) {
            spinnerPhases.setVisibility(View.GONE);
            tvPhasesValue.setVisibility(View.VISIBLE);
            tvPhasesValue.setText(" " + mBeneficiaryDetails.getBeneficiaryPhase());

        }

    }

    /**
     * Locks the stage ladder so that a new survey can only repeat or advance the last recorded
     * stage. Every stage is first disabled; then the button whose label equals the previous stage
     * is checked and it and all later stages are enabled. Example: a previous stage equal to the
     * plinth button's text leaves not-started and foundation disabled, checks plinth, and enables
     * plinth, lintel, roof and completed. A previous value that matches no label leaves all six
     * disabled.
     */
    private void freezePrevConstructionState() {

        // The server value may be empty, blank or the literal text "null"; any of these means no
        // earlier stage, and the group stays fully open.
        if ((TextUtils.isEmpty(strConstructionStagePrev) || strConstructionStagePrev.equalsIgnoreCase("null") || strConstructionStagePrev.trim().length() <= 0))
            return;

        rbNotStarted.setEnabled(false);
        rbFoundation.setEnabled(false);
        rbPlinth.setEnabled(false);
        rbLintel.setEnabled(false);
        rbRoof.setEnabled(false);
        rbCompleted.setEnabled(false);


        // Matching uses the exact displayed button text, so the stored stage strings must equal
        // the layout labels character for character.
        if (strConstructionStagePrev.equals(rbNotStarted.getText().toString())) {
            // Because addListeners already ran, this setChecked fires the group listener, which
            // copies the label into the summary view and runs collapse on the stage section; the
            // same happens in each branch below.
            rbNotStarted.setChecked(true);
            rbNotStarted.setEnabled(true);
            rbFoundation.setEnabled(true);
            rbPlinth.setEnabled(true);
            rbLintel.setEnabled(true);
            rbRoof.setEnabled(true);
            rbCompleted.setEnabled(true);
        } else if (strConstructionStagePrev.equals(rbFoundation.getText().toString())) {
            rbFoundation.setChecked(true);
            rbNotStarted.setEnabled(false);
            rbFoundation.setEnabled(true);
            rbPlinth.setEnabled(true);
            rbLintel.setEnabled(true);
            rbRoof.setEnabled(true);
            rbCompleted.setEnabled(true);
        } else if (strConstructionStagePrev.equals(rbPlinth.getText().toString())) {
            rbPlinth.setChecked(true);
            rbNotStarted.setEnabled(false);
            rbFoundation.setEnabled(false);
            rbPlinth.setEnabled(true);
            rbLintel.setEnabled(true);
            rbRoof.setEnabled(true);
            rbCompleted.setEnabled(true);
        } else if (strConstructionStagePrev.equals(rbLintel.getText().toString())) {
            rbLintel.setChecked(true);
            rbNotStarted.setEnabled(false);
            rbFoundation.setEnabled(false);
            rbPlinth.setEnabled(false);
            rbLintel.setEnabled(true);
            rbRoof.setEnabled(true);
            rbCompleted.setEnabled(true);
        } else if (strConstructionStagePrev.equals(rbRoof.getText().toString())) {
            rbRoof.setChecked(true);
            rbNotStarted.setEnabled(false);
            rbFoundation.setEnabled(false);
            rbPlinth.setEnabled(false);
            rbLintel.setEnabled(false);
            rbRoof.setEnabled(true);
            rbCompleted.setEnabled(true);
        } else if (strConstructionStagePrev.equals(rbCompleted.getText().toString())) {
            rbCompleted.setChecked(true);
            rbNotStarted.setEnabled(false);
            rbFoundation.setEnabled(false);
            rbPlinth.setEnabled(false);
            rbLintel.setEnabled(false);
            rbRoof.setEnabled(false);
            rbCompleted.setEnabled(true);
        }


    }

    /**
     * Applies the same one-way rule to installments. All six buttons are disabled; the previous
     * installment is checked and it and the later ones are enabled. The fifth button is made
     * visible and enabled only when the previous value is the fourth; when the previous value is
     * the fifth, it is shown and checked but every button, itself included, stays disabled.
     */
    private void freezePrevInstallmentStatus() {
        if (lastVisitedSurvey == null) return;
        String installmetStatus = lastVisitedSurvey.getInstallmentStatus();

        if ((TextUtils.isEmpty(installmetStatus) || installmetStatus.equalsIgnoreCase("null") || installmetStatus.trim().length() <= 0))
            return;

        rbNotReleased.setEnabled(false);
        rbFirstInstallment.setEnabled(false);
        rbSecondInstallment.setEnabled(false);
        rbThirdInstallment.setEnabled(false);
        rbFourthInstallment.setEnabled(false);
        rbFifthInstallment.setEnabled(false);

        // For the not-released through third cases the fifth button is not touched, so it keeps
        // the disabled state set just above.
        if (installmetStatus.equals(rbNotReleased.getText().toString())) {
            rbNotReleased.setChecked(true);
            rbNotReleased.setEnabled(true);
            rbFirstInstallment.setEnabled(true);
            rbSecondInstallment.setEnabled(true);
            rbThirdInstallment.setEnabled(true);
            rbFourthInstallment.setEnabled(true);
        } else if (installmetStatus.equals(rbFirstInstallment.getText().toString())) {
            rbFirstInstallment.setChecked(true);
            rbNotReleased.setEnabled(false);
            rbFirstInstallment.setEnabled(true);
            rbSecondInstallment.setEnabled(true);
            rbThirdInstallment.setEnabled(true);
            rbFourthInstallment.setEnabled(true);
        } else if (installmetStatus.equals(rbSecondInstallment.getText().toString())) {
            rbSecondInstallment.setChecked(true);
            rbNotReleased.setEnabled(false);
            rbFirstInstallment.setEnabled(false);
            rbSecondInstallment.setEnabled(true);
            rbThirdInstallment.setEnabled(true);
            rbFourthInstallment.setEnabled(true);
        } else if (installmetStatus.equals(rbThirdInstallment.getText().toString())) {
            rbThirdInstallment.setChecked(true);
            rbNotReleased.setEnabled(false);
            rbFirstInstallment.setEnabled(false);
            rbSecondInstallment.setEnabled(false);
            rbThirdInstallment.setEnabled(true);
            rbFourthInstallment.setEnabled(true);
        } else if (installmetStatus.equals(rbFourthInstallment.getText().toString())) {
            rbFifthInstallment.setVisibility(View.VISIBLE);
            // If this button's label is "4th Installment", the check fires the installment
            // listener, which opens Fiftehinstallmentdialogue even though the fifth option was
            // already enabled on the line above.
            rbFourthInstallment.setChecked(true);
            rbNotReleased.setEnabled(false);
            rbFirstInstallment.setEnabled(false);
            rbSecondInstallment.setEnabled(false);
            rbThirdInstallment.setEnabled(false);
            rbFourthInstallment.setEnabled(true);
            rbFifthInstallment.setEnabled(true);
        } else if (installmetStatus.equals(rbFifthInstallment.getText().toString())) {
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


    /**
     * Asks whether a fifth installment is needed; YES shows and enables the fifth button, NO only
     * logs, leaving the fifth option as it was. Opened by the installment listener when the fourth
     * installment is chosen.
     */
    private void Fiftehinstallmentdialogue() {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle("More Installment ?")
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
     * Fetches the server's current time, stores it as the visit date in two formats, and saves the
     * long form through mSM. It is called after each successful photo capture and again by
     * isAllFieldValid when the visit date is still missing, which blocks a submit until the server
     * time has arrived.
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
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            // Response code 4001 is checked before the success code and hands
                            // control to checkUnauthorizedAccess instead of showing a message.
                            if (response.body().getResponseCode() == 4001) {
                                // Invalid Login Access
                                checkUnauthorizedAccess();
                                return;
                            }
                            // Unlike the other calls, this one takes the HTTP status text from
                            // Retrofit rather than a message from the response body.
                            responseMessage = response.message();
                            if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {
                                strCurrentDate = response.body().getBody().toString();
                                try {
                                    // The server sends yyyy-MM-dd HH:mm:ss. The long display form
                                    // adds the weekday and an AM/PM marker; the short form is only
                                    // the day, month and year followed by a space, and that
                                    // trailing space is included in the date_of_visit value sent
                                    // to the server.
                                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = originalFormat.parse(strCurrentDate);
                                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy (EEE) hh:mm:ss (a) ");
                                    SimpleDateFormat targetFormat2 = new SimpleDateFormat("dd/MM/yyyy ");
                                    strCurrentDate = targetFormat.format(date);
                                    strUploadDate = targetFormat2.format(date);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                eLog(strCurrentDate);
                                mSM.setCurrentDate(strCurrentDate);
                            } else {
                                showMsg(responseMessage);
                            }
                        } else {
                            showMsg(R.string.sorrySomethingWentWrong);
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
                        // When isConnectedAndIfNotThanShowAlert returns false the method returns
                        // early and skips the generic error message.
                        if (!isConnectedAndIfNotThanShowAlert(mActivity))
                            return;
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
     * Each group listener reads the checked button, copies its label into the summary text beside
     * the section header and then collapses the section, so the choice stays visible while the
     * section is hidden.
     */
    private void addListeners() {

        rgConstructionStage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // get selected radio button from radioGroup
                int selectedId = rgConstructionStage.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButtonConstructionStage = findViewById(selectedId);
                tvConstructionStageSelectedValue.setText(radioButtonConstructionStage.getText().toString());

                collapse(mLinearLayout);

            }
        });

        rgInstallmentStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // get selected radio button from radioGroup
                int selectedId = rgInstallmentStatus.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButtonInstallmentStatus = findViewById(selectedId);
                tvInstallmentSelectedValue.setText(radioButtonInstallmentStatus.getText().toString());

                // Compares with a fixed label, so the dialog appears only if the fourth button's
                // text is exactly this string.
                if (radioButtonInstallmentStatus.getText().toString().equals("4th Installment")) {
                    Fiftehinstallmentdialogue();
                }
                collapse(vgInstallment);
            }
        });

    }

    /**
     * The list of phase names and the request object are created here, before initializeView and
     * the phase lookup that appends to aLForPhaseName.
     */
    @Override
    public void initObjects() {
        super.initObjects();
        aLForPhaseName = new ArrayList<>();
        mSubmitSurveyReq = new SubmitSurveyReq();
    }

    /**
     * Showing google speech input dialog
     */
    public void promptSpeechInput() {
        // Starts speech input with request code RQ_FORM_SPEECH_INPUT; a toast is shown when no
        // activity can handle the intent.
        Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        intent.putExtra(android.speech.RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, AppConfig.RQ_FORM_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * fSurveyImageFile is set in onActivityResult, which is also where this button is made
     * visible; the server-time text is passed along for display with the image.
     */
    @OnClick(R.id.btnViewImage)
    public void viewSurveyImageClicked() {
        startActivity(ViewImageActivity.newIntentions(mActivity, Uri.fromFile(fSurveyImageFile).toString(), fSurveyImageFile, strCurrentDate));
    }

    @OnClick(R.id.btnCompleteCertificateViewImage)
    public void viewCompleteCertificateImageClicked() {
        startActivity(ViewImageActivity.newIntentions(mActivity, Uri.fromFile(fCompleteCertificateImageFile).toString(), fCompleteCertificateImageFile, strCurrentDate));
    }

    @OnClick(R.id.btnCapture)
    public void startCamera() {
        try {
            // Pictures go to a folder named after the app in external storage; mkdirs returns
            // false when the folder already exists. The camera caps files at 1024 * 1024 bytes,
            // which is 1 MiB, and returns with request code RQ_CAMERA_FOR_SELFIE.
            File saveDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
            saveDir.mkdirs();
            // Create an camera instance
            new MaterialCamera(this)
                    .saveDir(saveDir)
                    .showPortraitWarning(false)
                    .primaryColorAttr(R.attr.colorPrimary)
                    .allowRetry(true)
                    .qualityProfile(5)
                    .maxAllowedFileSize(1024 * 1024)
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
     * The button text also records the state of the certificate. While it reads "capture" the
     * camera opens; after a capture onActivityResult changes it to "remove", and a confirmed
     * removal clears the file, hides the view button and restores the capture label, so the submit
     * leaves img_survey_02 out.
     */
    @OnClick(R.id.btnCompleteCertificateCapture)
    public void startCompleteCertificationCamera() {
        try {
            if (btnCompleteCertificateCapture.getText().toString().equalsIgnoreCase(getString(R.string.capture))) {
                File saveDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                saveDir.mkdirs();
                // Create an camera instance
                new MaterialCamera(this)
                        .saveDir(saveDir)
                        .showPortraitWarning(false)
                        .primaryColorAttr(R.attr.colorPrimary)
                        .allowRetry(true)
                        .qualityProfile(5)
                        .maxAllowedFileSize(1024 * 1024)
                        .audioDisabled(true)
                        .defaultToFrontFacing(false)
                        .videoPreferredAspect(16f / 9f)
                        .allowRetry(true)
                        .autoSubmit(false)
                        .stillShot()
                        .labelConfirm(R.string.save)
                        .start(AppConfig.RQ_CAMERA_FOR_COMPLETION_CERTIFICATE);
            } else {
                showAlertDialog(R.string.attention, R.string.areYouSureYouWantToRemoveDocument, R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fCompleteCertificateImageFile = null;
                                btnCompleteCertificateViewImage.setVisibility(View.GONE);
                                btnCompleteCertificateCapture.setText(R.string.capture);
                                btnCompleteCertificateCapture.setBackgroundResource(R.drawable.btn_primary_ripple);
                            }
                        }
                        , R.string.no, new DialogInterface.OnClickListener() {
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
     * The picker appears on a click and also when the field gains focus. A first tap on an
     * unfocused field may only give it focus, so the focus listener forwards that tap to the click
     * listener through callOnClick.
     */
    private void getCalendarDate() {
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    // Stores the chosen date back into myCalendar before updateLabel formats it,
                    // so the next opening starts from this date.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
                }
            }

        };

        etNextVisitDate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed, so default long-press handling
                // still runs.
                return false;
            }
        });

        etNextVisitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(XxxSurveyFormActivityStateId1Old.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // The minimum date is ten seconds (10000 ms) before now, which keeps today
                    // selectable while every earlier day is blocked.
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
                }
            }
        });

        etNextVisitDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
     * The label and strNextVisitDate get the same dd/MM/yyyy text; isAllFieldValid reads the label
     * again, so the label is what is submitted.
     */
    private void updateLabel() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            etNextVisitDate.setText(sdf.format(myCalendar.getTime()));
            strNextVisitDate = mSimpleDateFormat.format(myCalendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the read-only beneficiary and surveyor labels, then sets up the geo-tag spinner and
     * decides between a fixed phase label and a phase lookup. Geo-tag entries before the previous
     * visit's tag are disabled and greyed. Example: with a three-entry tag array and a previous
     * tag equal to the second entry, iPrevGeoTagIndex is 1; the first entry is grey and
     * unselectable and the spinner opens on the second.
     */
    private void populateDataToEditFields() {
        try {

            strSurveyorsName = mSM.getSurveyorsName();
            etSurveyorName.setText(" : " + strSurveyorsName);
            etBeneficiaryName.setText(" : " + mBeneficiaryDetails.getName());
            etAadhaarNo.setText(" : " + mBeneficiaryDetails.getAadharNo());
            etFatherHusband.setText(" : " + mBeneficiaryDetails.getFatherName());
            etWardNo.setText(mBeneficiaryDetails.getWardNo());
            iPrevGeoTagIndex = 0;
            strArrayGeoTag = getResources().getStringArray(R.array.geo_tag);
            if (lastVisitedSurvey != null) {
                String strPrevGeoTag = lastVisitedSurvey.getGeoTag();
                // A tag that is empty, blank, the literal "null" or absent from the array leaves
                // the index at 0, so all tags stay selectable.
                if (!TextUtils.isEmpty(strPrevGeoTag) && !strPrevGeoTag.equalsIgnoreCase("null") && strPrevGeoTag.trim().length() > 0) {
                    for (int i = 0; i < strArrayGeoTag.length; i++) {
                        if (strPrevGeoTag.equals(strArrayGeoTag[i])) {
                            iPrevGeoTagIndex = i;
                            break;
                        }
                    }
                }
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, strArrayGeoTag) {
                @Override
                public boolean isEnabled(int position) {
                    // Returning false for earlier positions stops the dropdown from letting them
                    // be picked, not just greying them.
                    return (position >= iPrevGeoTagIndex);
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    try {
                        TextView mTextView = (TextView) mView;
                        if (position < iPrevGeoTagIndex) {
                            mTextView.setTextColor(Color.LTGRAY);
                        } else {
                            mTextView.setTextColor(Color.BLACK);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return mView;
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGeoTag.setAdapter(adapter);
            spinnerGeoTag.setSelection(iPrevGeoTagIndex);
            spinnerGeoTag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        strGeoTagItem = parent.getItemAtPosition(position).toString();
                        // The certificate upload appears only for the COMPLETED tag when the state
                        // id is "2"; strStateId is filled by adjustviewsbystateID later in
                        // onCreate, before any user selection can happen.
                        if (strGeoTagItem.equalsIgnoreCase("COMPLETED") && strStateId.equalsIgnoreCase("2")) {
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
                public void onNothingSelected(AdapterView<?> adapterView) {

                }

            });

            if (lastVisitedSurvey != null) {
                lastVisitedPhaseName = lastVisitedSurvey.getPhaseName();
                lastVisitedPhaseId = lastVisitedSurvey.getPhase();
                // With an earlier visit, its phase id becomes strPhaseId, which state "1" submits
                // as beneficiary_phase, and the beneficiary's own phase becomes the phase name.
                strPhaseId = lastVisitedSurvey.getPhase();
                strBeneficiaryPhaseName = mBeneficiaryDetails.getPhase();
                tvBeneficiaryPhaseValue.setText("" + mBeneficiaryDetails.getPhase());
            }

            // The lookup is skipped when either the last phase name or id is non-empty; only when
            // both are empty are phases fetched and the spinner shown.
            if (!(TextUtils.isEmpty(lastVisitedPhaseName) && TextUtils.isEmpty(lastVisitedPhaseId))) {
                tvPhase.setText("Phase");
                spinnerPhases.setVisibility(View.GONE);
                tvPhasesValue.setVisibility(View.VISIBLE);
            } else {
                retrofitCallPhase();
                spinnerPhases.setVisibility(View.VISIBLE);
                tvPhasesValue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the phase list for the spinner; on success it stores the list in listPhases and builds
     * the spinner in populatePhaseData. Errors only show a message, leaving the spinner empty and
     * the phase fields as they were.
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
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == 4001) {
                                // Invalid Login Access
                                checkUnauthorizedAccess();
                                return;
                            }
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
                        } else {
                            showMsg(R.string.sorrySomethingWentWrong);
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
                        if (!isConnectedAndIfNotThanShowAlert(mActivity))
                            return;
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
     * Builds the phase spinner from listPhases and selects the first phase by default. Names are
     * appended to aLForPhaseName in list order, so a spinner position is also an index into
     * listPhases. An empty list makes get(0) throw, which is caught, and no adapter is set.
     */
    private void populatePhaseData() {
        try {
            int iPhaseListSize = listPhases.size();
            for (int i = 0; i < iPhaseListSize; i++) {
                aLForPhaseName.add(listPhases.get(i).getName());
            }
            // Defaults cover the case where the user never touches the spinner; the initial
            // selection callback sets the same values for position 0.
            strPhaseName = listPhases.get(0).getName();
            strPhaseId = listPhases.get(0).getId();

            ArrayAdapter spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, aLForPhaseName);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerPhases.setAdapter(spinnerAdapter);
            spinnerPhases.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        strPhaseId = listPhases.get(position).getId();
                        strPhaseName = listPhases.get(position).getName();
                        // The spinner choice also becomes strBeneficiaryPhaseName, the value
                        // submitted as phase when the state id is "1".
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

    /**
     * Builds the start intent for this screen. The extra keys must match those read in
     * getBeneficairyDetailsFromExtras; the visit list travels as a Serializable extra and the flag
     * defaults to false when it is absent.
     */
    public static Intent getBeneficaryDetailsIntentExtras(Activity mActivity, BeneficiaryDetail bD, ArrayList<Survey> listBeneficiaryVisit, boolean isPreviousVisited) {
        Intent iIntentions = null;
        try {
            iIntentions = new Intent(mActivity, XxxSurveyFormActivityStateId1Old.class);
            iIntentions.putExtra("mBeneficiaryDetails", bD);
            iIntentions.putExtra("listBeneficiaryVisit", listBeneficiaryVisit);
            iIntentions.putExtra("isPreviousVisited", isPreviousVisited);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iIntentions;
    }

    /**
     * Reads the beneficiary, the visit list and the earlier-visit flag. The last element of the
     * list is taken as the latest visit; a null or empty list leaves lastVisitedSurvey null.
     */
    public void getBeneficairyDetailsFromExtras() {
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
     * Validation may start the server-time fetch or a location check and return false; the user
     * must then press submit again once those have arrived.
     */
    @OnClick(R.id.btnSubmitSurveyForm)
    void submitSurveyForm() {
        try {
            if (isAllFieldValid()) {
                retrofitCallToSubmitSurvey();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the form into the string fields and checks the rules in a fixed order, stopping at the
     * first failure with a message. A group with nothing checked gives an id of -1, findViewById
     * returns null and the resulting exception ends in the catch, returning false without a
     * message. The mode and type groups are read only while visible.
     */
    private boolean isAllFieldValid() {
        try {
            strContactNo = etContactNo.getText().toString();
            strNextVisitDate = etNextVisitDate.getText().toString();
            radioButtonConstructionStage = findViewById(rgConstructionStage.getCheckedRadioButtonId());
            strConstructionStage = radioButtonConstructionStage.getText().toString();
            radioButtonInstallmentStatus = findViewById(rgInstallmentStatus.getCheckedRadioButtonId());
            strInstallmentStatus = radioButtonInstallmentStatus.getText().toString();

            if (rgModeOfConstruction.getVisibility() == View.VISIBLE) {
                radioButtonModeOfConstruction = findViewById(rgModeOfConstruction.getCheckedRadioButtonId());
                strModeOfConstruction = radioButtonModeOfConstruction.getText().toString();
            }
            if (rgConstructionType.getVisibility() == View.VISIBLE) {
                int selectedId = rgConstructionType.getCheckedRadioButtonId();
                radioButtonConstructionType = findViewById(selectedId);
                strConstructionType = radioButtonConstructionType.getText().toString();
            }

            // Only the surveyor name and next-visit date are mandatory text; the contact number is
            // optional.
            if (strSurveyorsName.isEmpty() || strNextVisitDate.isEmpty()
                    ) {
                snack(R.string.all_fields_are_mandatory);
                return false;
            }
            if (!strContactNo.isEmpty()) {
                // A non-empty contact number must be exactly 10 characters long and start with 6,
                // 7, 8 or 9; for example an entry of 9 or 11 characters, or one starting with 5,
                // is rejected.
                if (strContactNo.length() != 10 || !strContactNo.matches("(9|8|7|6).*")) {
                    snack(R.string.please_enter_a_valid_contact_number);
                    return false;
                }
            }
            if (!isSurveyImageCaptured) {
                snack(R.string.please_upload_a_picture);
                return false;
            }
            // Without a server date the fetch is restarted and the submit is refused, so the user
            // has to press submit again after it finishes.
            if (TextUtils.isEmpty(strUploadDate)) {
                snack("Date of visit not fetched, please wait");
                retrofitCallGetCurrentDateTime();
                return false;
            }
            // The string "0" is treated like a missing coordinate, and checkLocationSettings is
            // asked to obtain a location before the next try.
            if (TextUtils.isEmpty(strLatitude) || strLatitude.equals("0") || TextUtils.isEmpty(strLongitude) || strLongitude.equals("0")) {
                showMsg("Location Not fetched, please wait");
                checkLocationSettings();
                return false;
            }
            int selectedId = rgConstructionType.getCheckedRadioButtonId();
            radioButtonConstructionType = findViewById(selectedId);
            strConstructionType = radioButtonConstructionType.getText().toString();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Chooses the phase name by state id, refuses an empty or "null" phase, then builds a
     * multipart form with the survey fields, location, remark and the survey photo, plus the
     * certificate photo in state "2". On success a dialog leads back to AadharSearchActivity and
     * finishAffinity closes this task's activities; errors only show a message, leaving the form
     * filled for another try.
     */
    private void retrofitCallToSubmitSurvey() {
        try {
            strRemarks = etEnterRemark.getText().toString();

            String strPhaseNameLocal;
            // State "1" submits the beneficiary phase taken from the earlier visit or the spinner;
            // other states submit the spinner's phase name.
            if (strStateId.equalsIgnoreCase("1")) {
                strPhaseNameLocal = strBeneficiaryPhaseName;
            } else {
                strPhaseNameLocal = strPhaseName;
            }
            if (TextUtils.isEmpty(strPhaseNameLocal)) {
                snack("Phase was empty");
                return;
            }
            // The server may send the literal text "null" for a missing phase, so it counts as
            // empty.
            if (strPhaseNameLocal.equalsIgnoreCase("null")) {
                snack("Phase was empty");
                return;
            }
            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();

            builder = new MultipartBody.Builder();
            MEDIA_TYPE_IMG = MediaType.parse("image/*");
            builder.setType(MultipartBody.FORM);

            requestBody = RequestBody.create(MEDIA_TYPE_IMG, fSurveyImageFile);
            RequestBody certificateRequestBody = null;
            // The certificate is attached only in state "2", when a file is present and the geo
            // tag is COMPLETED; the same test is repeated below so the part is added only when
            // this body was built.
            if (strStateId.equalsIgnoreCase("2")) {
                if (fCompleteCertificateImageFile != null && strGeoTagItem.equalsIgnoreCase("COMPLETED")) {
                    certificateRequestBody = RequestBody.create(MEDIA_TYPE_IMG, fCompleteCertificateImageFile);
                }
            }
            builder.addFormDataPart("surveyor_id", mSM.getSurveyorsId());
            builder.addFormDataPart("beneficiary_id", mBeneficiaryDetails.getId());

            // State "1" sends phase and beneficiary_phase; other states send phase,
            // mode_of_construction and construction_type instead.
            if (strStateId.equalsIgnoreCase("1")) {
                builder.addFormDataPart("phase", "" + strPhaseNameLocal);
                builder.addFormDataPart("beneficiary_phase", strPhaseId);
            } else {
                builder.addFormDataPart("phase", "" + strPhaseNameLocal);
                builder.addFormDataPart("mode_of_construction", strModeOfConstruction);
                builder.addFormDataPart("construction_type", strConstructionType);

            }
            builder.addFormDataPart("construction_stage", strConstructionStage);
            // An empty optional contact number is sent as the text "Not Available" instead of an
            // empty field.
            if (strContactNo.isEmpty() || strContactNo == null)
                builder.addFormDataPart("contact_no", "Not Available");
            else
                builder.addFormDataPart("contact_no", strContactNo);
            builder.addFormDataPart("geo_tag", strGeoTagItem);
            builder.addFormDataPart("installment_status", strInstallmentStatus);
            // date_of_visit is the server date from retrofitCallGetCurrentDateTime, not the device
            // clock; isAllFieldValid stops a submit without it.
            builder.addFormDataPart("date_of_visit", strUploadDate);
            eLog(strUploadDate);
            builder.addFormDataPart("date_of_next_visit", strNextVisitDate);
            // The remark id, not its name, is sent; free text from the Others field goes
            // separately as other_remark.
            builder.addFormDataPart("remark", selectedRemarkIdFromActivity);
            builder.addFormDataPart("created_by", mSM.getSurveyorsId());
            builder.addFormDataPart("latitude", strLatitude);
            builder.addFormDataPart("longitude", strLongitude);
            // The form part uses the compressed file's own name as the upload file name.
            builder.addFormDataPart("img_survey_01", fSurveyImageFile.getName(), requestBody);


            builder.addFormDataPart("other_remark", strRemarks);

            if (strStateId.equalsIgnoreCase("2")) {
                if (fCompleteCertificateImageFile != null && strGeoTagItem.equalsIgnoreCase("COMPLETED")) {
                    builder.addFormDataPart("img_survey_02", fCompleteCertificateImageFile.getName(), certificateRequestBody);
                }
            }
            finalRequestBody = builder.build();
            eLog("I am inside retrofit  call for submit survey");

            mPmayApplication.getApiInterface().submitAddSurveyFormWithImage(strAuthToken, finalRequestBody).enqueue(new Callback<SubmitSurveyRsp>() {
                @Override
                public void onResponse(Call<SubmitSurveyRsp> call, Response<SubmitSurveyRsp> response) {
                    try {
                        showProgress(false);
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == 4001) {
                                // Invalid Login Access
                                checkUnauthorizedAccess();
                                return;
                            }
                            responseMessage = response.body().getMessage();
                            if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {
                                if (response.body().getBody() != null) {
                                    showProgress(false);
                                    showAlertDialog(R.string.attention, R.string.thank_you_survey_added_successfully
                                            ,
                                            R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // finishAffinity closes this task's activities, so
                                                    // Back cannot return to the submitted form.
                                                    startActivity(new Intent(XxxSurveyFormActivityStateId1Old.this, AadharSearchActivity.class));
                                                    finishAffinity();
                                                }
                                            }, 0, null);
                                } else {
                                    showMsg(responseMessage);
                                }
                            } else {
                                showMsg(responseMessage);
                            }
                        } else {
                            showMsg(R.string.sorrySomethingWentWrong);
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
                        if (!isConnectedAndIfNotThanShowAlert(mActivity))
                            return;
                        // A timeout shows its own message first, and then responseMessage, which
                        // still holds whatever the last earlier response stored, possibly an empty
                        // string.
                        if (t instanceof SocketTimeoutException) {
                            showMsg("Bad Internet Connection, we are retrying to submitting again");
                        }

                        showMsg("" + responseMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMsg(R.string.sorrySomethingWentWrong);
                    }
                }
            });
        } catch (Exception e) {
            // for example a remark or phase id still null: the progress shown above goes away
            e.printStackTrace();
            showProgress(false);
            showMsg(R.string.sorrySomethingWentWrong);
        }

    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside; its single OK button only closes
     * it.
     */
    public void dialogMsgWithOkButton() {
        new AlertDialog.Builder(this)
                .setTitle("Your Alert")
                .setMessage("Your Message")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }


    /**
     * Called with new locations by GeoLocationActivity; when mCurrentLocation is null the previous
     * strings stay, so isAllFieldValid keeps blocking until a fix arrives.
     */
    @Override
    public void updateLocationUI() {
        try {
            eLog("I am in display loaction for Circle Activity");
            if (mCurrentLocation != null) {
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

    /**
     * Logout asks for confirmation first; any other menu item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Ends the session on the server; local logout happens only when the success code comes with
     * the message "Logged Out successfully", compared ignoring case, and then the session is
     * cleared and all activities are replaced by SignInActivity. Any other message shows a generic
     * error.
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
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == 4001) {
                                // Invalid Login Access
                                checkUnauthorizedAccess();
                                return;
                            }
                            responseMessage = response.body().getMessage();
                            if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {
                                if (responseMessage.equalsIgnoreCase("Logged Out successfully")) {
                                    mSM.setLogoutSession();
                                    startActivity(new Intent(XxxSurveyFormActivityStateId1Old.this, SignInActivity.class));
                                    finishAffinity();
                                } else {
                                    showMsg(R.string.sorrySomethingWentWrong);
                                }
                            } else {
                                showMsg(responseMessage);
                            }
                        } else {
                            showMsg(R.string.sorrySomethingWentWrong);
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
                        if (!isConnectedAndIfNotThanShowAlert(mActivity))
                            return;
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
     * Re-encodes the captured picture as JPEG at quality 24 (of 100), writing it back over the
     * same path, and returns that file. A picture that cannot be decoded comes back untouched, a
     * failure during compression returns an uncompressed File for the path, and an error outside
     * the inner try returns null.
     */
    @NonNull
    private File getCompressedFile(String imagePath) {
        try {
            File file = new File(imagePath);
            file.mkdir();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 decodes the full-size image with four bytes per pixel before
                // compression.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                if (bitmap == null) {
                    return file; // a picture that can't be decoded is kept as it is
                }
                Log.e("imagePath", file.getAbsolutePath());
                // Opening the stream truncates the original file, so the JPEG written below
                // replaces it; try-with-resources closes the stream even if compress throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 24, fileOutputStream);
                    fileOutputStream.flush();
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return new File(imagePath); // Returning uncompressed File in case any error in compression
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * RQ_CAMERA_FOR_SELFIE is the survey picture and RQ_CAMERA_FOR_COMPLETION_CERTIFICATE the
     * completion certificate, matching the camera start calls. Each capture refreshes the server
     * time, so the stamp belongs to the latest picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                case AppConfig.RQ_CAMERA_FOR_SELFIE:
                    if (resultCode == RESULT_OK) {
                        try {
                            // The camera returns a file URI, and its path is read directly as a
                            // file system path.
                            fSurveyImageFile = getCompressedFile(data.getData().getPath());
                            btnViewImage.setVisibility(View.VISIBLE);
                            btnCapture.setText(R.string.re_capture);
                            btnCapture.setBackgroundResource(R.drawable.btn_negative_ripple);
                            isSurveyImageCaptured = true;
                            retrofitCallGetCurrentDateTime();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case AppConfig.RQ_CAMERA_FOR_COMPLETION_CERTIFICATE:
                    if (resultCode == RESULT_OK) {
                        try {
                            fCompleteCertificateImageFile = getCompressedFile(data.getData().getPath());
                            btnCompleteCertificateViewImage.setVisibility(View.VISIBLE);
                            btnCompleteCertificateCapture.setText(R.string.remove);
                            btnCompleteCertificateCapture.setBackgroundResource(R.drawable.btn_negative_ripple);
                            isCompleteCertificateImageCaptured = true;
                            retrofitCallGetCurrentDateTime();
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
     * Toggles a section by its current visibility: GONE expands it, anything else collapses it.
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
     * Makes the view visible, measures its full content height with unlimited specs and animates
     * its height from 0 to that value; the final layout height stays fixed at the measured number.
     */
    private void expand(View v) {
        v.setVisibility(View.VISIBLE);

        //Before the animation we need to know the width and height of screen to determine the maximum width and maximum height. MeasureSpec will be used for that
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        v.measure(widthSpec, heightSpec);
        slideAnimator(0, v.getMeasuredHeight(), v).start();
    }

    /**
     * Returns an animator that has not been started; each frame writes the animated value into the
     * view's layout height. It runs for ValueAnimator's default duration since none is set, and
     * the caller decides when to start it.
     */
    private ValueAnimator slideAnimator(int start, int end, View v) {
        final View view = v;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Animates from the current height down to 0 and then sets the view to GONE, so the header's
     * next click expands it again. A view that is already gone has height 0, so it animates from 0
     * to 0 and stays gone.
     */
    private void collapse(View v) {
        final View view = v;
        int finalHeight = view.getHeight();

        // This local animator is separate from the mAnimator field; each collapse creates a new
        // one.
        ValueAnimator mAnimator = slideAnimator(finalHeight, 0, view);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                view.setVisibility(View.GONE);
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
     * Loads the remark choices at startup and passes them to the remark spinner. Until this
     * succeeds the spinner has no items, no remark id is set and a submit attempt ends in the
     * catch of retrofitCallToSubmitSurvey.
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
                        if (response.code() == 200) {
                            if (response.body() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == null) {
                                showMsg(R.string.sorrySomethingWentWrong);
                                return;
                            }
                            if (response.body().getResponseCode() == 4001) {
                                // Invalid Login Access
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
                        } else {
                            showMsg(R.string.sorrySomethingWentWrong);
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
                        if (!isConnectedAndIfNotThanShowAlert(mActivity))
                            return;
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
     * Replaces the remark spinner's adapter with the loaded list and attaches the selection
     * listener; setting the adapter selects the first item, which fills the remark fields.
     */
    private void goToViewRemarkDetails(ArrayList<RemarkDetail> remarkDetails) {

        RemarkAdapter remarkAdapter = new RemarkAdapter(this, 0, remarkDetails);
        remark_spinner.setAdapter(remarkAdapter);
        remark_spinner.setOnItemSelectedListener(onRemarkSelectedListener);
    }

    /**
     * Stores the chosen remark's id and name; the name "Others" shows the free-text field and
     * focuses it, and any other choice hides the field again.
     */
    AdapterView.OnItemSelectedListener onRemarkSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            RemarkDetail remarkDetail = (RemarkDetail) parent.getItemAtPosition(position);
            selectedRemarkIdFromActivity = String.valueOf(remarkDetail.getRemark_id());
            selectedRemarkFromActivity = String.valueOf(remarkDetail.getRemark_name());

            // The text typed in the field is only hidden, not cleared, so
            // retrofitCallToSubmitSurvey still sends whatever it holds as other_remark.
            if (selectedRemarkFromActivity.equals("Others")) {
                etEnterRemark.setVisibility(View.VISIBLE);
                etEnterRemark.requestFocus();
            } else {
                etEnterRemark.setVisibility(View.GONE);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


}
