/*
 * Adds no members, so it carries only what WsReceivedBase defines.
 */
package com.welvivia.guoshuoapp.ui.service;

public class WsReceivedMsg extends WsReceivedBase {
}
