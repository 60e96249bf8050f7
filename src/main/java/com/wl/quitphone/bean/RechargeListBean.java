/*
 * Bundles a list of RechargeBean options with a list of PayWayBean payment channels under
 * BaseBean.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseBean;

import java.util.List;

public class RechargeListBean extends BaseBean {
    /**
     * The field is named List, like the type. setList assigns it without this because its
     * parameter uses the lower-case name.
     */
    private List<RechargeBean> List;
    private List<PayWayBean> pays;

    public List<RechargeBean> getList() {
        return List;
    }

    public List<PayWayBean> getPays() {
        return pays;
    }

    public void setList(List<RechargeBean> list) {
        List = list;
    }

    public void setPays(List<PayWayBean> pays) {
        this.pays = pays;
    }
}
