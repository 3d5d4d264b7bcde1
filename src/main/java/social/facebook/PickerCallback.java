package social.facebook;

import app.analytics.events.FormResultReporter;
import app.listeners.Callbacks;

import com.facebook.FacebookException;

/**
 * Forwards picker results. Cancel gives all nulls, and an error passes only its message.
 */
public class PickerCallback implements com.facebook.FacebookCallback {
  
  public final Callbacks.Receiver callback;
  
  public PickerCallback(final SocialSession session, Callbacks.Receiver callback) {
    this.callback = callback;
  }
  
  @Override
  public void a(Object result) {
    // On success, both result fields are forwarded and the error stays null.
    com.facebook.share.widget.GameRequestDialog.d data = (com.facebook.share.widget.GameRequestDialog.d) result;

    ((FormResultReporter) callback).reportResult(data.a, data.b, null);
  }
  
  @Override
  public void b() {
    ((FormResultReporter) callback).reportResult(null, null, null);
  }
  
  @Override
  public void c(FacebookException e) {
    ((FormResultReporter) callback).reportResult(null, null, e.getMessage());
  }
  
}
