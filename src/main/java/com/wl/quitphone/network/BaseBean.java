/*
 * Decrypted response envelope: an error code (ApiCallback treats 0 as success), a message, and
 * data kept as a raw JSON string that each caller parses into its own bean type. toString labels
 * the error field "d".
 */
package com.wl.quitphone.network;

public class BaseBean extends BaseModel {

    private int error;
    private String message;

    private String data;

    public String getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "d=" + error +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
