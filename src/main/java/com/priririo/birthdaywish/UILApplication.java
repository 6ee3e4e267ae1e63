package com.priririo.birthdaywish;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import m2.b_2;

import p2.c_2;
import p2.d_2;

public class UILApplication extends Application {

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate() {
		super.onCreate();

		// Settings take effect only through the final call. The size passed is 50 × 1024 × 1024 =
		// 52,428,800.
		d_2.b_2 config = new d_2.b_2(getApplicationContext());
		config.f(3);
		config.b();
		config.c(new b_2());
		config.d(50 * 1024 * 1024);
		config.e(2);
		config.g();
		c_2.a().b(config.a());
	}
}
