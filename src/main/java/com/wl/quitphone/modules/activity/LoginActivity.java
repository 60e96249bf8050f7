/*
 * Runs SMS code login: the user enters a phone number and a verification code, ticks the agreement
 * box, and submits. Sending a code starts a 60-second countdown on the code button and asks
 * SmsLoginViewModel to send it. Submitting checks the agreement, the phone number and the code in
 * that order, then asks the view model to log in. The view model's LiveData results decide the
 * outcome. A null login result means success: the screen shows a status dialog, marks the user as
 * logged in, posts a ClearEvent and leaves a second later through run().
 */
package com.wl.quitphone.modules.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.hjq.toast.Toaster;

import app.device.AppPrefs;
import app.device.PolicyNavigator;
import app.ui.binding.LoginBinding;

import com.blankj.utilcode.util.RegexUtils;
import com.wl.quitphone.analytics.SpanUtils;
import com.wl.quitphone.base.BaseVmActivity;
import com.wl.quitphone.bean.sim.SendCodeBean;
import com.wl.quitphone.dialog.StatusDialog;
import com.wl.quitphone.event.ClearEvent;
import com.wl.quitphone.viewmodel.SmsLoginViewModel;
import com.wl.toolbox.quitphone.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseVmActivity<LoginBinding, SmsLoginViewModel> implements Runnable,
        View.OnClickListener, TextWatcher {


    /**
     * Main-looper handler that runs this activity's run() one second after a successful login.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recent result dialog so that onDestroy can dismiss it.
     */
    private StatusDialog tipDialog;


    private long totalMillis = 60000;
    private long intervalMillis = 1000;
    /**
     * Counts down 60 s in 1 s ticks and keeps the code button disabled until onFinish re-enables
     * it.
     */
    private CountDownTimer timer = new CountDownTimer(totalMillis, intervalMillis) {

        @Override
        public void onFinish() {
            binding.btnGetCode.setText(R.string.get_code);
            binding.btnGetCode.setTextColor(Color.parseColor("#FF54AF7F"));
            binding.btnGetCode.setEnabled(true);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second and +1 rounds it back up: 59400 ms gives
            // 59 + 1 = 60, and 400 ms gives 0 + 1 = 1, so the label never shows 0 during the
            // countdown.
            long time = millisUntilFinished / 1000 + 1;
            binding.btnGetCode.setText(getString(R.string.verify_code, String.valueOf(time)));
            binding.btnGetCode.setTextColor(Color.parseColor("#FF80A591"));
            binding.btnGetCode.setEnabled(false);
        }

    };

    @Override
    protected Class<SmsLoginViewModel> getViewModelClass() {
        return SmsLoginViewModel.class;
    }

    @Override
    protected void initView() {
        // The login button starts disabled, and afterTextChanged re-evaluates it on every edit of
        // either field.
        setSubmitEnabled(false);
        binding.btnLogin.setOnClickListener(this);
        binding.btnGetCode.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(this);
        binding.etVerifycode.addTextChangedListener(this);

        binding.iconBack.setOnClickListener(this);
        observeViewModel();
        setupEmpty();
        setupAgreement();
    }

    private void setupEmpty() {
    }


    private void setupAgreement() {
        String text = "已读并同意" + "《用户协议》" + "、" + "《隐私政策》";

        List<String> underLineList = new ArrayList<>();
        underLineList.add("《用户协议》");
        underLineList.add("《隐私政策》");

        List<View.OnClickListener> clickListenerList = new ArrayList<>();
        clickListenerList.add(v -> PolicyNavigator.openUserAgreement(LoginActivity.this));
        clickListenerList.add(v -> PolicyNavigator.openPrivacyPolicy(LoginActivity.this));

        CharSequence links = SpanUtils.clickableSpans(Color.parseColor("#FF4F8468"), false, text, underLineList, clickListenerList);
        binding.tvAgreement.setText(links);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The box's selected state, not a checked state, records agreement; each tap flips it, and
        // isAgreed reads it back.
        binding.checkboxAgree.setOnClickListener(v -> {
            boolean checked = !binding.checkboxAgree.isSelected();
            binding.checkboxAgree.setSelected(checked);
        });
    }

    private boolean isAgreed() {
        boolean checked = binding.checkboxAgree.isSelected();
        if (!checked) {
            Toaster.show(R.string.tip_input_check_agree);
        }
        return checked;
    }

    private void updateSubmitState() {
        // Enabling needs exactly 11 characters after trimming the ends, plus a non-blank code. The
        // stricter number check happens in isPhoneValid on submit.
        int inputLength = binding.etPhone.getText().toString().trim().length();
        boolean enabled = inputLength == 11 &&
                !TextUtils.isEmpty(binding.etVerifycode.getText().toString().trim());
        setSubmitEnabled(enabled);
    }

    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            binding.btnLogin.setBackGroundColorStr("#FF272A29");
            binding.btnLogin.setEnabled(true);
            binding.btnLogin.setShowPressAnim(true);
        } else {
            binding.btnLogin.setBackGroundColorStr("#FFADB2B8");
            binding.btnLogin.setEnabled(false);
            binding.btnLogin.setShowPressAnim(false);
        }
    }

    private boolean isPhoneValid() {
        String mobile = binding.etPhone.getText().toString().trim();
        // A failing number shows a toast and returns false, which makes both sendCode and submit
        // stop.
        if (!RegexUtils.isMobileSimple(mobile)) {
            Toaster.show(R.string.tip_input_true_phone);
            return false;
        } else {
            return true;
        }
    }

    private boolean isCodeValid() {
        String code = binding.etVerifycode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toaster.show(R.string.tip_input_null_code);
            return false;
        } else {
            return true;
        }
    }

    private void sendCode() {
        if (!isPhoneValid()) {
            return;
        }
        // The countdown starts as soon as the request is made, before the view model answers, and
        // is not stopped if sending fails.
        timer.start();
        SendCodeBean bean = new SendCodeBean(binding.etPhone.getText().toString().trim(),0);
        viewModel.sendCode(bean);
    }

    private void submit() {
        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one toast.
        if (!isAgreed()) {
            return;
        }

        if (!isPhoneValid()) {
            return;
        }

        if (!isCodeValid()) {
            return;
        }
        viewModel.smsLogin(binding.etPhone.getText().toString().trim(), binding.etVerifycode.getText().toString().trim());
    }

    private void observeViewModel() {
        // Non-null values are shown as a toast; null shows nothing.
        viewModel.getCodeResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                if (errorMessage != null) {
                    Toaster.show(errorMessage);
                }
            }
        });
        viewModel.getLoginResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                // Null here means the login succeeded; any non-null string counts as a failure.
                if (errorMessage == null) {
                    showResult(true);
                    AppPrefs.setLoggedIn();
                    EventBus.getDefault().post(new ClearEvent());
                    // Posting this activity as the Runnable makes run() call onBackPressed one
                    // second later.
                    handler.postDelayed(LoginActivity.this, 1000);
                } else {
                    showResult(false);
                }
            }
        });
    }

    @Override
    protected LoginBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnLogin) {
            submit();
        } else if (v == binding.btnGetCode) {
            sendCode();
        } else if (v == binding.iconBack) {
            onBackPressed();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    public void showResult(boolean result) {
        // Each call builds a new dialog and overwrites tipDialog, so onDestroy dismisses only the
        // latest one.
        tipDialog = new StatusDialog(getContext());
        tipDialog.setIcon(result ? R.drawable.icon_success_green : R.drawable.icon_fail_red);
        tipDialog.setMessage(getString(result ? R.string.login_success : R.string.login_fail));
        tipDialog.showDelayed(1000L);
    }

    @Override
    public void run() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running countdown from touching the binding after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
