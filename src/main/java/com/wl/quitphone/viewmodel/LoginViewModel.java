/*
 * Runs the authorized login request and, on success, stores the returned token, then fetches the
 * user and the config in sequence before reporting success. Server failures go to errorMessage
 * with the server's message, while a reply without data or without an access token posts an empty
 * message instead. loginSuccess only ever receives true, and only after both follow-up fetches
 * complete.
 */
package com.wl.quitphone.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.quitphone.network.ApiCallback;
import com.wl.quitphone.network.AppApi;
import com.wl.quitphone.network.BaseBean;
import com.wl.quitphone.network.HttpUtils;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.TokenBean;
import com.wl.quitphone.analytics.EmptyUtils;

import app.device.AppPrefs;
import app.device.VipStatus;

public class LoginViewModel extends ViewModel {
    private final String TAG = LoginViewModel.class.getSimpleName();
    private MutableLiveData<String> errorMessage;
    private MutableLiveData<Boolean> loginSuccess;

    public LoginViewModel() {
        errorMessage = new MutableLiveData<>();
        loginSuccess = new MutableLiveData<>();
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public void login() {
        HttpUtils.requestAuthorized("https://api.server.example/quitphone/user/login", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                errorMessage.postValue(msg);
            }

            @Override
            public void onSuccess(BaseBean bean) {
                // A missing body and a body without an access token are handled alike: both post
                // an empty message and stop before anything is saved.
                if (bean == null || TextUtils.isEmpty(bean.getData())) {
                    errorMessage.postValue("");
                    return;
                }
                TokenBean tokenBean = com.alibaba.fastjson.JSON.parseObject(bean.getData(), TokenBean.class);
                if (tokenBean == null || TextUtils.isEmpty(tokenBean.getAccessToken())) {
                    errorMessage.postValue("");
                    return;
                }
                SettingStore.saveToken(tokenBean);
                // The stored token is read back after saving; if it comes back null, neither
                // LiveData is posted.
                if (EmptyUtils.isNotNull(SettingStore.getToken())) {
                    AppApi.fetchUser(new AppApi.Callback() {
                        @Override
                        public void onComplete() {
                            // fetchConfig starts only inside fetchUser's onComplete, so the two
                            // calls run one after the other.
                            AppApi.fetchConfig(new AppApi.Callback() {
                                @Override
                                public void onComplete() {
                                    // AppPrefs.setDrawn runs only when the VIP level equals 1, and
                                    // always before loginSuccess is posted.
                                    if (VipStatus.getVipLevel() == 1) {
                                        AppPrefs.setDrawn();
                                    }
                                    loginSuccess.postValue(true);
                                }
                            });
                        }
                    });
                }
            }
        }));
    }
}
