/*
 * Base for the app's portrait-only activities. On creation it inflates and binds the layout a
 * subclass names, then registers the activity with AppManager and EventBus; on destruction it
 * undoes both registrations. The jump helpers start another activity by class or by a ready
 * Intent, can finish this one, and ignore a null target.
 */
package com.welrerel.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.welrerel.frame.app.AppManager;
import com.welrerel.frame.event.StubEvent;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends FragmentActivity implements
		IfActivity {

	protected String TAG;
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		TAG = this.getClass().getSimpleName();
		// The application context outlives this activity, and the jump helpers build their intents
		// with it.
		context = getApplicationContext();
		// A layout id of zero or less skips both inflation and binding.
		if (getContentViewId() > 0) {
			setContentView(getContentViewId());
			// Binding has to follow setContentView so that the annotated views exist.
			ButterKnife.bind(this);
		}
		AppManager.getAppManager().onActivityCreate(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().onActivityDestroy(this);
		// Pairs with register in onCreate; without it the bus keeps a reference to the destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	protected void jump(Class<?> clazz) {
		jump(clazz, null, false);
	}

	protected void jumpAndFinish(Class<?> clazz) {
		jump(clazz, null, true);
	}

	protected void jump(Intent intent) {
		jump(null, intent, false);
	}

	protected void jumpAndFinish(Intent intent) {
		jump(null, intent, true);
	}

	protected void jumpForResult(Class<?> clazz, int requestCode) {
		if (clazz != null) {
			Intent intent = new Intent(context, clazz);
			startActivityForResult(intent, requestCode);
		}
	}

	protected void jumpForResult(Intent intent, int requestCode) {
		if (intent != null
				&& (intent.getClass() != null || intent.getAction() != null)) {
			startActivityForResult(intent, requestCode);
		}
	}

	private void jump(Class<?> clazz, Intent intent, boolean finishSelf) {
		if (clazz != null
				|| (intent != null && (intent.getClass() != null || intent
						.getAction() != null))) {
			startActivity(intent == null ? new Intent(context, clazz) : intent);
			if (finishSelf) {
				finish();
			}
		}
	}

	/**
	 * This empty handler gives every subclass at least one onEvent method, which EventBus 2
	 * requires of a registered subscriber or register throws.
	 */
	public void onEventMainThread(StubEvent event) {
	}
}
