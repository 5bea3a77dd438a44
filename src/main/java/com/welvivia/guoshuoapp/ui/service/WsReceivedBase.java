package com.welvivia.guoshuoapp.ui.service;

/**
 * Fields every auction socket frame carries: type ("offer", "expire", "end", "msg", ...) picks
 * the payload class, msg is the text shown for tips.
 */
public class WsReceivedBase {
	private String type;
	private String msg;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
