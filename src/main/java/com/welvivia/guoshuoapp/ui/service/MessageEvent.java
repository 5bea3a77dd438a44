package com.welvivia.guoshuoapp.ui.service;

import com.welvivia.guoshuoapp.model.event.BaseEvent;

/**
 * A phone-call event ("phone" when a call goes off-hook), posted on EventBus to the screens that take BaseEvent.
 */
public class MessageEvent extends BaseEvent {
    public MessageEvent(String state) {
        super(state);
    }
}
