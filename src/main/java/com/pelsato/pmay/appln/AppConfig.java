/*
 * Holds app-wide constants: server base URLs, a network success code, activity request codes and a
 * Remote Config key, plus helpers that test strings for blankness.
 */
package com.pelsato.pmay.appln;

public class AppConfig {

    // Live Server
    public static final String LIVE_BASE_URL_1 = "http://service.example/api/v1/";
    public static final String LIVE_BASE_URL_2 = "https://portal.example/api/v1/";

    // UAT
    public static final String UTA_BASE_URL_1 = "http://service.example/api/v1/";
    //Intranet Server
    public static final String INTRANET_BASE_URL_1 = "http://10.2.50.110/pmay/api/v1/";
    public static final String INTRANET_BASE_URL_2 = "http://10.2.50.92/api/v1/";
    public static final String INTRANET_BASE_URL_3 = "http://10.2.50.60/pmay-revamp/api/v1/";
    public static final String INTRANET_BASE_URL_4 = "http://10.2.50.60/pmay-revamp/api/v1/";

    public static final int NETWORK_SUCCESS_CODE = 2000;
    public static final int INTRANET_NETWORK_SUCCESS_CODE = 2000;

    /**
     * Request codes for startActivityForResult. BaseActivity passes RQ_NETWORK_SETTING when it
     * opens the system settings screen.
     */
    public static final int RQ_NETWORK_SETTING = 1001;
    public static final int RQ_CAMERA_FOR_SELFIE = 1003;
    public static final int RQ_CAMERA_FOR_COMPLETION_CERTIFICATE = 1004;
    public static final int RQ_FORM_SPEECH_INPUT = 1007;

    public static boolean isNotEmpty(String txt) {
        return !isEmpty(txt);
    }

    /**
     * Null, empty and whitespace-only text all count as empty. For example, "  " gives true and "
     * a " gives false.
     */
    public static boolean isEmpty(String txt) {
        if (txt == null) {
            return true;
        } else if (txt.trim().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remote Config key whose value BaseActivity parses as an integer and compares with the
     * installed version code.
     */
    public static String FB_RC_FORCE_UPDATE_VERSION = "force_update_version";

    /**
     * Passed to FirebaseRemoteConfig.fetch as the cache expiration in seconds, so cached values
     * older than this are fetched again.
     */
    public static long getRemoveConfigExpiration() {
        return 4;
    }
}
