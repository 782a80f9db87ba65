/*
 * Shows one beneficiary's record passed in through the launching Intent, loads that beneficiary's
 * past visits from the server, and lets the user open a survey form or log out. onCreate reads the
 * BeneficiaryDetail extra first, fills the text views from it, then starts the visit request. The
 * asynchronous reply fills the RecyclerView and stores the visit list. That stored list and the
 * previously-visited flag are later handed to the survey form chosen by the beneficiary's state
 * id. Logout goes through a confirmation dialog and a second request; on success it clears the
 * session and returns to sign-in.
 */
package com.pelsato.pmay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsato.pmay.appln.AppConfig;
import com.pelsato.pmay.base.BaseActivity;
import com.pelsato.pmay.beneficiarydetails.adapter.BeneficiaryVisitAdapter;
import com.pelsato.pmay.login.SignInActivity;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.beneficiaryview.Survey;
import com.pelsato.pmay.module.beneficiaryview.ViewBeneficiaryRsp;
import com.pelsato.pmay.module.logout.LogoutRsp;
import com.pelsato.pmay.ui.widget.LinearLayoutSpaceItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficieryDetailsActivity extends BaseActivity {

    @BindView(R.id.btnAddSurvey)
    Button btnAddSurvey;

    @BindView(R.id.tvAadharNumberValue)
    TextView tvAadharNumberValue;

    @BindView(R.id.tvBeneficieryNameValue)
    TextView tvBeneficieryNameValue;

    @BindView(R.id.tvHFNameValue)
    TextView tvHFNameValue;

    @BindView(R.id.tvBeneficieryIdValue)
    TextView tvBeneficieryIdValue;

    @BindView(R.id.tvWardNoValue)
    TextView tvWardNoValue;

    @BindView(R.id.tvDateOfAgreementValue)
    TextView tvDateOfAgreementValue;

    @BindView(R.id.tvFillingNumberValue)
    TextView tvFillingNumberValue;

    @BindView(R.id.tvULBNameValue)
    TextView tvULBNameValue;

    @BindView(R.id.tvPhaseValue)
    TextView tvPhaseValue;

    @BindView(R.id.tvBeneficiaryVisitLabel)
    TextView tvBeneficiaryVisitLabel;

    @BindView(R.id.rvVisitItems)
    RecyclerView rvVisitItems;

    /**
     * Parcelable record read from the launch Intent under the key mBeneficiaryDetails; the detail
     * setter, the visit request and addSurvey all dereference it, so it must be set before them.
     */
    private BeneficiaryDetail mBeneficiaryDetails;

    /**
     * Rebuilt before each request as "bearer " plus the session access token, so a token abc gives
     * "bearer abc".
     */
    private String strAuthToken = "";
    /**
     * Server message from the latest reply, shown to the user when the response code is not the
     * success code.
     */
    private String responseMessage = "";
    /**
     * Visits from the last successful reply. It stays null until one arrives, and it is passed on
     * as is, null included, when a survey form is opened.
     */
    private ArrayList<Survey> listBeneficiaryVisit;

    /**
     * Set to true only when the record's previously-visited value prints as "1"; it is forwarded
     * to the survey form.
     */
    private boolean isPreviousVisited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_beneficiery_details);
            ButterKnife.bind(this);
            getCustomToolbar(getString(R.string.beneficiery_details), true);

            // Must run first, because setBeneficiaryDetails and the visit request both read
            // mBeneficiaryDetails. Any exception in these steps is caught below, and the steps
            // after it are skipped.
            getAadharBeneficiaryDetailsExtras();
            initObjects();
            addListeners();
            populateView();
            initRemoteConfig();

            setBeneficiaryDetails();
            retofitCallForBeneficiaryVisitStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the visit history for the beneficiary's id and, on a good reply, fills the visit
     * list. The progress indicator is turned on here and turned off in whichever callback runs.
     */
    private void retofitCallForBeneficiaryVisitStatus() {
        try {
            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();

            eLog("" + mBeneficiaryDetails.getId());

            mPmayApplication.getApiInterface().getBeneficiaryVisitStatus(mBeneficiaryDetails.getId(),
                    strAuthToken).enqueue(new Callback<ViewBeneficiaryRsp>() {
                @Override
                public void onResponse(Call<ViewBeneficiaryRsp> call, Response<ViewBeneficiaryRsp> response) {
                    try {
                        showProgress(false);

                        // The checks run in this order so that each later one can dereference
                        // safely: HTTP status, then body, then the boxed response code. The code
                        // must be non-null before it is compared with ints below, or unboxing
                        // would throw.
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

                        // A 4001 code is handed to checkUnauthorizedAccess instead of showing the
                        // server message.
                        if (response.body().getResponseCode() == 4001) {
                            checkUnauthorizedAccess();
                            return;
                        }

                        responseMessage = response.body().getMessage();

                        if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {

                            if (response.body().getBody() != null) {

                                // Stored in the field so addSurvey can forward it after this
                                // callback has ended.
                                listBeneficiaryVisit = response.body().getBody().getSurvey();

                                // A null or empty list hides both the heading and the list,
                                // leaving the detail fields as the whole screen.
                                if (listBeneficiaryVisit == null || listBeneficiaryVisit.size() == 0) {
                                    tvBeneficiaryVisitLabel.setVisibility(View.GONE);
                                    rvVisitItems.setVisibility(View.GONE);
                                    return;
                                } else {
                                    tvBeneficiaryVisitLabel.setVisibility(View.VISIBLE);
                                    rvVisitItems.setVisibility(View.VISIBLE);
                                }

                                // Binds the visits to a fixed-size vertical list with a spacing
                                // decoration of 8 between rows.
                                BeneficiaryVisitAdapter beneficiaryVisitAdapter = new BeneficiaryVisitAdapter(BeneficieryDetailsActivity.this,
                                        listBeneficiaryVisit);

                                rvVisitItems.setHasFixedSize(true);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BeneficieryDetailsActivity.this);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvVisitItems.setLayoutManager(linearLayoutManager);
                                rvVisitItems.addItemDecoration(new LinearLayoutSpaceItemDecoration(8));
                                rvVisitItems.setAdapter(beneficiaryVisitAdapter);
                            }
                        } else {
                            showMsg(responseMessage);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ViewBeneficiaryRsp> call, Throwable t) {
                    try {
                        showProgress(false);

                        // If the connectivity check returns false, the callback stops there; the
                        // generic error is shown only when the check returns true.
                        if (!isConnectedAndIfNotThanShowAlert(mActivity))
                            return;
                        showMsg(R.string.sorrySomethingWentWrong);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the record's fields into the text views; the HF name row shows getFatherName.
     */
    private void setBeneficiaryDetails() {
        tvAadharNumberValue.setText(mBeneficiaryDetails.getAadharNo());
        tvBeneficieryNameValue.setText(mBeneficiaryDetails.getName());
        tvHFNameValue.setText(mBeneficiaryDetails.getFatherName());
        tvBeneficieryIdValue.setText(mBeneficiaryDetails.getBeneficieryId());
        tvWardNoValue.setText(mBeneficiaryDetails.getWardNo());
        tvDateOfAgreementValue.setText(mBeneficiaryDetails.getDateOfAgreement());
        tvFillingNumberValue.setText(mBeneficiaryDetails.getFillingNumber());
        tvULBNameValue.setText(mBeneficiaryDetails.getUlbName());
        tvPhaseValue.setText(mBeneficiaryDetails.getPhase());

        // Concatenating with "" turns any type into text. So 1 or "1" gives "1" and sets the flag,
        // while null becomes "null" and leaves the flag false.
        if (("" + mBeneficiaryDetails.getIsPreviouslyVisited()).equalsIgnoreCase("1")) {
            isPreviousVisited = true;
        }
    }

    /**
     * Opens the survey form for state id "1" or "2", passing the record, the visit list and the
     * flag. Any other state id does nothing, and a null state id throws inside the try, so no form
     * opens.
     */
    @OnClick(R.id.btnAddSurvey)
    void addSurvey() {
        try {
            if (mBeneficiaryDetails.getState_id().equals("1")) {
                Intent intent = SurveyFormActivityStateId1.getBeneficiaryDetailsIntentExtras(mActivity, mBeneficiaryDetails,
                        listBeneficiaryVisit, isPreviousVisited);
                startActivity(intent);
            } else if (mBeneficiaryDetails.getState_id().equals("2")) {
                Intent intent = SurveyFormActivityStateId2.getBeneficiaryDetailsIntentExtras(mActivity, mBeneficiaryDetails,
                        listBeneficiaryVisit, isPreviousVisited);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Intent that launches this screen; the extra key must match the one read in
     * getAadharBeneficiaryDetailsExtras. Returns null if building the Intent throws.
     */
    public static Intent getIntentWithExtras(Context mContext, BeneficiaryDetail beneficiaryDetails) {
        Intent mIntent = null;
        try {
            mIntent = new Intent(mContext, BeneficieryDetailsActivity.class);
            mIntent.putExtra("mBeneficiaryDetails", beneficiaryDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mIntent;
    }

    /**
     * Reads the record stored by getIntentWithExtras; the result is null when the extra is absent.
     */
    public void getAadharBeneficiaryDetailsExtras() {
        mBeneficiaryDetails = getIntent().getParcelableExtra("mBeneficiaryDetails");
    }

    @Override
    protected void populateView() {

    }

    private void addListeners() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        return true;
    }

    /**
     * The logout item asks for confirmation first: OK sends the logout request and Cancel only
     * closes the dialog. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {

            showAlertDialog(0, R.string.are_you_sure_you_want_to_logout,
                    R.string.ok, new DialogInterface.OnClickListener() {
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
     * Sends the logout request with the bearer token and checks the reply in the same order as the
     * visit request.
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

                            // Success needs both the success code and this exact message, compared
                            // ignoring case; any other message with the success code shows the
                            // generic error.
                            if (responseMessage.equalsIgnoreCase("Logged Out successfully")) {
                                // The session is cleared before sign-in starts. finishAffinity
                                // then closes this activity and those beneath it in the task, so
                                // Back cannot return here.
                                mSM.setLogoutSession();
                                startActivity(new Intent(BeneficieryDetailsActivity.this, SignInActivity.class));
                                finishAffinity();
                            } else {
                                showMsg(R.string.sorrySomethingWentWrong);
                            }

                        } else {
                            showMsg(responseMessage);
                        }

                    } catch (Exception e) {
                        // Any exception while handling the reply ends with the generic error
                        // message.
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
}
