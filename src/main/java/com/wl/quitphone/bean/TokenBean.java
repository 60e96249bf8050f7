/*
 * BaseBean subclass holding an access token and its token type, an id, an int am, and three
 * booleans named nu, re and relation. Each value is stored and returned unchanged.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

public class TokenBean extends BaseBean {

    private String tokenType;
    private int am;
    /**
     * nu has two readers, getNu and isNu, and both return this same field.
     */
    private boolean nu;
    private String id;
    private String accessToken;
    /**
     * re and relation, like nu, read false until their setters are called.
     */
    private boolean re;

    private boolean relation;

    public String getAccessToken() {
        return accessToken;
    }

    public int getAm() {
        return am;
    }

    public String getId() {
        return id;
    }

    public boolean getNu() {
        return nu;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean isNu() {
        return nu;
    }

    public boolean isRe() {
        return re;
    }

    public boolean isRelation() {
        return relation;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAm(int am) {
        this.am = am;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNu(boolean nu) {
        this.nu = nu;
    }

    public void setRe(boolean re) {
        this.re = re;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
