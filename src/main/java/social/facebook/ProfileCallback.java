/*
 * Sends every login outcome to fetchProfile: success with the token from the login result, cancel
 * with the current token, and error with the current token plus the exception.
 */
package social.facebook;

import com.facebook.login.LoginResult;

import com.facebook.FacebookException;

public class ProfileCallback implements com.facebook.FacebookCallback {
  
  public final SocialSession session;
  
  public ProfileCallback(final SocialSession session) {
    this.session = session;
  }

  @Override
  public void onSuccess(Object result) {
    com.facebook.AccessToken accessToken = ((LoginResult) result).accessToken;
    session.fetchProfile(accessToken, null);
  }
  
  @Override
  public void onCancel() {
    session.fetchProfile(com.facebook.AccessToken.getCurrentAccessToken(), null);
  }
  
  @Override
  public void onError(FacebookException e) {
    session.fetchProfile(com.facebook.AccessToken.getCurrentAccessToken(), e);
  }
  
}
