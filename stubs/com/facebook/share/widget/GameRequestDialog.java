/*
 * Stand-in for the Facebook SDK's GameRequestDialog. An OK answer
 * sends the request from the current user: to the recipients the user picked ("to" extra, a string
 * array list) or else those of the content; the Graph stores it and its id is the result.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog extends com.facebook.internal.FacebookDialogBase {
    public static final int REQUEST_CODE = 64201;

    /** The result: the request id and its recipients. */
    public static class Result {
        public final String requestId;
        public final List<String> requestRecipients;

        public Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.requestRecipients = recipients;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected boolean accepts(Object content) {
        return content instanceof GameRequestContent;
    }

    @Override
    protected Intent screen(Object content) {
        GameRequestContent request = (GameRequestContent) content;
        Intent intent = new Intent("facebook.apprequests").putExtra("title", request.title)
                .putExtra("message", request.message);
        if (request.recipients != null) intent.putStringArrayListExtra("to", new ArrayList<>(request.recipients));
        return intent;
    }

    @Override
    protected Object result(Object content, Intent data) {
        GameRequestContent request = (GameRequestContent) content;
        List<String> to = data != null ? data.getStringArrayListExtra("to") : null;
        if (to == null) to = request.recipients;
        if (to == null || to.isEmpty()) throw new FacebookException("No recipients were picked");
        com.facebook.AccessToken token = com.facebook.AccessToken.getCurrentAccessToken();
        if (token == null || token.isExpired()) throw new FacebookException("An active access token must be used");
        return new Result(com.facebook.GraphRequest.addAppRequest(token.applicationId, token.userId, request.data, to), new ArrayList<>(to));
    }
}
