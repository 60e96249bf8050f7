/*
 * Holds an app's package name, its display name and an add-mode flag, all assigned through setters
 * after no-argument construction.
 */
package com.wl.quitphone.bean;

public class WhiteApp {
  private String pkgName;
  private String appName;
  private boolean isAddMode;

  public String getAppName() {
    return appName;
  }

  public String getPkgName() {
    return pkgName;
  }

  public boolean isAddMode() {
    return isAddMode;
  }

  public void setAddMode(boolean addMode) {
    isAddMode = addMode;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setPkgName(String pkgName) {
    this.pkgName = pkgName;
  }

  /**
   * Prints all three fields and quotes the two names, e.g. WhiteApp{pkgName='a.b', appName='B',
   * isAddMode=false}.
   */
  @Override
  public String toString() {
    return "WhiteApp{" +
        "pkgName='" + pkgName + '\'' +
        ", appName='" + appName + '\'' +
        ", isAddMode=" + isAddMode +
        '}';
  }

}
