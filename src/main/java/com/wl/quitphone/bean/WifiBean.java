/*
 * Holds BSSID, MAC and SSID strings plus a date string. The constructor supplies all four, and
 * setters can replace them later.
 */
package com.wl.quitphone.bean;

public class WifiBean {
  String BSSID;
  String MAC;
  String SSID;
  String Date;

  /**
   * Arguments are stored in the order given. BSSID and MAC are both strings, so passing them in
   * swapped order still compiles with no error.
   */
  public WifiBean(String BSSID, String MAC, String SSID,String Date) {
    this.BSSID = BSSID;
    this.MAC = MAC;
    this.SSID = SSID;
    this.Date = Date;
  }

  public String getBSSID() {
    return BSSID;
  }

  public String getDate() {
    return Date;
  }

  public String getMAC() {
    return MAC;
  }

  public String getSSID() {
    return SSID;
  }

  public void setBSSID(String BSSID) {
    this.BSSID = BSSID;
  }

  public void setDate(String date) {
    Date = date;
  }

  public void setMAC(String MAC) {
    this.MAC = MAC;
  }

  public void setSSID(String SSID) {
    this.SSID = SSID;
  }

}
