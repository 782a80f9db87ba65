/*
 * Shows an update prompt whose mode comes from two boolean extras written by setIntention. When
 * isForceUpdate is true, the Not now button is hidden, so the only way on is the update button,
 * which opens the store listing for this package. Not now closes the task's activities, first
 * reopening the search screen when a user is logged in.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsato.pmay.aadharsearch.AadharSearchActivity;
import com.pelsato.pmay.base.BaseActivity;

public class ForceOrRecommendUpdateActivity extends BaseActivity {

    @BindView(R.id.btnNotNow)
    View btnNotNow;

    private boolean isRecommendedUpdate = false;
    private boolean isForceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_force_or_recommend_update);
        ButterKnife.bind(this);

        // initObjects reads the flags before populateView uses them. The bind above must come
        // before both, because populateView touches btnNotNow.
        initObjects();
        populateView();
    }

    @OnClick(R.id.btnUpdate)
    public void startPlayStore() {
        final String appPackageName = getPackageName();
        try {
            // The market: URI needs a store app to handle it. If no activity handles it, the web
            // listing URL is used; any other failure shows a message and falls back to
            // startDashboard.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (Exception e) {
            showMsg("Unable to Open Play Store.");
            startDashboard();
        }
    }

    @OnClick(R.id.btnNotNow)
    public void startDashboard() {
        if (mSM.isLoggedIn()) {
            startActivity(new Intent(mActivity, AadharSearchActivity.class));
        }
        // Runs whether or not anyone is logged in, closing this screen and the activities beneath
        // it.
        finishAffinity();
    }

    @Override
    protected void initObjects() {
        getIntentionExtras();
    }

    @Override
    protected void populateView() {
        if (isForceUpdate) {
            btnNotNow.setVisibility(View.GONE);
        }
    }

    protected void getIntentionExtras() {
        isRecommendedUpdate = getIntent().getBooleanExtra("isRecommendedUpdate", false);
        isForceUpdate = getIntent().getBooleanExtra("isForceUpdate", false);
    }

    public static Intent setIntention(Activity activity, boolean isRecommendUpdate, boolean isForceUpdate) {
        Intent intent = new Intent(activity, ForceOrRecommendUpdateActivity.class);

        intent.putExtra("isRecommendedUpdate", isRecommendUpdate);
        intent.putExtra("isForceUpdate", isForceUpdate);

        return intent;
    }
}
