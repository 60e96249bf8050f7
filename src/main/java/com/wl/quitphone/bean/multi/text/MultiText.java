/*
 * Contract for list entries that report a view type, one of the two constants declared here.
 */
package com.wl.quitphone.bean.multi.text;

public interface MultiText {
    int TYPE_PINNED_TITLE = 0x00;
    int TYPE_NORMAL_NAME  = 0x01;

    int getType();
}
