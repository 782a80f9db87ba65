/*
 * Gives the app's activities shared behaviour: common setup, a default font, connectivity checks,
 * progress dialogs, snackbars that fall back to toasts, toolbar setup, alert dialogs, logging and
 * a Remote Config check for a forced update. onCreate runs initObjectsBase first, so mActivity,
 * mContext, res and mSM are ready in subclasses once super.onCreate returns. isPause is set in
 * onPause and cleared in onResume. It stops the no-network alert and the update redirect while a
 * screen is in the background, and it makes startActivity hold an intent until onResume replays
 * it.
 */
package com.pelsato.pmay.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelsato.pmay.ForceOrRecommendUpdateActivity;
import com.pelsato.pmay.R;
import com.pelsato.pmay.SplashScreenActivity;
import com.pelsato.pmay.appln.AppConfig;
import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.login.SignInActivity;
import com.pelsato.pmay.user.SessionManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Core Activity which will be implemented by all other Activity classes <br>
 * to call same functions without re-declaring them every time.
 **/

public abstract class BaseActivity extends AppCompatActivity {

    public String TAG = "Alice is Awesome";

    public PmayApplication mPmayApplication;
    protected Activity mActivity;
    protected Context mContext;
    public SessionManager mSM;
    /**
     * True between onPause and onResume. The no-network alert reads this flag on the activity it
     * is given, not only on this one.
     */
    private boolean isPause = false;
    protected Resources res;

    /**
     * Holds at most one dialog. showProgress replaces it or clears it.
     */
    private ProgressDialog progressDialog;

    // Intent which is to be called on resume
    Intent pendingBackgroundIntent = null;
    /**
     * When onResume replays a held intent, these flags decide whether this activity then finishes
     * itself or finishes its task affinity. Each flag is cleared after use.
     */
    boolean isPendingBackgroundFinish = false;
    boolean isPendingBackgroundFinishAffinity = false;


    /**
     * Fetched and cached by getInputMethodManager on first use.
     */
    private InputMethodManager imm;

    static long lastPauseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the font setup so the shared references exist as soon as super.onCreate
        // returns in a subclass.
        initObjectsBase();
        // Each activity sets the default font to the light font. It takes effect through the
        // wrapper installed in attachBaseContext.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.my_font_lato_light_path))
                .setFontAttrId(R.attr.fontPath).build());
    }

    protected InputMethodManager getInputMethodManager() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm;
    }

    /**
     * Focus is requested first because the keyboard shows for the focused view. An Error, such as
     * running out of memory, is reported with a toast instead of crashing.
     */
    public void showSoftKeyboard(View viewToFocus) {
        try {
            viewToFocus.requestFocus();
            getInputMethodManager().showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The keyboard is hidden by the window token, so any view attached to the window will do.
     */
    public void hideSoftKeyboard(View viewToFocus) {
        getInputMethodManager().hideSoftInputFromWindow(viewToFocus.getWindowToken(), 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the configured font to inflated text
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    public boolean isConnected() {
        try {
            // Uses mActivity, so it only works after initObjectsBase has run. Any exception counts
            // as not connected.
            ConnectivityManager connMgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            return (activeInfo != null && activeInfo.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when connected and false in every other case. While offline it shows a
     * non-cancelable alert, but only when the given activity is a BaseActivity that is not paused,
     * so no dialog is attached to a screen in the background.
     */
    public boolean isConnectedAndIfNotThanShowAlert(final Activity mActivity) {

        if (isConnected()) {
            return true;
        } else {
            try {
                if (mActivity != null
                        && (mActivity instanceof BaseActivity)
                        && (!((BaseActivity) mActivity).isPause)) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle(R.string.noNetworkConnection)
                            .setMessage(R.string.network_disable_info)
                            .setCancelable(false)
                            .setPositiveButton(R.string.openSettings,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                dialog.dismiss();
                                                // The settings screen is opened for a result under
                                                // RQ_NETWORK_SETTING. That way the calling activity
                                                // learns when the user returns from it.
                                                mActivity
                                                        .startActivityForResult(
                                                                new Intent(
                                                                        Settings.ACTION_SETTINGS),
                                                                AppConfig.RQ_NETWORK_SETTING);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                            .setNegativeButton(
                                    (mActivity instanceof SplashScreenActivity) ? R.string.exit
                                            : R.string.back,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                dialog.dismiss();
                                                // Only the splash screen, whose button reads exit,
                                                // is finished. On any other screen the negative
                                                // button only closes the dialog.
                                                if (mActivity instanceof SplashScreenActivity) {
                                                    mActivity.finish();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                Toast.makeText(mActivity,
                        R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG)
                        .show();
            }
        }
        return false;
    }

    /**
     * Sets up references that every subclass relies on. mSM is a new SessionManager built on the
     * application context.
     */
    protected void initObjectsBase() {

        mPmayApplication = (PmayApplication) getApplication();
        mActivity = this;
        mContext = getApplicationContext();
        res = getResources();
        mSM = new SessionManager(mContext);
    }

    /**
     * Each subclass fills its views here. The base class does not call it.
     */
    protected abstract void populateView();

    protected void initObjects() {
    }


    /**
     * Method to check that the email entered is valid and matches the pattern
     */
    public final static boolean isValidEmail(CharSequence email) {
        // TextUtils.isEmpty rejects both null and zero-length input before the pattern is tried.
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * Shows and hides the progress dialog according to the given flag
     */
    protected void showProgress(boolean isShow) {
        try {
            // Showing always builds a new dialog and dismisses any visible one first, so repeated
            // calls never stack two dialogs. Hiding dismisses the dialog and drops the reference,
            // so the next show starts fresh.
            if (isShow) {
                if (progressDialog == null) {
                    initNewProgressDialog();
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    initNewProgressDialog();
                } else if (!progressDialog.isShowing()) {
                    initNewProgressDialog();
                }
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setIndeterminate(true);
                progressDialog.setProgress(0);
                // Non-cancelable, so the back key cannot hide it. The caller must call
                // showProgress(false).
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNewProgressDialog() {
        // Built on the activity, not the application context, because a dialog needs an activity
        // window.
        progressDialog = new ProgressDialog(mActivity);
    }

    public void snack(String msg) {
        try {
            // The layout must contain a view with id cLyt. Without it, Snackbar.make throws and
            // the message falls back to a toast through showMsg. The empty listener still gives
            // the snackbar a close action, and tapping it dismisses the snackbar.
            Snackbar.make(findViewById(R.id.cLyt),
                    msg, Snackbar.LENGTH_LONG).setAction(R.string.close,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setActionTextColor(res.getColor(android.R.color.holo_red_light)).show();
        } catch (Exception e) {
            showMsg(msg);
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    public void snack(int stringId) {
        try {
            Snackbar.make(findViewById(R.id.cLyt), stringId, Snackbar.LENGTH_LONG).setAction("CLOSE", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setActionTextColor(res.getColor(android.R.color.holo_red_light)).show();
        } catch (Exception e) {
            showMsg(stringId);
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    public void snack(int stringId, int actionTextId,
                      View.OnClickListener onclickListener) {
        try {
            Snackbar.make(findViewById(R.id.cLyt), stringId, Snackbar.LENGTH_LONG).setAction(actionTextId, onclickListener).setActionTextColor(res.getColor(android.R.color.holo_red_light))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(stringId);
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    public void snack(String msg, String actionTextId,
                      View.OnClickListener onclickListener, @ColorRes int colorId) {
        try {
            // A null listener is replaced with an empty one because Snackbar hides the action
            // button when its listener is null.
            if (onclickListener == null) {
                onclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };
            }

            Snackbar.make(findViewById(R.id.cLyt), msg, Snackbar.LENGTH_LONG).setAction(actionTextId, onclickListener).setActionTextColor(res.getColor(colorId))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(msg);
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Show Annoying Snack Bar which would show until dismissed by
     * clicking action; swiping it away shows it again
     */
    public void showAnnoyingSnackBar(final View countParentView,
                                     final String msg) {
        try {
            // Indefinite length keeps the snackbar up until it is dismissed.
            Snackbar.make(countParentView, msg, Snackbar.LENGTH_INDEFINITE)
                    .setCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            // Only a swipe brings it back, with the same parent and message. Other
                            // dismissal events are left alone.
                            if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                                showAnnoyingSnackBar(countParentView, msg);
                            }
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(msg);
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
    }

    protected void getCustomToolbar(String screenTitle, boolean homeAsUp) {
        try {
            // Needs a view with id toolbar. Without one, getSupportActionBar returns null, the
            // exception is caught, and no title or up arrow is set.
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            actionBar.setTitle(screenTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void getCustomToolbarWithoutHomeBtn() {
        try {
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void startActivity(Intent intent) {

        try {
            // When offline, the intent is dropped after the alert. When paused, it is stored and
            // onResume starts it. Otherwise it starts now and any stored intent is cleared.
            if (isConnectedAndIfNotThanShowAlert(mActivity)) {
                if (isPause) {
                    pendingBackgroundIntent = intent;
                } else {
                    super.startActivity(intent);
                    pendingBackgroundIntent = null;
                }
            }
        } catch (ActivityNotFoundException e) {
            // left to the caller, which may offer another app (the store's web address)
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reformats a server timestamp from yyyy-MM-dd HH:mm:ss into dd/MMM/yyyy h:mm a. For example,
     * the time part 14:05:00 becomes 2:05 PM, and the month is written as a short name. Returns
     * null when parsing fails.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd/MMM/yyyy h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected void onResume() {
        super.onResume();

        isPause = false;
        // Replays the intent that startActivity held back while paused. isPause is already false,
        // so the intent goes through at once if the device is still connected.
        if (pendingBackgroundIntent != null) {
            startActivity(pendingBackgroundIntent);
            if (isPendingBackgroundFinish) {
                finish();
                isPendingBackgroundFinish = false;
            } else if (isPendingBackgroundFinishAffinity) {

                finishAffinity();
                isPendingBackgroundFinishAffinity = false;
            }
        }
    }

    /**
     * Turns the current local time into a 17-digit number made of year, month, day, hour, minute,
     * second and millisecond. It fits in a long, and sorting the numbers gives the same order as
     * sorting the times.
     */
    public long getCurrentDateTime() {
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmssSSS");
        /*
		 * get current date time with Date()
		 */
        Date date = new Date();

        eLog(dateFormat.format(date));
        return Long.parseLong(dateFormat.format(date));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed activity.
        showProgress(false);
        super.onDestroy();
    }

    // Show Dialog with OK
    protected void showDialogOK(String message,
                                DialogInterface.OnClickListener okListener) {
        // One listener handles both buttons, so it must check its which argument to tell OK from
        // Cancel.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener).create().show();
    }

    protected void showMsg(String msg) {
        // Adding an empty string turns a null message into the text null instead of passing null
        // to the toast.
        Toast.makeText(mActivity, "" + msg, Toast.LENGTH_LONG).show();
    }

    protected void showMsgBottomRight(String msg) {
    }

    public void showMsg(int stringId) {
        Toast.makeText(mActivity, stringId, Toast.LENGTH_LONG).show();
    }

    public static void eLog(String TAG, String txt) {
        Log.e("" + TAG, "" + txt);
    }

    public void eLog(String txt) {
        Log.e("##############", "" + txt);
    }

    /**
     * A null argument fails on getClass, and the failure is only printed. Otherwise the class's
     * simple name goes into the log tag.
     */
    public void ePrintGson(Object txt) {
        try {
            eLog("GSONNNN : " + txt.getClass().getSimpleName(), prettyJsonString(txt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the object with Gson, parses the result back into a tree, and prints that tree
     * with pretty printing. If any step throws, a fixed message is returned.
     */
    private String prettyJsonString(Object txt) {
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(new Gson().toJson(txt));
            return gson.toJson(je);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "JSON EXCEPTION ARRISED";
    }

    /**
     * Builds a non-cancelable dialog. A zero resource id leaves out the title, the message or the
     * matching button. Returns the dialog, or null when any step throws.
     */
    public android.support.v7.app.AlertDialog showAlertDialog(int title, int message,
                                       int positive, final DialogInterface.OnClickListener positiveListener,
                                       int negative, DialogInterface.OnClickListener negativeListener) {
        try {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // The title is wrapped in an HTML font tag so it shows in a fixed color.
            if (title != 0)
                builder.setTitle(Html.fromHtml("<font color='#3F51B5 '>" + getString(title) + "</font>"));
            if (message != 0)
                builder.setMessage(message);

            if (positive != 0)
                builder.setPositiveButton(positive, positiveListener);
            if (negative != 0) {
                builder.setNegativeButton(negative, negativeListener);
            }
            builder.setCancelable(false);
            android.support.v7.app.AlertDialog dialog = builder.create();
            dialog.show();
            // Buttons can only be fetched after show, so the negative button is grayed here.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            Toast.makeText(getApplicationContext(),
                    R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show();
        }
        return null;
    }

    /**
     * Set by initRemoteConfig. It stays null until that method has run.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    protected void initRemoteConfig() {
        try {
            // The Firebase app is initialized before the Remote Config instance is requested.
            FirebaseApp.initializeApp(this);
            // Get Remote Config instance.
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings =
                    new FirebaseRemoteConfigSettings.Builder()
                            .setDeveloperModeEnabled(true)
                            .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);

            // Set default Remote Config parameter values.
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);


            // fetch Remote values from the server.
            mFirebaseRemoteConfig.fetch(AppConfig.getRemoveConfigExpiration())
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            try {
                                if (task.isSuccessful()) {
                                    // Once the config is successfully fetched it must be activated before newly fetched
                                    // values are returned.
                                    mFirebaseRemoteConfig.activateFetched();
                                    // Redirects only when all of these hold: this is not already
                                    // the update screen, the activity is not paused, and the
                                    // remote value parses to a number above the installed version
                                    // code. For example, a remote 12 with version code 10 opens
                                    // the update screen. A non-numeric value throws, is caught,
                                    // and leaves the user on this screen.
                                    if (!(BaseActivity.this instanceof ForceOrRecommendUpdateActivity)
                                            && Integer.parseInt(mFirebaseRemoteConfig.getString(AppConfig.FB_RC_FORCE_UPDATE_VERSION))
                                            > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode
                                            && !isPause) {
                                        Intent intent = ForceOrRecommendUpdateActivity.setIntention(mActivity, //recommend_or_force
                                                true,
                                                true);
                                        // Goes through this class's startActivity, so it still
                                        // needs a connection. The transition animation is turned
                                        // off, and this activity finishes.
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    }
                                }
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
     * Blocks touch and focus so the field can't be edited, but it stays enabled.
     */
    protected void customDisableEditText(EditText editText) {
        editText.setClickable(false);
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnTouchListener(null);
    }

    /**
     * Reverses the flags set by customDisableEditText. The touch listener cleared there is not put
     * back.
     */
    protected void customEnableEditText(EditText editText) {
        editText.setClickable(true);
        editText.setCursorVisible(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    protected void checkUnauthorizedAccess() {

        // The session is cleared before the dialog appears, so the stored login is gone whether or
        // not the user taps OK.
        mSM.setLogoutSession();

        showAlertDialog(R.string.attention, R.string.session_has_been_expired_try_logging_in_from_a_single_device,
                R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens sign-in, then finishes this activity and those below it in the
                        // task with the same affinity. Back then cannot return to a screen that
                        // needed the expired session.
                        startActivity(new Intent(mActivity, SignInActivity.class));
                        finishAffinity();
                    }
                }, 0, null);
    }
}
