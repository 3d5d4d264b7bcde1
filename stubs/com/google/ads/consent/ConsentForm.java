// Stand-in for Google's consent SDK: ConsentForm. Its WebView loads the
// asset page consentform.html, whose consent://?action=load_complete|dismiss|browser links this
// form handles: it saves the chosen status in ConsentInformation and tells the listener.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;

public class ConsentForm {
    public enum LoadState {
        NOT_READY,
        LOADING,
        LOADED
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            if (privacyUrl == null) {
                throw new IllegalArgumentException("Must provide a valid app privacy policy url.");
            }
            this.context = context;
            this.privacyUrl = privacyUrl;
        }
    }

    /** Test-facing: the form made last, whose page a test or the start plays. */
    public static ConsentForm latest;
    final Builder builder;
    final WebViewClient client = new PageClient();
    public final Dialog dialog;
    public LoadState loadState = LoadState.NOT_READY;
    public ConsentFormListener listener;
    public WebView webView;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
        this.listener = builder.listener;
        this.webView = new WebView(builder.context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(client);
        this.dialog = new Dialog(builder.context);
        this.dialog.setCancelable(false);
        this.dialog.setTitle("Ads and your data");
        this.dialog.setContentView(webView);
        latest = this;
    }

    public void show() {
        if (loadState != LoadState.LOADED) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    /** Test-facing: the page opens one of its links (WebView under Robolectric runs no page). */
    public static boolean follow(String link) {
        return latest != null && latest.client.shouldOverrideUrlLoading(latest.webView, link);
    }

    class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (!"consent".equals(uri.getScheme())) {
                return false;
            }
            String action = String.valueOf(uri.getQueryParameter("action"));
            if (action.equals("load_complete")) {
                loadState = LoadState.LOADED;
                listener.onConsentFormLoaded();
            } else if (action.equals("browser")) {
                builder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.privacyUrl.toString()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (action.equals("dismiss")) {
                ConsentInformation information = ConsentInformation.getInstance(builder.context);
                String status = String.valueOf(uri.getQueryParameter("status"));
                if (status.equals("personalized") && builder.personalizedAdsOption) {
                    information.saveStatus(ConsentStatus.PERSONALIZED);
                } else if (status.equals("non_personalized") && builder.nonPersonalizedAdsOption) {
                    information.saveStatus(ConsentStatus.NON_PERSONALIZED);
                }
                loadState = LoadState.NOT_READY;
                dialog.dismiss();
                // The ad-free flag is always FALSE here, unlike the SDK's form, which reports true
                // when the user picks the ad-free option.
                listener.onConsentFormClosed(information.savedStatus(), Boolean.FALSE);
            } else {
                listener.onConsentFormError("Unknown consent form action: " + action);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadState = LoadState.NOT_READY;
            listener.onConsentFormError(description);
        }
    }
}
