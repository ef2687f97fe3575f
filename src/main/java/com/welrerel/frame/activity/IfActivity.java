/*
 * Declares the layout id that BaseActivity inflates and binds.
 */
package com.welrerel.frame.activity;

/**
 * Activity接口，返回contentViewId 用于加载界面，否则可以自己覆写onCreate
 */
public interface IfActivity {

	public int getContentViewId();

}
