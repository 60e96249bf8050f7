/*
 * Marker object with no fields; only its type carries meaning.
 */
package com.wl.quitphone.event;

public class ResetEvent {

    public ResetEvent() {
    }

}
