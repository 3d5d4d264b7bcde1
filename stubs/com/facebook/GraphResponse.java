/*
 * Stand-in for the Facebook SDK's GraphResponse: the body of a Graph answer, or its error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    /** The answer's JSON body (null on error). */
    public final JSONObject b;
    /** The error, null when the call succeeded. */
    public final FacebookException c_4;

    public GraphResponse(JSONObject body, FacebookException error) {
        this.b = body;
        this.c_4 = error;
    }
}
