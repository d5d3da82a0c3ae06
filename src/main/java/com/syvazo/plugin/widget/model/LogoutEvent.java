package com.syvazo.plugin.widget.model;

/**
 * Event with no data; only its type carries meaning. It is the app's LogoutEvent, so that an
 * expired session in the widget reaches the app's subscriber.
 */
public class LogoutEvent extends com.syvazo.model.LogoutEvent {
}
