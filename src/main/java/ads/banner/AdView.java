package ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/* 
 * Base class for the ad views that the loader creates by reflection.
 */
public abstract class AdView extends FrameLayout {
    /**
     * Set while the host is resumed and the ad is showing; it stops the hide listener from setting
     * the view GONE.
     */
    public boolean keepVisible;

    protected AdView(Context context) {
        super(context);
    }

    public abstract boolean isReady();
}
