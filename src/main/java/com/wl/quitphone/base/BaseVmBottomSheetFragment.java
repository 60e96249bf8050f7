/*
 * Adds a ViewModel to BaseBottomSheetFragment, created in initBeforeView at the start of
 * onCreateView. It is still null during onCreate but is set before createBinding and initView run.
 */
package com.wl.quitphone.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

public abstract class BaseVmBottomSheetFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseBottomSheetFragment<VB> {
	protected VM viewModel;

	@Override
	protected void initBeforeView() {
		super.initBeforeView();
		initViewModel();
	}

	private void initViewModel() {
		viewModel = ViewModelProviders.of(this).get(getViewModelClass());
	}

	protected abstract Class<VM> getViewModelClass();
}
