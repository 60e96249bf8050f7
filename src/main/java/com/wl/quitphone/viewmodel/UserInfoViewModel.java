/*
 * Loads the user's profile and the recharge items for an account screen. Each load sends one
 * request and posts the parsed result to its LiveData. Failures are ignored, so both LiveData keep
 * their last value. The profile is saved to SettingStore before it is posted.
 */
package com.wl.quitphone.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.quitphone.network.ApiCallback;
import com.wl.quitphone.network.BaseBean;
import com.wl.quitphone.network.HttpUtils;
import com.wl.quitphone.base.SettingStore;
import com.wl.quitphone.bean.PayInfo;
import com.wl.quitphone.bean.Recharge;
import com.wl.quitphone.bean.UserBean;
import com.wl.quitphone.analytics.EmptyUtils;

import java.util.List;

public class UserInfoViewModel extends ViewModel {
    private final String TAG = UserInfoViewModel.class.getSimpleName();

    private MutableLiveData<UserBean> userBean;
    private MutableLiveData<List<Recharge>> rechargeList;

    public UserInfoViewModel() {
        userBean = new MutableLiveData<>();
        rechargeList = new MutableLiveData<>();
    }

    /**
     * Uses the same payment config endpoint as PaymentViewModel but keeps only the recharge items
     * from PayInfo.
     */
    public void loadRechargeItems() {
        HttpUtils.requestSimple("https://api.server.example/quitphone/config/getpayment", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                PayInfo payInfo = com.alibaba.fastjson.JSON.parseObject(bean.getData(), PayInfo.class);
                rechargeList.postValue(payInfo.getRechargeItem());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }));
    }

    public void loadUserInfo() {
        HttpUtils.requestSimple("https://api.server.example/quitphone/user/info", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean result) {
                // An empty data field posts nothing, leaving the previous user in place.
                if (EmptyUtils.isNotEmpty(result.getData())) {
                    UserBean userBean = com.alibaba.fastjson.JSON.parseObject(result.getData(), UserBean.class);
                    SettingStore.saveUser(userBean);
                    // The qualified this is needed because the local userBean shadows the field of
                    // the same name.
                    UserInfoViewModel.this.userBean.postValue(userBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        }));
    }

    public MutableLiveData<List<Recharge>> getRechargeList() {
        return rechargeList;
    }

    public MutableLiveData<UserBean> getUserBean() {
        return userBean;
    }
}
