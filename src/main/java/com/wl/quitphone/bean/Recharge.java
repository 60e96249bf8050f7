/*
 * Describes one purchasable recharge option: a name and currency symbol, a float original price
 * and cost, a day count, several display texts, an image source, int type and productionType, and
 * a selection flag. Every field is public and also has a getter and setter, so code that uses
 * either path sees the same value. No field is derived from another; costShow, dPrice and the
 * renew texts are stored exactly as given and are not computed from cost.
 */
package com.wl.quitphone.bean;

public class Recharge {
    public int id;
    /**
     * name and symbol are declared together, and both stay null until assigned.
     */
    public String name, symbol;
    /**
     * Prices are floats, so a value such as 0.1 is not stored exactly; format prices for display
     * rather than comparing them with ==.
     */
    public float originalPrice;
    public float cost;
    public int days;
    public String costShow;
    public String remark;
    public String tip1;
    public String tip2;
    public String tip3;
    public String btnContent;
    public String imageSrc;
    public int type;
    public String discRemark;

    /**
     * Starts false, and only setSelect or a direct assignment changes it.
     */
    public boolean isSelect = false;
    public String dPrice;
    public String renewCost;
    public String renewCostFirst;
    /**
     * Defaults to 1 rather than 0, so an object whose productionType is never assigned still
     * reports 1.
     */
    public int productionType = 1;

    public String getBtnContent() {
        return btnContent;
    }

    public float getCost() {
        return cost;
    }

    public String getCostShow() {
        return costShow;
    }

    public int getDays() {
        return days;
    }

    public String getDiscRemark() {
        return discRemark;
    }

    public int getId() {
        return id;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getName() {
        return name;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public int getProductionType() {
        return productionType;
    }

    public String getRemark() {
        return remark;
    }

    public String getRenewCost() {
        return renewCost;
    }

    public String getRenewCostFirst() {
        return renewCostFirst;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTip1() {
        return tip1;
    }

    public String getTip2() {
        return tip2;
    }

    public String getTip3() {
        return tip3;
    }

    public int getType() {
        return type;
    }

    public String getdPrice() {
        return dPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCostShow(String costShow) {
        this.costShow = costShow;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDiscRemark(String discRemark) {
        this.discRemark = discRemark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProductionType(int productionType) {
        this.productionType = productionType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRenewCost(String renewCost) {
        this.renewCost = renewCost;
    }

    public void setRenewCostFirst(String renewCostFirst) {
        this.renewCostFirst = renewCostFirst;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    public void setTip3(String tip3) {
        this.tip3 = tip3;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setdPrice(String dPrice) {
        this.dPrice = dPrice;
    }
}
