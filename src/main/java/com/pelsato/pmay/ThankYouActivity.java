/*
 * Shows a thank-you screen: it sets the layout, binds tvThankYou, calls the empty populateView,
 * and then calls initRemoteConfig from the base class.
 */
package com.pelsato.pmay;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsato.pmay.base.BaseActivity;

public class ThankYouActivity extends BaseActivity {

    @BindView(R.id.tvThankYou)
    TextView tvThankYou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(ThankYouActivity.this);
        populateView();
        initRemoteConfig();
    }

    @Override
    protected void populateView() {

    }
}
