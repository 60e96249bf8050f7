/*
 * Serializable holder for one notice made of an int id, a title, content text and start and end
 * times. Fields begin with capitals, and each setter assigns its lower-case parameter to the
 * matching field.
 */
package com.wl.quitphone.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
  String Content;
  /**
   * Start and end times are kept as plain strings; nothing here parses or compares them.
   */
  String EndTime;
  int Id;
  String StartTime;
  String Title;

  public String getContent() {
    return Content;
  }

  public String getEndTime() {
    return EndTime;
  }

  public int getId() {
    return Id;
  }

  public String getStartTime() {
    return StartTime;
  }

  public String getTitle() {
    return Title;
  }

  public void setContent(String content) {
    Content = content;
  }

  public void setEndTime(String endTime) {
    EndTime = endTime;
  }

  public void setId(int id) {
    Id = id;
  }

  public void setStartTime(String startTime) {
    StartTime = startTime;
  }

  public void setTitle(String title) {
    Title = title;
  }

}
