package com.priririo.birthdaywish;

import e1.n_2;

/**
 * Exposes the running application through a static field that is set in onCreate.
 */
public class AppController extends UILApplication {

    public n_2 component;
    public static AppController instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after the superclass setup has finished.
        instance = this;
    }
}
