/*
 * Adds a ViewModel scoped to this fragment, created in initBeforeView at the start of
 * onCreateView. It exists from createBinding onward and is null before that.
 */
package com.wl.quitphone.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

public abstract class BaseVmFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseFragment<VB> {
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
