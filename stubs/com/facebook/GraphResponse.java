/*
 * Stand-in for the Facebook SDK's GraphResponse: the body of a Graph answer, or its error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    /** The answer's JSON body (null on error). */
    public final JSONObject jsonObject;
    /** The error, null when the call succeeded. */
    public final FacebookException error;

    public GraphResponse(JSONObject body, FacebookException error) {
        this.jsonObject = body;
        this.error = error;
    }
}
