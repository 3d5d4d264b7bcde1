/*
 * Reports a Facebook callback's outcome to the observer, which must be an NpaCallback: true on
 * success, false on cancel or error. The result object and the exception are not passed on.
 */
package social.facebook;

import app.analytics.events.NpaCallback;
import app.listeners.Callbacks;

import com.facebook.FacebookException;

public class InviteCallback implements com.facebook.FacebookCallback {
  
  public final Callbacks.Observer callback;
  
  public InviteCallback(final SocialSession session, Callbacks.Observer callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    ((NpaCallback) callback).reportNpa(true);
  }
  
  @Override
  public void onCancel() {
    ((NpaCallback) callback).reportNpa(false);
  }
  
  @Override
  public void onError(FacebookException e) {
    ((NpaCallback) callback).reportNpa(false);
  }
  
}
