/*
 * Forwards a game request dialog's outcome to a FormResultReporter as request id, recipients and
 * error message. Success passes the id and recipient list with no message, cancel passes three
 * nulls, and an error passes only its message.
 */
package social.facebook;

import app.analytics.events.FormResultReporter;
import app.listeners.Callbacks;

import com.facebook.FacebookException;

public class PickerCallback implements com.facebook.FacebookCallback {
  
  public final Callbacks.Receiver callback;
  
  public PickerCallback(final SocialSession session, Callbacks.Receiver callback) {
    this.callback = callback;
  }
  
  @Override
  public void onSuccess(Object result) {
    com.facebook.share.widget.GameRequestDialog.Result data = (com.facebook.share.widget.GameRequestDialog.Result) result;

    ((FormResultReporter) callback).reportResult(data.requestId, data.requestRecipients, null);
  }
  
  @Override
  public void onCancel() {
    ((FormResultReporter) callback).reportResult(null, null, null);
  }
  
  @Override
  public void onError(FacebookException e) {
    ((FormResultReporter) callback).reportResult(null, null, e.getMessage());
  }
  
}
