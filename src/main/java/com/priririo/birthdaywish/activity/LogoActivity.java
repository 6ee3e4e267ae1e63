/*
 * Splash screen. After the layout is set, a Handler on the main thread runs LogoLaunchRunnable
 * once, 3000 ms later, with this activity.
 */
package com.priririo.birthdaywish.activity;

import android.os.Bundle;
import android.os.Handler;

import com.priririo.birthdaywish.R;

import app.listeners.LogoLaunchRunnable;

/**
 * Launcher: shows the logo for 3 seconds, then LogoLaunchRunnable opens the dashboard.
 */
public class LogoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        new Handler().postDelayed(new LogoLaunchRunnable(this), 3000);
    }
}
