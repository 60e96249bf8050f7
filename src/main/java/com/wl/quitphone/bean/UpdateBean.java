/*
 * Extends BaseModel rather than BaseBean and holds download and store URLs, a title and a message,
 * an int type and a version string, all passed through plain accessors.
 */
package com.wl.quitphone.bean;

import com.wl.quitphone.network.BaseModel;

public class UpdateBean extends BaseModel {
  private String download;
  private String message;
  private String storeUrl;
  private String title;
  /**
   * type is stored unchecked, so any value can be set, including 0 when nothing assigns it.
   */
  private int type;
  /**
   * version is a string, so comparing two versions needs parsing; plain string order puts "1.10"
   * before "1.9".
   */
  private String version;

  public String getDownload() {
    return download;
  }

  public String getMessage() {
    return message;
  }

  public String getStoreUrl() {
    return storeUrl;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public String getVersion() {
    return version;
  }

  public void setDownload(String download) {
    this.download = download;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setStoreUrl(String storeUrl) {
    this.storeUrl = storeUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setVersion(String version) {
    this.version = version;
  }

}
