package social.facebook;

import app.engine.bridge.listeners.BooleanResultListener;
import app.listeners.Callbacks;

import com.facebook.FacebookException;

/**
 * Maps invite success to true. Cancel and error both map to false.
 */
public class InviteCallback implements c.c.f {
  
  public final Callbacks.Observer callback;
  
  public InviteCallback(final SocialSession session, Callbacks.Observer callback) {
    this.callback = callback;
  }

  @Override
  public void a(Object result) {
    ((BooleanResultListener) callback).onComplete(true);
  }
  
  @Override
  public void b() {
    ((BooleanResultListener) callback).onComplete(false);
  }
  
  @Override
  public void c(FacebookException e) {
    ((BooleanResultListener) callback).onComplete(false);
  }
  
}
