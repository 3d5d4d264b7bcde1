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
        public String message;
        /** Recipients. */
        public List<String> recipients;
        /** Data. */
        public String data;
        /** Title. */
        public String title;
        public ActionType actionType;
        /** Object id. */
        public String objectId;
        public Filters filters;
    }

    public final String message;
    public final List<String> recipients;
    public final String data;
    public final String title;

    /**
     * The builder's actionType, objectId and filters are not copied, so this content has no action
     * type, object id or filters, unlike the SDK's GameRequestContent, which keeps all three.
     */
    public GameRequestContent(Builder builder, Object unused) {
        this.message = builder.message;
        this.recipients = builder.recipients;
        this.data = builder.data;
        this.title = builder.title;
    }
}
