/*
 * Adds a ViewModel to BaseActivity, created in initBeforeView so that it is set before
 * createBinding, initData and initView run. ViewModelProviders.of(this) scopes it to this
 * activity, so the same instance survives configuration changes.
 */
package com.wl.quitphone.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

public abstract class BaseVmActivity<B extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseActivity<B> {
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
