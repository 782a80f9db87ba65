/*
 * Keeps the signed-in user's session in one private SharedPreferences file. It stores login
 * details, the access token, saved credentials, role, token dates, a JSON array of shapes and two
 * boolean flags. Each instance opens the file and one Editor in the constructor, and every setter
 * writes through that editor and commits at once, so values are on disk when the call returns.
 * isLoggedIn reads the flag that createLoginSession sets and setLogoutSession clears.
 * checkLoginStatusAndLogout uses that flag to wipe the file and open SignInActivity.
 */
package com.pelsato.pmay.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.pelsato.pmay.login.SignInActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class SessionManager {

    /**
     * The editor is created once and reused, so changes staged on it by one method are saved by
     * the next commit, whichever method makes it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "PrajaktaPref";
    /**
     * IsLoggedIn differs from KEY_IS_LOGGED_IN (isLoggedIn) only in case. Preference keys are
     * case-sensitive, so the two are separate flags and setting one never changes the other.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_SURVEYOR_NAME = "surveyors_name";
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_ROLE = "role";
    public static final String KEY_LOCATION_TYPE = "location_type";
    public static final String KEY_STATE_ID = "state_id";
    public static final String KEY_LOCATION_ID = "location_id";
    public static final String KEY_SHAPES = "shapes";
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String KEY_CURRENT_DATE = "current_date";
    public static final String KEY_TOKEN = "token";

    public static final String KEY_ISSUE_DATE = "issueDate";
    public static final String KEY_EXPIRY_DATE = "expiryDate";

    public static final String KEY_WORK = "work";
    public static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    public static final String KEY_HAS_ENROLLED_FINGERPRINT = "hasEnrolledFingerprint";

    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_ROLE_NAME = "roleName";
    public static final String KEY_ROLE_SLUG = "roleSlug";

    public static final String KEY_NAME = "name";
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createLoginSession(String surveyorsName, String userID, String role, String location_type, String state_id, String location_id, String accessToken) {

        // All values are staged first and saved by a single commit, so the login fields and the
        // flag reach disk together.
        editor.putString(KEY_SURVEYOR_NAME, surveyorsName);
        editor.putString(KEY_USER_ID, userID);
        editor.putString(KEY_ROLE, role);
        editor.putString(KEY_LOCATION_TYPE, location_type);
        editor.putString(KEY_STATE_ID, state_id);
        editor.putString(KEY_LOCATION_ID, location_id);
        editor.putString(KEY_ACCESS_TOKEN, accessToken);

        // mark as logged in and commit changes
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
    }

    public void setJsonShapesArray(JSONArray jsonShapesArray) {

        Log.e("jsonShapesArray", "" + jsonShapesArray);
        // String concatenation stores JSONArray.toString(). A null array is stored as the text
        // null, which getJsonShapesArray cannot parse and so returns as null.
        editor.putString(KEY_SHAPES, "" + jsonShapesArray);
        editor.commit();

    }

    public JSONArray getJsonShapesArray() {
        JSONArray jsonOptionsArray = null;
        try {
            // Returns null both when nothing was stored and when the stored text is not a JSON
            // array; the parse error is only printed.
            String strJson = pref.getString(KEY_SHAPES, null);
            Log.e("JSON_ARRAY_SHAPES", "" + strJson);
            if (strJson != null) {
                jsonOptionsArray = new JSONArray(strJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonOptionsArray;
    }


    /**
     * Uses the isLoggedIn key, not IsLoggedIn, so it has no effect on isLoggedIn() or
     * checkLoginStatusAndLogout. Passing null throws NullPointerException when the Boolean is
     * unboxed.
     */
    public void setKEY_isLoggedIn(Boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        editor.commit();
    }

    public Boolean getKEY_isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void checkLoginStatusAndLogout() {
        // Check login status
        if (!this.isLoggedIn()) {
            // clear() removes every key in the file, including the username, role, shapes and
            // fingerprint flag, not just the session fields.
            editor.clear();
            editor.commit();

            Intent i = new Intent(_context, SignInActivity.class);
            // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP drops any
            // activities above an existing SignInActivity in the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
            isLoggedIn();
        }
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setLogoutSession() {

        // These fields are overwritten with empty strings rather than removed, so after logout
        // their getters return an empty string, not null. Only the password is removed, and it
        // reads back as null.
        editor.putString(KEY_SURVEYOR_NAME, "");
        editor.putString(KEY_USER_ID, "");
        editor.putString(KEY_ROLE, "");
        editor.putString(KEY_LOCATION_TYPE, "");
        editor.putString(KEY_STATE_ID, "");
        editor.putString(KEY_LOCATION_ID, "");
        editor.putString(KEY_ACCESS_TOKEN, "");
        editor.remove(KEY_PASSWORD);

        // Username, role name and slug, token dates, current date, shapes and the fingerprint flag
        // are all left in place.
        editor.putBoolean(IS_LOGIN, false);
        editor.commit();
    }

    public void setUsername(String username) {
        editor.putString(KEY_USERNAME, username);
        editor.commit();
    }

    public String getUsername() {
        return pref.getString(KEY_USERNAME, null);
    }

    public void setPassword(String password) {
        editor.putString(KEY_PASSWORD, password);
        editor.commit();
    }

    public String getPassword() {
        return pref.getString(KEY_PASSWORD, null);
    }

    public void setRoleSlug(String roleSlug) {
        editor.putString(KEY_ROLE_SLUG, roleSlug);
        editor.commit();
    }

    public String getRoleSlug() {
        return pref.getString(KEY_ROLE_SLUG, null);
    }

    public void setRoleName(String roleName) {
        editor.putString(KEY_ROLE_NAME, roleName);
        editor.commit();
    }

    public String getRoleName() {
        return pref.getString(KEY_ROLE_NAME, null);
    }

    public void setIssueDate(String issueDate) {
        editor.putString(KEY_ISSUE_DATE, issueDate);
        editor.commit();
    }

    public String getIssueDate() {
        return pref.getString(KEY_ISSUE_DATE, null);
    }

    public void setExpiryDate(String expiryDate) {
        editor.putString(KEY_EXPIRY_DATE, expiryDate);
        editor.commit();
    }

    public String getExpiryDate() {
        return pref.getString(KEY_EXPIRY_DATE, null);
    }

    public void setAccessToken(String accessToken) {
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        editor.commit();
    }

    public String getAccessToken() {
        return pref.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setSurveyorsId(String surveyorsId) {
        // Shares KEY_USER_ID with createLoginSession, so this overwrites the userID stored at
        // login.
        editor.putString(KEY_USER_ID, surveyorsId);
        editor.commit();
    }

    public String getSurveyorsId() {
        return pref.getString(KEY_USER_ID, null);
    }

    public void setSurveyorsName(String surveyorsName) {
        editor.putString(KEY_SURVEYOR_NAME, surveyorsName);
        editor.commit();
    }

    public String getSurveyorsName() {
        return pref.getString(KEY_SURVEYOR_NAME, null);
    }

    public void setCurrentDate(String currentDate) {
        editor.putString(KEY_CURRENT_DATE, currentDate);
        editor.commit();
    }

    public void setStateId(String stateId) {
        editor.putString(KEY_STATE_ID, stateId);
        editor.commit();
    }

    public String getStateId() {
        return pref.getString(KEY_STATE_ID, null);
    }

    public String getCurrentDate() {
        return pref.getString(KEY_CURRENT_DATE, null);
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException. The getter returns false when
     * nothing was stored.
     */
    public void setKeyHasEnrolledFingerprint(Boolean hasEnrolledFingerprint) {
        editor.putBoolean(KEY_HAS_ENROLLED_FINGERPRINT, hasEnrolledFingerprint);
        editor.commit();
    }

    public Boolean getKeyHasEnrolledFingerprint() {
        return pref.getBoolean(KEY_HAS_ENROLLED_FINGERPRINT, false);
    }
}
