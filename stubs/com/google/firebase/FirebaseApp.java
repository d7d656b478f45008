// Stand-in for Firebase (not served here): crash reporting is a service and is not rebuilt.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
