// Stand-in for Google's consent SDK: ConsentFormListener (obfuscated names c() loaded, d() opened).
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    public void c() {
    }

    public void onConsentFormError(String reason) {
    }

    public void d() {
    }
}
