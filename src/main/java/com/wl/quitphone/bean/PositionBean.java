/*
 * Holds a latitude and a longitude as strings, plus four more string fields named t, t1, w and w1,
 * all exposed through plain getters and setters.
 */
package com.wl.quitphone.bean;

public class PositionBean {
  /**
   * Coordinates stay as text and are never parsed into numbers here, so callers must convert them
   * and handle badly formed values themselves.
   */
  String latitude;
  String longitude;
  String t;
  String t1;
  String w;
  String w1;

  public String getLatitude() {
    return latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getT() {
    return t;
  }

  public String getT1() {
    return t1;
  }

  public String getW() {
    return w;
  }

  public String getW1() {
    return w1;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setT(String t) {
    this.t = t;
  }

  public void setT1(String t1) {
    this.t1 = t1;
  }

  public void setW(String w) {
    this.w = w;
  }

  public void setW1(String w1) {
    this.w1 = w1;
  }

}
