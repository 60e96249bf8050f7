/*
 * Serializable wrapper that pairs an int code with a TokenBean held in the public data field.
 */
package com.wl.quitphone.bean;

import java.io.Serializable;

public class TokenResponse implements Serializable {

    public TokenBean data;
    public int code;
}
