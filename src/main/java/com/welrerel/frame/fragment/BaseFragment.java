package com.welrerel.frame.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welrerel.frame.event.StubEvent;

import de.greenrobot.event.EventBus;

/**
 * Base fragment: inflates getContentViewId() and binds it with ButterKnife, and is registered with
 * EventBus from onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment implements IfFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	/**
	 * Bound here, so the fields are set by the time onViewCreated runs.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getContentViewId(), container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * No dialog here; CommonFragment shows one.
	 */
	public void showProgressDlg() {
	}

	public void closeProgressDlg() {
	}

	/**
	 * Gives every subclass at least one event handler method, so EventBus registration in onCreate
	 * has a method to find.
	 */
	public void onEventMainThread(StubEvent event) {
	}
}
