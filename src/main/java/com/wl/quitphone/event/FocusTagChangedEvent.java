/*
 * Fieldless marker; FocusFragment reacts to it by redrawing its focus tag views.
 */
package com.wl.quitphone.event;

public class FocusTagChangedEvent {
    public FocusTagChangedEvent() {
    }
}
