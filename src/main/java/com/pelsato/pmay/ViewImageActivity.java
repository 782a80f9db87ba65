/*
 * Displays one survey image with its capture date and time. newIntentions packs an image URI, a
 * File and a timestamp into intent extras, onCreate reads them back, and populateView passes the
 * URI to Picasso and the timestamp to a TextView. Each step only prints any Exception, while an
 * Error shows an out-of-memory toast, so a failure leaves the screen partly empty instead of
 * closing it.
 */
package com.pelsato.pmay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelsato.pmay.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Activity to show image Clicked during survey
 *
 */
public class ViewImageActivity extends BaseActivity {
    /*
     *Injecting Members
     */
    @BindView(R.id.ivImageClicked)
    ImageView ivImageClicked;

    @BindView(R.id.tvImageClickedDateTime)
    TextView tvImageClickedDateTime;

    /**
     * Class Variables
     */
    private String strImageDateTime = "";

    /**
     * Stays empty only if it is never assigned; getStringExtra returns null, not empty, when the
     * imgUri extra is absent.
     */
    private String imgUri = "";

    private File fImageFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_view_image);
            ButterKnife.bind(ViewImageActivity.this);
            // The extras must be read before populateView, which uses imgUri and strImageDateTime
            // as they are at that moment.
            getIntentionsFromSurveyFormActivity();
            addListeners();
            populateView();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Method to add listeners
     */
    private void addListeners() {
    }

    /**
     * Loads the clicked image and shows its date and time
     */
    @Override
    protected void populateView() {
        try {
            // Picasso loads asynchronously: the loading placeholder shows until the image arrives,
            // and the error drawable replaces it if loading fails.
            Picasso.with(ViewImageActivity.this).load(imgUri).placeholder(R.drawable.img_loading_placeholder).error(R.drawable.img_error_placeholder).into(ivImageClicked);
            tvImageClickedDateTime.setText(strImageDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getIntentions of starting activity
     */
    public void getIntentionsFromSurveyFormActivity() {
        try {
            // With no extras, getExtras returns null and this line throws. The next two lines are
            // then skipped, so imgUri and strImageDateTime keep their empty defaults.
            fImageFile = (File) getIntent().getExtras().get("fSurveyImageFile");
            imgUri = getIntent().getStringExtra("imgUri");
            strImageDateTime = getIntent().getStringExtra("strImageDateTime");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The three keys must match those read in getIntentionsFromSurveyFormActivity, and the File
     * goes in as a Serializable extra. Null comes back only when building the intent throws, so
     * callers must check the result before starting it.
     */
    public static Intent newIntentions(Activity activity, String imgUri, File fImageFile, String strImageDateTime) {
        try {
            Intent objIntent = new Intent(activity, ViewImageActivity.class);
            objIntent.putExtra("fSurveyImageFile", fImageFile);
            objIntent.putExtra("imgUri", imgUri);
            objIntent.putExtra("strImageDateTime", strImageDateTime);
            return objIntent;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            return null;
        }
        return null;
    }
}
