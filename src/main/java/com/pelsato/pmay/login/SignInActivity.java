/*
 * Handles email and password sign-in. A tap on the sign-in button runs signIn, which reads both
 * fields and checks them locally, and calls retrofitCallForSignIn only if they pass. That call
 * sends the credentials through the application's API interface. When the reply carries the
 * success code and a body, the returned user details are stored through createLoginSession and
 * AadharSearchActivity is opened. Any other outcome shows a message or leaves the connectivity
 * check to respond. The str fields carry values from the click handler into the asynchronous
 * callback.
 */
package com.pelsato.pmay.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsato.pmay.R;
import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.appln.AppConfig;
import com.pelsato.pmay.base.BaseActivity;
import com.pelsato.pmay.module.credentials.login.SignInRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;

    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;

    @BindView(R.id.cLyt)
    CoordinatorLayout cLyt;


    String strUsername = "";
    String strPassword = "";
    String responseMessage = "";
    String strToken = "";
    private String strUserId = "";
    boolean isValidInput = false;
    private String strLocationType = "";
    private String strRole = "";
    private String strSurveyorName = "";
    private String strStateId = "";
    private String strLocationId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sign_in);
            // Binding has to follow setContentView so the @BindView fields resolve against the
            // inflated layout. The addListeners call and the visibility change below dereference
            // those fields.
            ButterKnife.bind(this);
            getCustomToolbar(getString(R.string.sign_in), false);
            addListeners();
            tvForgotPassword.setVisibility(View.GONE);
            populateView();
            initRemoteConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListeners() {

        try {
            tvForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SignInActivity.this, ForgotPasswordActivity.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void populateView() {

    }


    /**
     * Runs on each sign-in tap, called through the binding's debouncing click listener.
     */
    @OnClick(R.id.btnSignIn)
    void signIn() {

        try {
            strUsername = etEmail.getText().toString();
            strPassword = etPassword.getText().toString();

            eLog(strUsername);
            boolean validInput = true;

            // Only when both fields are empty does it stop with one combined message. If just one
            // field is empty, the separate email and password checks below run and report it.
            if (strUsername.isEmpty() && strPassword.isEmpty()) {

                Snackbar.make(findViewById(R.id.cLyt), R.string.both_fileds_are_manadtory_kindly_fill_them, Snackbar.LENGTH_SHORT).show();
                return;

            } else {

                // Both checks run even if this one fails, so validInput records both results and
                // each failure shows its own message.
                if (!isValidEmail(strUsername)) {

                    Snackbar.make(findViewById(R.id.cLyt), R.string.please_enter_a_valid_email_address, Snackbar.LENGTH_SHORT).show();
                    validInput = false;
                }

                // The password must not be only whitespace and must have at least 6 characters.
                // For example, five spaces fail the trim check, "abcde" fails the length check and
                // "abcdef" passes. Length counts the untrimmed text, so "  abcd" (6 characters)
                // passes.
                if (strPassword.trim().isEmpty() || strPassword.length() < 6) {

                    Snackbar.make(findViewById(R.id.cLyt), R.string.please_enter_password, Snackbar.LENGTH_SHORT).show();
                    validInput = false;
                }

                if (validInput) {

                    eLog("isValidInput other: ", "" + validInput);
                    retrofitCallForSignIn();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The credentials are sent asynchronously. showProgress(true) is undone as the first step in
     * both callbacks.
     */
    private void retrofitCallForSignIn() {

         try {
        showProgress(true);

        mPmayApplication.getApiInterface().signedIn(strUsername, strPassword).enqueue(new Callback<SignInRsp>() {
            @Override
            public void onResponse(Call<SignInRsp> call, Response<SignInRsp> response) {

                try{
                showProgress(false);

                // Each guard below ends with the same generic message, so a non-200 status, an
                // empty body or a missing response code all look alike to the user.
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

                // A missing response_code is rejected here, before it is compared with the success
                // code below.
                if (response.body().getResponseCode() == null) {
                    showMsg(R.string.sorrySomethingWentWrong);
                    return;
                }

                responseMessage = response.body().getMessage();

                // If the success code arrives with a null body, nothing further happens and no
                // message is shown.
                if (response.body().getResponseCode() == AppConfig.NETWORK_SUCCESS_CODE) {

                    if (response.body().getBody() != null) {

                        strToken = response.body().getBody().getApiToken();

                        strUserId = response.body().getBody().getUserId();

                        strRole = response.body().getBody().getRole();
                        strSurveyorName = response.body().getBody().getName();
                        strLocationType = response.body().getBody().getLocationType();
                        strStateId = response.body().getBody().getStateId();
                        strLocationId = response.body().getBody().getLocationId();


                        // The values are passed in this order: name, user id, role, location type,
                        // state id, location id and token. The session is saved before the screen
                        // is left.
                        mSM.createLoginSession(strSurveyorName,strUserId,strRole,strLocationType,strStateId,strLocationId,strToken);
                        goToAadharSearchAfterNetworkCall();
                    }
                } else {
                    // For any non-success code, the server's own message text is shown as is.
                    showMsg(responseMessage);
                    eLog("responseMessage:", "" + responseMessage);
                }
                }catch (Exception e){
                    e.printStackTrace();
                    showMsg(R.string.sorrySomethingWentWrong);
                }
            }

            @Override
            public void onFailure(Call<SignInRsp> call, Throwable t) {

                   try {
                showProgress(false);
                // If the connectivity check returns false, the method stops there and leaves any
                // notice to that check. Otherwise the generic failure message is shown.
                if (!isConnectedAndIfNotThanShowAlert(mActivity)) {
                    return;
                }
                showMsg(R.string.sorrySomethingWentWrong);
                       }
                   catch (Exception e){
                       e.printStackTrace();
                       showMsg(R.string.sorrySomethingWentWrong);
                   }

            }
        });
         }catch (Exception e){
             e.printStackTrace();
         }

    }

    private void goToAadharSearchAfterNetworkCall()
    {
        try
        {
            // finish() removes sign-in from the back stack, so pressing Back on the search screen
            // does not return here.
            startActivity(new Intent(this,AadharSearchActivity.class));
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
