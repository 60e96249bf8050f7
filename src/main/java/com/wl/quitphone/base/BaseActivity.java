/*
 * Shared base for screens built on view binding. onCreate records the activity in ActivityStack,
 * then runs initBeforeView, createBinding, setContentView, initData, initStatusBar and initView in
 * that order. Subclasses supply the binding and the view setup and may override the other hooks. A
 * loading dialog is created lazily when first requested and dismissed in onDestroy.
 */
package com.wl.quitphone.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wl.quitphone.analytics.ActivityStack;
import com.wl.quitphone.widgets.loading.LoadingDialog;
import com.wl.quitphone.widgets.loading.LoadingView;

public abstract class BaseActivity<VB extends androidx.viewbinding.ViewBinding> extends AppCompatActivity {

	protected Context context;
	protected VB binding;
	protected LoadingView loadingDialog;

	protected abstract VB createBinding();

	protected void initBeforeView() {

	}

	protected abstract void initView();

	protected void initData(Bundle savedInstanceState) {

	}

	protected boolean isFitsSystemWindows() {
		return true;
	}

	protected Context getContext() {
		return context;
	}

	public static void startActivity(Context context, Class<?> activity) {
		startActivityWithBundle(context, activity, null);
	}

	/**
	 * A null bundle starts the activity with no extras.
	 */
	public static void startActivityWithBundle(Context context, Class<?> activity, Bundle bundle) {
		Intent intent = new Intent(context, activity);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before any hook runs, because getContext() and getLoadingDialog() depend on it.
		context = this;
		ActivityStack.addActivity(this);

		initBeforeView();

		binding = createBinding();
		setContentView(binding.getRoot());
		initData(savedInstanceState);
		initStatusBar();
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// With the default false, the superclass never writes the view and fragment state into
		// outState.
		if (isStateSavable()) {
			super.onSaveInstanceState(outState);
		}
	}

	protected boolean isStateSavable() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
	}

	protected void initStatusBar() {
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		// With the default true, the status bar draws dark icons over the transparent bar.
		immersionBar.statusBarDarkFont(isFitsSystemWindows());
		immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
		immersionBar.fitsSystemWindows(false);
		immersionBar.init();
	}

	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = getLoadingDialog();
		}
		if(loadingDialog != null) {
			loadingDialog.show();
		}
	}

	protected void dismissLoading() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	protected LoadingView getLoadingDialog() {
		if (loadingDialog == null) {
			// Casts the context to Activity, so this only works after onCreate has set it.
			loadingDialog = new LoadingDialog((Activity) getContext());
		}
		return loadingDialog;
	}

}
