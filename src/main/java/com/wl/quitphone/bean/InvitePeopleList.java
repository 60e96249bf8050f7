/*
 * Wraps a list of InvitePeople under BaseBean; getList returns null until setList has been called.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

import java.util.List;

public class InvitePeopleList extends BaseBean {
    List<InvitePeople> list;

    public List<InvitePeople> getList() {
        return list;
    }

    public void setList(List<InvitePeople> list) {
        this.list = list;
    }
}
