/*
 * Shows the forgot-password screen by setting its layout and a toolbar titled with the
 * forgot_password string with a back option, then runs the base class's populate and remote-config
 * steps.
 */
package com.pelsato.pmay.login;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelsato.pmay.R;
import com.pelsato.pmay.base.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getCustomToolbar(getString(R.string.forgot_password), true);
        ButterKnife.bind(this);
        populateView();
        initRemoteConfig();
    }


    @Override
    protected void populateView() {

    }

}
