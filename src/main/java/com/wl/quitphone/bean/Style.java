/*
 * Serializable tag entry with check and free flags. Both setters return this, so calls can chain,
 * as in new Style(t).setFree(true).setCheck(false).
 */
package com.wl.quitphone.bean;

import java.io.Serializable;

public class Style implements Serializable {
  /**
   * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 29512357L;
  private String tag;
  private boolean isCheck;
  private boolean isFree;

  public Style(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }

  public boolean isCheck() {
    return isCheck;
  }

  public Style setCheck(boolean check) {
    isCheck = check;
    return this;
  }

  public boolean isFree() {
    return isFree;
  }

  public Style setFree(boolean free) {
    isFree = free;
    return this;
  }

}
