/*
 * Backs the payment screen with four server calls: the payment configuration, the user profile,
 * order creation and the ad-free trial request. Each response is handled in an ApiCallback
 * listener and turned into a post on one of the LiveData fields, which the screen observes through
 * the getters. Failed config, order and trial calls post the server message to errorMessage, or
 * the error_server string when that message is empty. A failed user-info load posts nothing.
 * loadUserInfo also saves the parsed user into SettingStore.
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
import com.wl.quitphone.bean.PayMent;
import com.wl.quitphone.bean.Recharge;
import com.wl.quitphone.bean.UserBean;
import com.wl.quitphone.analytics.EmptyUtils;
import com.wl.toolbox.quitphone.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.PolicyNavigator;

public class PaymentViewModel extends ViewModel {
    private final String TAG = PaymentViewModel.class.getSimpleName();
    /**
     * Set by loadUserInfo with the parsed profile.
     */
    private MutableLiveData<UserBean> userInfo;
    private MutableLiveData<List<Recharge>> rechargeItems;
    private MutableLiveData<List<PayMent>> paymentMethods;
    private MutableLiveData<String> errorMessage;
    /**
     * Holds the raw create-order response rather than a parsed order, or null when the order call
     * failed or returned no data.
     */
    private MutableLiveData<BaseBean> orderInfo;
    /**
     * Set to true when the trial call returned a non-null response.
     */
    private MutableLiveData<Boolean> trialResult;

    public PaymentViewModel() {
        userInfo = new MutableLiveData<>();
        new MutableLiveData<>();
        rechargeItems = new MutableLiveData<>();
        paymentMethods = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        orderInfo = new MutableLiveData<>();
        trialResult = new MutableLiveData<>();
    }

    /**
     * One request fills both rechargeItems and paymentMethods from the same PayInfo; an empty
     * reply returns without posting either.
     */
    public void loadPaymentInfo() {
        HttpUtils.requestSimple("https://api.server.example/quitphone/config/getpayment", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                String exceptionMsg = "payInfo:" + bean.getData();
                PayInfo payInfo = com.alibaba.fastjson.JSON.parseObject(bean.getData(), PayInfo.class);
                rechargeItems.postValue(payInfo.getRechargeItem());
                paymentMethods.postValue(payInfo.getPaymentList());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                String exceptionMsg = "errCode:" + errorCode + " msg:" + msg;
                errorMessage.postValue(TextUtils.isEmpty(msg) ?
                        PolicyNavigator.getAppContext().getString(R.string.error_server) : msg);
            }
        }));
    }

    /**
     * The user is saved to SettingStore before it is posted, so any reader of the stored user
     * already sees it when observers run.
     */
    public void loadUserInfo() {
        HttpUtils.requestSimple("https://api.server.example/quitphone/user/info", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean == null || TextUtils.isEmpty(bean.getData())) {
                    return;
                }
                UserBean newUser = com.alibaba.fastjson.JSON.parseObject(bean.getData(), UserBean.class);
                SettingStore.saveUser(newUser);
                userInfo.postValue(newUser);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                String exceptionMsg = "errCode:" + errorCode + " msg:" + msg;
            }
        }));
    }

    public MutableLiveData<Boolean> getTrialResult() {
        return trialResult;
    }

    public MutableLiveData<BaseBean> getOrderInfo() {
        return orderInfo;
    }

    public MutableLiveData<List<PayMent>> getPaymentMethods() {
        return paymentMethods;
    }

    public MutableLiveData<List<Recharge>> getRechargeItems() {
        return rechargeItems;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sends a JSON object with the keys paymentId and rechargeItemId. For example, ids 2 and 5
     * give {"paymentId":2,"rechargeItemId":5}, although HashMap does not fix the key order.
     */
    public void createOrder(int paymentId, int rechargeId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("paymentId", paymentId);
        params.put("rechargeItemId", rechargeId);
        HttpUtils.requestSimple("https://api.server.example/quitphone/order/createorder", com.alibaba.fastjson.JSON.toJSONString(params), new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Observers receive null for both an empty reply and a failure; only a failure
                // also posts to errorMessage.
                if (EmptyUtils.isNotEmpty(bean.getData())) {
                    String exceptionMgs = "order Info:" + bean.getData();
                    orderInfo.postValue(bean);
                    return;
                }
                orderInfo.postValue(null);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                String exceptionMgs = "errCode:" + errorCode + " msg:" + msg;
                errorMessage.postValue(TextUtils.isEmpty(msg) ?
                        PolicyNavigator.getAppContext().getString(R.string.error_server) : msg);
                orderInfo.postValue(null);
            }
        }));
    }

    public void applyAdFreeTrial() {
        HttpUtils.requestSimple("https://api.server.example/quitphone/user/adfreeTrial", "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean result) {
                // Any non-null response counts as success, and the response body is not inspected.
                trialResult.postValue(result != null);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                String exceptionMgs = "errCode:" + errorCode + " msg:" + msg;
                // trialResult is not posted on failure, so observers learn of it only through
                // errorMessage.
                errorMessage.postValue(TextUtils.isEmpty(msg) ?
                        PolicyNavigator.getAppContext().getString(R.string.error_server) : msg);
            }
        }));
    }
}
