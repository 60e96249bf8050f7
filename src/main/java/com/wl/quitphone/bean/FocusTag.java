/*
 * Holds one tag entry made of an id, an int icon, optional tag text and an add flag; setAdd
 * returns the same object so the flag can be set in a chained call.
 */
package com.wl.quitphone.bean;

public class FocusTag {
  private String tid;
  private int icon;
  private String tag;
  private boolean isAdd;

  public FocusTag(String tid, int icon) {
    this.tid = tid;
    this.icon = icon;
  }

  public int getIcon() {
    return icon;
  }

  public String getTag() {
    return tag;
  }

  public String getTid() {
    return tid;
  }

  /**
   * The two-argument constructor leaves tag null; this one also sets it, and isAdd starts false
   * either way.
   */
  public FocusTag(String tid, int icon, String tag) {
    this.tid = tid;
    this.icon = icon;
    this.tag = tag;
  }

  public boolean isAdd() {
    return isAdd;
  }

  public FocusTag setAdd(boolean add) {
    isAdd = add;
    return this;
  }

}
