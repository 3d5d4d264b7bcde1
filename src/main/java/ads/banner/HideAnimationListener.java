package ads.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/* 
 * Hides the ad view only after the hide animation finishes, unless keepVisible has been set again in the meantime.
 */
public class HideAnimationListener extends AnimatorListenerAdapter {
    public final AdView view;

    public HideAnimationListener(AdContainer container, AdView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // keepVisible set again during the animation keeps the view on screen.
        if (!this.view.keepVisible) {
            this.view.setVisibility(View.GONE);
        }
    }
}
