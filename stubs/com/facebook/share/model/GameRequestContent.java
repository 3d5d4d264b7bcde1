/*
 * Stand-in for the Facebook SDK's GameRequestContent.
 */
package com.facebook.share.model;

import java.util.List;

public class GameRequestContent {

    public enum ActionType { SEND, ASKFOR, TURN }

    public enum Filters { APP_USERS, APP_NON_USERS }

    public static class Builder {
        /** Message. */
        public String a;
        /** Recipients. */
        public List<String> b;
        /** Data. */
        public String c;
        /** Title. */
        public String d;
        public ActionType e;
        /** Object id. */
        public String f;
        public Filters g;
    }

    public final String message;
    public final List<String> recipients;
    public final String data;
    public final String title;

    public GameRequestContent(Builder builder, Object unused) {
        this.message = builder.a;
        this.recipients = builder.b;
        this.data = builder.c;
        this.title = builder.d;
    }
}
