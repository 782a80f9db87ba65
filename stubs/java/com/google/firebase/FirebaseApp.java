// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-core): Firebase is not served
// here. It only keeps the application context for the Remote Config stand-in.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    static Context sApplicationContext;

    public static FirebaseApp initializeApp(Context context) {
        sApplicationContext = context.getApplicationContext();
        return new FirebaseApp();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
