package com.pelsato.pmay;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelsato.pmay.appln.PmayApplication;
import com.pelsato.pmay.module.credentials.login.Body;
import com.pelsato.pmay.stubs.PmayApiServer;
import com.pelsato.pmay.user.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the PMAY API stand-in on loopback with the app's base-URL setting pointed
 * at it, the seed's surveyor signed in, and waiting for Retrofit's callbacks on the main looper.
 */
public abstract class AppTestBase {

    protected static final String USERNAME = "surveyor@pmay.test";
    protected static final String PASSWORD = "secret123";

    protected PmayApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = PmayApiServer.start();
        System.setProperty("pmay.base_url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // lets ButterKnife's click guard, shared by all tests, take clicks again
        idle();
        server.stop();
    }

    /** Signs the seed's surveyor in through the API and stores the session as sign-in does. */
    protected SessionManager signIn() throws Exception {
        Body body = ((PmayApplication) app).getApiInterface().signedIn(USERNAME, PASSWORD).execute().body().getBody();
        SessionManager sessionManager = new SessionManager(app);
        sessionManager.createLoginSession(body.getName(), body.getUserId(), body.getRole(), body.getLocationType(),
                body.getStateId(), body.getLocationId(), body.getApiToken());
        return sessionManager;
    }

    /** Runs the main looper until the condition holds: the app's API callbacks arrive there. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The item view at a position of a list, once the list is laid out. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String snackbarText(Activity activity) {
        idle();
        TextView tvSnackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        return tvSnackbar == null ? null : tvSnackbar.getText().toString();
    }

    protected static String dialogMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }
}
