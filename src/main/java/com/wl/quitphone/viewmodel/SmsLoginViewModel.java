/*
 * Handles SMS login in two steps: sendCode asks the server to send a code, and smsLogin submits
 * the phone number with the typed code. Both report through a String LiveData in which null means
 * success and any text is an error to show. When the server gives no message, a local fallback
 * string is used.
 */
package com.wl.quitphone.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.quitphone.network.ApiCallback;
import com.wl.quitphone.network.BaseBean;
import com.wl.quitphone.network.HttpUtils;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.TokenBean;
import com.wl.quitphone.bean.sim.SendCodeBean;
import com.wl.toolbox.quitphone.R;

import java.util.HashMap;
import java.util.Map;

import app.device.PolicyNavigator;

public class SmsLoginViewModel extends ViewModel {
    private final String TAG = SmsLoginViewModel.class.getSimpleName();
    private MutableLiveData<String> codeResult;
    private MutableLiveData<String> loginResult;

    public SmsLoginViewModel() {
        codeResult = new MutableLiveData<>();
        loginResult = new MutableLiveData<>();
    }

    public void sendCode(SendCodeBean bean) {
        // The whole SendCodeBean is serialized as the JSON request body.
        HttpUtils.requestSimple("https://api.server.example/quitphone/sms/sendcode", com.alibaba.fastjson.JSON.toJSONString(bean), new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure posts the server message or the get_code_fail string, never null, so
                // null stays reserved for success.
                codeResult.postValue(TextUtils.isEmpty(msg) ? PolicyNavigator.getAppContext().getString(R.string.get_code_fail) : msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                codeResult.postValue(null);
            }
        }));
    }

    public MutableLiveData<String> getCodeResult() {
        return codeResult;
    }

    public MutableLiveData<String> getLoginResult() {
        return loginResult;
    }

    public void smsLogin(String phone, String inputCode) {
        // The body is a JSON object with the keys phone and inputCode.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("inputCode", inputCode);
        HttpUtils.requestSimple("https://api.server.example/quitphone/user/smslogin", com.alibaba.fastjson.JSON.toJSONString(params), new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                loginResult.postValue(TextUtils.isEmpty(msg) ? PolicyNavigator.getAppContext().getString(R.string.login_fail) : msg);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // 手机验证码登录: the token is kept for the requests that need authorization
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                    SettingStore.saveToken(com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), TokenBean.class));
                }
                // Null is posted even when the reply carries no data, so success is reported even
                // though no token was saved.
                loginResult.postValue(null);
            }
        }));
    }
}
