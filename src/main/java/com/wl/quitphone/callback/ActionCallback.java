/*
 * Single-method callback invoked once an action has finished.
 */
package com.wl.quitphone.callback;

public interface ActionCallback {
	void onDone();
}
