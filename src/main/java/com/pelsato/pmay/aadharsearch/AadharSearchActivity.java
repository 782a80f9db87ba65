/*
 * Lets the user search beneficiaries by exactly one of three inputs (Aadhar number, beneficiary
 * name or beneficiary id) and switches the screen between a search form and a result list. A click
 * on btnSearch, or Enter/Done in any field, copies the three inputs into string fields and
 * validates them. retrofitCallAadharDetails then chooses the search key by priority and sends the
 * request asynchronously. On success, goToViewAadharSearchDetails hides the form through
 * componentVisibility(false) and shows either the list or a not-found view. ibClose or the back
 * key restores the form, and otherwise back must be pressed twice within two seconds to exit. The
 * logout menu item posts a logout request and returns to sign-in only on the expected success
 * reply.
 */
package com.pelsato.pmay.aadharsearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsato.pmay.R;
import com.pelsato.pmay.aadharsearch.adapter.AadharSearchAdapter;
import com.pelsato.pmay.appln.AppConfig;
import com.pelsato.pmay.base.BaseActivity;
import com.pelsato.pmay.login.SignInActivity;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;
import com.pelsato.pmay.module.aadharsearch.SearchRsp;
import com.pelsato.pmay.module.logout.LogoutRsp;
import com.pelsato.pmay.ui.widget.LinearLayoutSpaceItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mSM, mPmayApplication, mActivity and the progress, message, toolbar and keyboard helpers used
 * below come from the BaseActivity hierarchy.
 */
public class AadharSearchActivity extends BaseActivity {

    @BindView(R.id.tvOr)
    TextView tvOr;
    @BindView(R.id.tvOr2)
    TextView tvOr2;
    @BindView(R.id.etAadharNumber)
    EditText etAadharNumber;
    @BindView(R.id.tilAadharNumber)
    TextInputLayout tilAadharNumber;
    @BindView(R.id.etBeneficieryName)
    EditText etBeneficieryName;
    @BindView(R.id.tilBeneficieryName)
    TextInputLayout tilBeneficieryName;
    @BindView(R.id.etBeneficieryId)
    EditText etBeneficieryId;
    @BindView(R.id.tilBeneficieryId)
    TextInputLayout tilBeneficieryId;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.tvAadharBeneficieryLabel)
    TextView tvAadharBeneficieryLabel;
    @BindView(R.id.tvAadharBeneficieryValue)
    TextView tvAadharBeneficieryValue;
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.cLyt)
    CoordinatorLayout cLyt;

    /**
     * Not-found view most recently added to cLyt by addNoTransactionMadeWidget; it stays null
     * until the first empty result, which is why componentVisibility checks it before hiding it.
     */
    View viewDataNotFound;

    /**
     * Set when a search's results are shown and cleared when the result list is closed. Together
     * with the stored field values it decides the result label and what the back key does.
     */
    public boolean bBtnSearchClicked = false;
    public boolean bVisibilityStatus = false;
    /**
     * The three strings below are a copy of the inputs taken on each search click; the request,
     * the result label and the back key all read these copies rather than the live EditTexts, so
     * text cleared by a focus change only takes effect at the next search.
     */
    String strAadharNumber = "";
    String strBeneficieryName = "";
    private String strBeneficiaryId = "";
    private String strAuthToken = "";
    /**
     * Key and value sent with the current search request, chosen in retrofitCallAadharDetails.
     */
    private String strSearchValue = "";
    /**
     * Server message from the latest search or logout reply, shared by both response callbacks.
     */
    private String responseMessage = "";
    private String strSearchKey = "";

    /**
     * Replaced on every successful search reply; it may be null or empty, and
     * goToViewAadharSearchDetails handles both.
     */
    private List<BeneficiaryDetail> listBeneficiaryDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_aadhar_search);
            // Binding must come before addListeners, because the listeners attach to the bound
            // fields; any exception in the setup is printed and swallowed.
            ButterKnife.bind(this);

            getCustomToolbar(getString(R.string.search), false);

            initObjects();
            addListeners();
            populateView();
            initRemoteConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initObjects() {
        super.initObjects();

    }

    @Override
    protected void populateView() {
    }

    private void addListeners() {
        try {
            // The same listener on all three fields makes Enter or Done in any of them behave like
            // a click on btnSearch.
            etAadharNumber.setOnEditorActionListener(etActionDoneListener);
            etBeneficieryName.setOnEditorActionListener(etActionDoneListener);
            etBeneficieryId.setOnEditorActionListener(etActionDoneListener);

            // Focusing one search field clears the other two so only one criterion is used
            etAadharNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etBeneficieryName.getText().clear();
                        etBeneficieryId.getText().clear();
                    }
                }
            });

            etBeneficieryName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etAadharNumber.getText().clear();
                        etBeneficieryId.getText().clear();
                    }
                }
            });

            etBeneficieryId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etBeneficieryName.getText().clear();
                        etAadharNumber.getText().clear();
                    }
                }
            });

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftKeyboard(view);

                    // The inputs are copied before validation so that the request and the result
                    // label see the same values that were validated.
                    strAadharNumber = etAadharNumber.getText().toString();
                    strBeneficieryName = etBeneficieryName.getText().toString();
                    strBeneficiaryId = etBeneficieryId.getText().toString();

                    // Only a non-empty value shorter than 12 characters is rejected; for example
                    // "12345" (5 characters) shows this snackbar, while an empty value falls
                    // through to the all-empty check.
                    if (strAadharNumber.length() < 12 && !strAadharNumber.isEmpty()) {
                        Snackbar.make(findViewById(R.id.cLyt), R.string.please_enter_a_valid_aadhar_number_must_be_twelve_digits, Snackbar.LENGTH_SHORT).show();
                    } else if (strAadharNumber.isEmpty() && strBeneficieryName.isEmpty() && strBeneficiaryId.isEmpty()) {
                        Snackbar.make(findViewById(R.id.cLyt), R.string.please_fill_one_of_the_fields, Snackbar.LENGTH_SHORT).show();
                    } else {
                        // If more than one field holds text, retrofitCallAadharDetails uses the
                        // first one in the order number, name, id.
                        retrofitCallAadharDetails();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextView.OnEditorActionListener etActionDoneListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // keyEvent is null for plain IME actions, so the null check lets the Done action alone
            // trigger the search.
            if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (i == EditorInfo.IME_ACTION_DONE)) {
                try {
                    btnSearch.callOnClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false leaves the event unconsumed, so the framework's default
            // editor-action handling still runs after the search is started.
            return false;
        }
    };

    private void retrofitCallAadharDetails() {
        try {
            showProgress(true);
            // The header value is the session access token prefixed with "bearer ", built afresh
            // for every request.
            strAuthToken = "bearer " + mSM.getAccessToken();

            // Priority is number, then name, then id; for example, with the number and name empty
            // and the id "A12", the key is "beneficiery_id" and the value is "A12".
            if (!strAadharNumber.isEmpty()) {
                strSearchKey = "aadhar_no";
                strSearchValue = strAadharNumber;
            } else if (!strBeneficieryName.isEmpty()) {
                strSearchKey = "name";
                strSearchValue = strBeneficieryName;
            } else {
                strSearchKey = "beneficiery_id";
                strSearchValue = strBeneficiaryId;
            }

            // Besides the search pair, the request also carries the surveyor id from the session.
            Call<SearchRsp> getAadharSearchDetails = mPmayApplication.
                    getApiInterface().getAadharSearch(strAuthToken, strSearchKey, strSearchValue, mSM.getSurveyorsId());

            eLog("strSearchKey : ", "" + strSearchKey);
            eLog("strSearchValue : ", "" + strSearchValue);

            // enqueue runs the call in the background, and Retrofit on Android delivers these
            // callbacks on the main thread, which is why they can update views directly.
            getAadharSearchDetails.enqueue(new Callback<SearchRsp>() {
                @Override
                public void onResponse(Call<SearchRsp> call, Response<SearchRsp> response) {
                    try {
                        // Progress is hidden first so that it goes away on every exit path below,
                        // including early returns.
                        showProgress(false);
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }
                        //Response Code
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResponseCode() != null) {
                                    // 4001: unauthorized access
                                    if (response.body().getResponseCode() == 4001) {
                                        checkUnauthorizedAccess();
                                        return;
                                    }
                                    //Initialising Response Message
                                    responseMessage = response.body().getMessage();
                                    // 2000: success
                                    if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {
                                        // A success code with no body shows the server's own
                                        // message and leaves the form in place.
                                        if (response.body().getBody() != null) {
                                            showProgress(false);
                                            // The list may be null or empty here;
                                            // goToViewAadharSearchDetails shows a not-found view
                                            // in that case.
                                            listBeneficiaryDetails = response.body().getBody().getBeneficiaryDetails();
                                            goToViewAadharSearchDetails();
                                        } else {
                                            showMsg(responseMessage);
                                        }
                                    } else {
                                        showMsg(responseMessage);
                                    }
                                } else {
                                    showMsg(R.string.sorrySomethingWentWrong);
                                }
                            } else {
                                showMsg(R.string.sorrySomethingWentWrong);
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
                public void onFailure(Call<SearchRsp> call, Throwable t) {
                    try {
                        showProgress(false);
                        // When the connectivity helper returns false, no generic message is shown;
                        // otherwise the generic error is shown.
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

    private void goToViewAadharSearchDetails() {
        // The flag is set before the checks below, so each branch effectively tests only whether
        // its stored value is empty, in the same priority as the request key, and the label
        // therefore matches what was searched.
        bBtnSearchClicked = true;
        componentVisibility(false);
        //if Searched By
        if (!strAadharNumber.isEmpty() && bBtnSearchClicked) {
            tvAadharBeneficieryLabel.setText(getString(R.string.aadhar_number));
            tvAadharBeneficieryValue.setText(strAadharNumber);
        } else if (!strBeneficieryName.isEmpty() && bBtnSearchClicked) {
            tvAadharBeneficieryLabel.setText(getString(R.string.beneficiary_name));
            tvAadharBeneficieryValue.setText(strBeneficieryName);
        } else if (!strBeneficiaryId.isEmpty() && bBtnSearchClicked) {
            tvAadharBeneficieryLabel.setText(getString(R.string.beneficiary_id));
            tvAadharBeneficieryValue.setText(strBeneficiaryId);
        } else {
            // Fallback if no value is stored: a combined label with a placeholder value.
            tvAadharBeneficieryLabel.setText(getString(R.string.aadhar_number_slash_beneficiary_name_slash_beneficiary_id));
            tvAadharBeneficieryValue.setText(getString(R.string.hyphen_two));
        }

        // List Data
        if (listBeneficiaryDetails == null || listBeneficiaryDetails.size() == 0) {
            addNoTransactionMadeWidget(getString(R.string.recodeNotFound));
            ibClose.setVisibility(View.INVISIBLE);
            tvAadharBeneficieryLabel.setVisibility(View.INVISIBLE);
            tvAadharBeneficieryValue.setVisibility(View.INVISIBLE);
            return;
        }

        // A new adapter is built for each search, so the list never mixes rows from earlier
        // results.
        AadharSearchAdapter aadharSearchAdapter = new AadharSearchAdapter(this, listBeneficiaryDetails);
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItems.setLayoutManager(linearLayoutManager);
        // The spacing decoration is added only once; without this check each search would stack
        // another 8-unit gap between items.
        if (rvItems.getItemDecorationCount() == 0) {
            rvItems.addItemDecoration(new LinearLayoutSpaceItemDecoration(8));
        }
        rvItems.setAdapter(aadharSearchAdapter);
    }

    @OnClick(R.id.ibClose)
    public void onClickListClose() {
        componentVisibility(true);
        bBtnSearchClicked = false;
    }

    /**
     * Armed by the first back press on the form and cleared 2000 ms later by a posted Runnable.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        try {
            // While results are shown for a stored value, back closes the list instead of counting
            // toward exit.
            if (bBtnSearchClicked &&
                    (!strAadharNumber.isEmpty() ||
                    !strBeneficieryName.isEmpty() ||
                    !strBeneficiaryId.isEmpty())) {
                onClickListClose();
            } else {
                // Second press inside the window: for example, presses at 0 s and 1.5 s exit,
                // while a press at 2.5 s only re-arms the flag; finishAffinity also closes the
                // other activities of this task.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    finishAffinity();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Snackbar.make(findViewById(R.id.cLyt), R.string.please_click_back_again_to_exit, Snackbar.LENGTH_SHORT).show();
                // new Handler() binds to the calling thread's looper, which is the main thread
                // here, so the reset runs on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the form and hides the result label, list, close button and any not-found view;
     * false does the reverse, but it leaves the not-found view untouched.
     */
    protected void componentVisibility(boolean bGoneVisible) {
        try {
            if (bGoneVisible) {
                tilAadharNumber.setVisibility(View.VISIBLE);
                tilBeneficieryName.setVisibility(View.VISIBLE);
                tilBeneficieryId.setVisibility(View.VISIBLE);
                tvOr.setVisibility(View.VISIBLE);
                tvOr2.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.VISIBLE);

                tvAadharBeneficieryLabel.setVisibility(View.GONE);
                tvAadharBeneficieryValue.setVisibility(View.GONE);
                ibClose.setVisibility(View.GONE);
                rvItems.setVisibility(View.GONE);

                if (viewDataNotFound != null) {
                    viewDataNotFound.setVisibility(View.GONE);
                }

            } else {
                tilAadharNumber.setVisibility(View.GONE);
                tilBeneficieryName.setVisibility(View.GONE);
                tilBeneficieryId.setVisibility(View.GONE);
                tvOr.setVisibility(View.GONE);
                tvOr2.setVisibility(View.GONE);
                btnSearch.setVisibility(View.GONE);

                tvAadharBeneficieryLabel.setVisibility(View.VISIBLE);
                tvAadharBeneficieryValue.setVisibility(View.VISIBLE);
                ibClose.setVisibility(View.VISIBLE);
                rvItems.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addNoTransactionMadeWidget(String strMsg) {
        try {
            // A new view is inflated on each call and added on top of cLyt. It is inflated with no
            // parent, so its layout params are set by hand, with a top margin of the x56
            // dimension.
            rvItems.setVisibility(View.GONE);
            viewDataNotFound = getLayoutInflater().inflate(R.layout.content_data_not_found, null);
            TextView tvMessage = viewDataNotFound.findViewById(R.id.tvDataNotFoundDescription);
            tvMessage.setText(strMsg);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.x56), 0, 0);
            viewDataNotFound.setLayoutParams(layoutParams);

            cLyt.addView(viewDataNotFound);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logout, menu);
        // Returning true makes the inflated logout menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            // Logout asks for confirmation first; only OK sends the request, and Cancel just
            // dismisses the dialog.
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
            // Returning true marks the logout item as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs out on the server with the same bearer header and response checks as the search.
     */
    private void retrofitCallToLogoutSession() {
        try {
            showProgress(true);
            strAuthToken = "bearer " + mSM.getAccessToken();
            Call<LogoutRsp> setLogout = mPmayApplication.getApiInterface().setLogout(strAuthToken);
            setLogout.enqueue(new Callback<LogoutRsp>() {
                @Override
                public void onResponse(Call<LogoutRsp> call, Response<LogoutRsp> response) {
                    try {
                        showProgress(false);
                        if (response == null) {
                            showMsg(R.string.sorrySomethingWentWrong);
                            return;
                        }
                        //Response Code
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getResponseCode() != null) {
                                    // 4001: unauthorized access
                                    if (response.body().getResponseCode() == 4001) {
                                        checkUnauthorizedAccess();
                                        return;
                                    }
                                    //Initialising Response Message
                                    responseMessage = response.body().getMessage();
                                    // 2000: success
                                    if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {
                                        // Success needs both the success code and this exact
                                        // message, compared ignoring case; any other message shows
                                        // the generic error and keeps the session.
                                        if (responseMessage.equalsIgnoreCase("Logged Out successfully")) {
                                            mSM.setLogoutSession();
                                            startActivity(new Intent(AadharSearchActivity.this, SignInActivity.class));
                                            // The session is cleared before sign-in is started,
                                            // and finishAffinity removes this task's activities so
                                            // back cannot return to them.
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
                            } else {
                                showMsg(R.string.sorrySomethingWentWrong);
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
}
