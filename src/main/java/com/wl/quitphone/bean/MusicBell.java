/*
 * Pairs a display title with an int audio id; the id is fixed at construction, while setTitle can
 * replace the title.
 */
package com.wl.quitphone.bean;

public class MusicBell {
  private String title;
  private int audioId;

  public MusicBell(String title, int audioId) {
    this.title = title;
    this.audioId = audioId;
  }

  public int getAudioId() {
    return audioId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
