/*
 * Keeps the running application in a static field after the parent class sets up image loading.
 */
package com.priririo.birthdaywish;

import com.android.volley.RequestQueue;

public class AppController extends UILApplication {

    public RequestQueue requestQueue;
    public static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
