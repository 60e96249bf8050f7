/*
 * Describes one payment channel by name, code and three int ids, plus an isSelect flag. Every
 * value is stored and returned unchanged by its accessor.
 */
package com.wl.quitphone.bean;

public class PayWayBean {
  /**
   * Fields begin with capitals and are assigned from lower-case setter parameters without this.
   */
  String ChannelName;
  int OpenPayType;
  int PaymentChannelId;
  String PaymentCode;
  int PaymentId;
  /**
   * Starts false, so a freshly built entry reads as unselected until setSelect(true) is called.
   */
  boolean isSelect = false;

  public String getChannelName() {
    return ChannelName;
  }

  public int getOpenPayType() {
    return OpenPayType;
  }

  public int getPaymentChannelId() {
    return PaymentChannelId;
  }

  public String getPaymentCode() {
    return PaymentCode;
  }

  public int getPaymentId() {
    return PaymentId;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setChannelName(String channelName) {
    ChannelName = channelName;
  }

  public void setOpenPayType(int openPayType) {
    OpenPayType = openPayType;
  }

  public void setPaymentChannelId(int paymentChannelId) {
    PaymentChannelId = paymentChannelId;
  }

  public void setPaymentCode(String paymentCode) {
    PaymentCode = paymentCode;
  }

  public void setPaymentId(int paymentId) {
    PaymentId = paymentId;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

}
