/*
 * Shows the signed-in user's phone number, loaded through UserInfoViewModel, and offers logout,
 * which marks the user as logged out in AppPrefs and closes the screen.
 */
package com.wl.quitphone.modules.activity;

import android.text.TextUtils;
import android.view.View;

import app.device.AppPrefs;
import app.ui.binding.ProfileBinding;

import com.wl.quitphone.base.BaseVmActivity;
import com.wl.quitphone.viewmodel.UserInfoViewModel;

public class ProfileActivity extends BaseVmActivity<ProfileBinding, UserInfoViewModel> implements View.OnClickListener {

    private void loadProfile() {
        viewModel.loadUserInfo();
    }

    private void observeProfile() {
        viewModel.getUserBean().observe(this, userBean -> {
            // Shows getPh when it has text and falls back to getPhone when it is empty.
            binding.tvPhoneNumber.setText(TextUtils.isEmpty(userBean.getPh()) ? userBean.getPhone() : userBean.getPh());
        });
    }

    @Override
    protected void initView() {
        binding.btnQuitLogin.setOnClickListener(v -> {
            AppPrefs.setLoggedOut();
            finish();
        });
        binding.back.setOnClickListener(v -> onBackPressed());

        observeProfile();
        // Observation is registered first, then the load is triggered, and the number is updated
        // through the observer.
        loadProfile();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Class<UserInfoViewModel> getViewModelClass() {
        return UserInfoViewModel.class;
    }

    @Override
    protected ProfileBinding createBinding() {
        return ProfileBinding.inflate(getLayoutInflater());
    }
}
