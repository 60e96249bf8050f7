/*
 * Turns OkGo string responses into calls on a Listener. The body is JSON whose "data" field holds
 * an encrypted payload; it is decrypted with DesCipher and the key from KeyProvider, then parsed
 * into a BaseBean. A server error of 0 goes to onSuccess. Any other server code goes to onFailure
 * with the server's message, except codes 4 and 5, which get an empty message. Local codes are -2
 * (transport error while a network is up), -5 (no network) and -10 (empty, unparsable or
 * undecryptable body).
 */
package com.wl.quitphone.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.wl.quitphone.analytics.DesCipher;
import com.wl.quitphone.analytics.EmptyUtils;
import com.wl.quitphone.analytics.NetworkUtils;
import com.wl.quitphone.analytics.ResourceStrings;
import com.wl.toolbox.quitphone.R;

import app.device.KeyProvider;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ApiCallback extends StringCallback {

    /**
     * Gets the outcome of a response: a decoded BaseBean with error 0, or an error code that is
     * either the server's error field or one of the local codes -2, -5 or -10.
     */
    public interface Listener{
        public void onSuccess(BaseBean result);
        public void onFailure(int errCode, String msg);
    }

    private Listener listener;

    public ApiCallback(Listener listener){
        this.listener = listener;
    }

    @Override
    public void onError(Response<String> response) {

        // A null response is what HttpUtils.checkNetwork passes when offline, so only that case
        // gets the no-network text; a real transport error such as a timeout sends an empty
        // message.
        if(listener != null){
            if(response != null){
                // The code depends on connectivity at the moment of the error: a timeout on a
                // connected device gives -2, and a dropped connection gives -5.
                listener.onFailure(NetworkUtils.isNetworkConnected() ? -2 : -5, "");
            }else{
                listener.onFailure(NetworkUtils.isNetworkConnected() ? -2 : -5, ResourceStrings.getString(R.string.no_network));
            }
        }else{
            listener.onFailure(-5, ResourceStrings.getString(R.string.no_network));
        }
    }

    private void logMessage(String msg){
    }

    @Override
    public void onSuccess(Response<String> response) {
        if(listener == null || response == null){
            listener.onFailure(-5, ResourceStrings.getString(R.string.no_network));
            return;
        }
        // An empty or null body never reaches the decrypt step and is reported as -10 with no
        // message.
        if(!TextUtils.isEmpty(response.body())){
            BaseBean result = null;
            try {
                // A body that is not JSON throws here and ends in the catch below as -10.
                String encryptedData = JSON.parseObject(response.body()).getString("data");

                String baseResult = DesCipher.decrypt(encryptedData, KeyProvider.getKey());
                result = JSON.parseObject(baseResult, BaseBean.class);
                if(EmptyUtils.isNotNull(result)){
                    // Only 0 counts as success; every other value, including negative ones sent by
                    // the server, is passed to onFailure unchanged.
                    switch (result.getError()){
                        case 0:
                            listener.onSuccess(result);
                            break;
                        // For 4 and 5 the server message goes only to logMessage, so the listener
                        // gets an empty string.
                        case 4:
                        case 5:
                            logMessage(result.getMessage());
                            listener.onFailure(result.getError(), "");
                            break;
                        case 2:
                            listener.onFailure(result.getError(), result.getMessage());
                            break;
                        default:
                            listener.onFailure(result.getError(), result.getMessage());
                            break;
                    }
                }else{
                    listener.onFailure(-10, "");
                }
            } catch (Exception e) {
                // Every exception ends here, including one thrown inside the listener's own
                // onSuccess; concatenating with "" turns a null exception message into the text
                // "null".
                listener.onFailure(-10, "" + e.getMessage());
            }
        }else{
            listener.onFailure(-10, "");
        }
    }
}
