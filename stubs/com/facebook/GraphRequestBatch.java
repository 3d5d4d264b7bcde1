/*
 * Stand-in for the Facebook SDK's GraphRequestBatch: requests run together
 * by com.facebook.GraphRequest.executeBatchAsync; every request's callback comes first, then each batch callback once.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's batch is itself a list with addCallback. This exposes two public lists instead.
 */
public class GraphRequestBatch {

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    /** The requests. */
    public final List<GraphRequest> requests = new ArrayList<>();
    /** The batch callbacks. */
    public final List<Callback> callbacks = new ArrayList<>();
}
