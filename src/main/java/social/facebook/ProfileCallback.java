package social.facebook;

import c.c.c0.s;

import com.facebook.FacebookException;

/**
 * Fetches the profile once login settles. Cancel and error fall back to the current token.
 */
public class ProfileCallback implements c.c.f {
  
  public final SocialSession session;
  
  public ProfileCallback(final SocialSession session) {
    this.session = session;
  }

  @Override
  public void a(Object result) {
    c.c.a_2 accessToken = ((s) result).a;
    session.fetchProfile(accessToken, null);
  }
  
  @Override
  public void b() {
    session.fetchProfile(c.c.a_2.l(), null);
  }
  
  @Override
  public void c(FacebookException e) {
    session.fetchProfile(c.c.a_2.l(), e);
  }
  
}
