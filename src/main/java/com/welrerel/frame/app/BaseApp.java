/*
 * Publishes the Application, its context and the UI thread in static fields when the app starts,
 * so code without a Context can reach them; subclasses supply the app type.
 */
package com.welrerel.frame.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public abstract class BaseApp extends Application{

	public static BaseApp instance;

	public static Context context;
	public static Thread uiThread;
	public static Handler uiHandler = new Handler();

	public static final String OS_TYPE = "ADR";

	@Override
	public void onCreate() {
		instance = this;
		context = getApplicationContext();
		uiThread = Thread.currentThread();
		super.onCreate();
	}

	public abstract String getAppType();

}
