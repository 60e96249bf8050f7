/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass their intent to handleIntent, which
 * delivers the result to onResp, and the activity closes after every response.
 */
package com.wl.toolbox.quitphone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.wechat.WxConfig;

/**
 * WeChat pay result, called by the WeChat SDK. Stores 1 (paid) or -1 (cancelled or failed) in
 * "wepay_result_code", which VipCenterActivity reads on resume.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate; onNewIntent uses it, which works because onCreate always runs
        // first.
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this instance is relaunched with a new intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are stored; other types just finish. Every error code other than
        // ERR_OK is stored as -1.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            SPUtils.getInstance().put("wepay_result_code", resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : -1);
        }
        finish();
    }
}
