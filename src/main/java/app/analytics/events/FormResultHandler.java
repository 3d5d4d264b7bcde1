/*
 * Reports the result of a form opened by command 9 to Unity as action 7 on the original request
 * id, and applies the choice through applyNpa and applyConsent.
 */
package app.analytics.events;

import com.google.ads.consent.ConsentStatus;

public class FormResultHandler implements ConsentFlow.ConsentResultListener {
    public final ConsentFlow parent;
    public final int requestId;

    public FormResultHandler(ConsentFlow flow, int id) {
        this.parent = flow;
        this.requestId = id;
    }

    @Override
    public void onResult(ConsentStatus result) {
        if (result == ConsentStatus.PERSONALIZED) {
            this.parent.sendMessage(7, this.requestId, 1, 1, null);
            ConsentFlow.applyNpa(this.parent, false);
            this.parent.applyConsent(true, false);
            return;
        }
        this.parent.sendMessage(7, this.requestId, 1, 2, null);
        ConsentFlow.applyNpa(this.parent, true);
        this.parent.applyConsent(false, false);
    }

    @Override
    public void onError() {
        this.parent.sendMessage(7, this.requestId, 2, 3, null);
    }
}
