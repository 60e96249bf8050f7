/*
 * Shared base for fragments built on view binding. onCreateView runs initBeforeView, then
 * createBinding, and returns the binding's root. onViewCreated calls initView, and onDestroy
 * dismisses any loading dialog a subclass has set.
 */
package com.wl.quitphone.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wl.quitphone.widgets.loading.LoadingView;

public abstract class BaseFragment<VB extends androidx.viewbinding.ViewBinding> extends Fragment {
	protected VB binding;
	protected LoadingView loadingDialog;

	protected void initBeforeView() {

	}

	protected abstract VB createBinding();

	protected abstract void initView();

	public static <T extends Fragment> T newFragment(Class<T> cls) {
		return newFragment(cls, null);
	}

	public static <T extends Fragment> T newFragment(Class<T> cls, Bundle args) {
		try {
			// Uses the class's public no-argument constructor; any failure returns null instead of
			// throwing, so callers must check the result.
			T fragment = cls.newInstance();
			// Null args leave the fragment's arguments unset.
			if (args != null) {
				fragment.setArguments(args);
			}
			return fragment;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initBeforeView();
		binding = createBinding();
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	protected void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
