package com.priririo.birthdaywish;

import android.app.Application;

import p2.c_2;
import p2.d_2;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
    	super.onCreate();

    	// Builds a d_2 configuration from the application context and passes it to c_2.a().b.
    	d_2 config = d_2.a(getApplicationContext());
		c_2.a().b(config);
    }       
}
