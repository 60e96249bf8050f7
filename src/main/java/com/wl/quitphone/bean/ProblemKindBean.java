/*
 * Pairs an int id with problem text in two public fields that callers can overwrite directly.
 */
package com.wl.quitphone.bean;

public class ProblemKindBean {
  public int id;
  public String problem_text;

  public ProblemKindBean(int id, String problem_text) {
    this.id = id;
    this.problem_text = problem_text;
  }
}
