/*
 * Declares the layout resource id a fragment supplies for its view.
 */
package com.welrerel.frame.fragment;

/**
 * Fragment接口，返回contentViewId 用于加载界面
 */
public interface IfFragment {

	public int getContentViewId();

}
