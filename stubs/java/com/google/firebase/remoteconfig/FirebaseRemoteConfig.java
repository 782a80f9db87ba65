// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config):
// Firebase's server is not reachable here. Defaults come from an XML resource
// (<defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>); the "server's"
// values are the Java system properties present when fetch() is called, answered once
// activateFetched() makes them active; fetch answers with a completed Task of the real
// play-services-tasks library.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Properties mFetched = new Properties();
    private final Properties mActivated = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Reads the entries of the given XML resource with the context kept by FirebaseApp.
     */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = FirebaseApp.getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    mDefaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read remote config defaults " + resourceId, e);
        } finally {
            parser.close();
        }
    }

    /**
     * Takes the current Java system properties as the server's values; every call fetches.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        mFetched.clear();
        mFetched.putAll(System.getProperties());
        return Tasks.forResult(null);
    }

    /**
     * Makes the last fetched values the ones getString answers.
     */
    public boolean activateFetched() {
        mActivated.clear();
        mActivated.putAll(mFetched);
        return true;
    }

    public String getString(String key) {
        String value = mActivated.getProperty(key, mDefaults.get(key));
        return value != null ? value : "";
    }
}
