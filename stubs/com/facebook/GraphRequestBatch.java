/*
 * Stand-in for the Facebook SDK's GraphRequestBatch: requests run together
 * by com.facebook.GraphRequest.g; every request's callback comes first, then each batch callback once.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class GraphRequestBatch {

    public interface a_2 {
        void a(GraphRequestBatch batch);
    }

    /** The requests. */
    public final List<GraphRequest> d = new ArrayList<>();
    /** The batch callbacks. */
    public final List<a_2> g = new ArrayList<>();
}
