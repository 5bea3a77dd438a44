package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;

/**
 * One help question: title, its plain-text answer (bodyText) and the answer as HTML (body).
 */
public class WentiBean implements Serializable {

    private String title;
    private String bodyText;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
