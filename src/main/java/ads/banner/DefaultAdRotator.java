/*
 * Extends AdRotator, passing its arguments through and overriding getAdClassName, which here
 * returns null.
 */
package ads.banner;

import android.content.Context;

public class DefaultAdRotator extends AdRotator {

  public DefaultAdRotator(Context context, LoadState units[], AdListener listener) {
    super(context, units, listener);

  }

  @Override
  public String getAdClassName(LoadState unit) {
    return null;
  }

}
