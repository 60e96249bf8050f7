/*
 * Holder for a list of package names; the list stays null until it is set.
 */
package com.wl.quitphone.bean;

import java.util.List;

/**
 * Stored form of a whitelist: Gson writes it as {"list":[package names]}.
 */
public class AppWhiteList {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
