/*
 * Pairs an app name with a percentage; both strings are set by the constructor and can be changed
 * later through setters.
 */
package com.wl.quitphone.bean;

public class RankingBean {
  String appname;
  /**
   * The percentage is text, so sorting by it or doing arithmetic on it needs parsing first.
   */
  String percentage;

  public RankingBean(String appname, String percentage) {
    this.appname = appname;
    this.percentage = percentage;
  }


  public String getAppname() {
    return appname;
  }

  public String getPercentage() {
    return percentage;
  }

  public void setAppname(String appname) {
    this.appname = appname;
  }

  public void setPercentage(String percentage) {
    this.percentage = percentage;
  }

}
