/*
 * Holds a single string, x, with a plain getter and setter.
 */
package com.wl.quitphone.bean;

public class SomethingBean {
  String x;

  public String getX() {
    return x;
  }

  public void setX(String x) {
    this.x = x;
  }

}
