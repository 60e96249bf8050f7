package com.wl.quitphone.bean;

/**
 * Element of DrawUserBean's list; nothing reads its fields.
 */
public class DrawMessageBean {
}
