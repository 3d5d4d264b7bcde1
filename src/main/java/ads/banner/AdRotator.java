/*
 * Steps through an array of ad units in order and creates each unit's ad object by reflection,
 * using the class name that getAdClassName supplies, then caches it. A failed unit goes through
 * advance(false), which moves to the next unit and loads again. After the last unit it wraps to
 * index 0 and calls onAdDismissed. advance(true) marks the current ad ready, and showPending hands
 * it to the ad's hook. Loads asked for before the first updateVisibility call are remembered in
 * pendingLoad and replayed there.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

public class AdRotator {

  public interface AdListener {
    public void onAdLoaded();
    public void onAdDismissed();
    public void onAdFailed();
    public void onAdProgress(int id);
  }
  
  public AdListener listener;
  
  public Activity activity;
  
  public LoadState adUnits[];

  public final boolean enabled;

  public boolean destroyed;
  
  public boolean loading;
  public boolean readyToShow;
  public boolean pendingLoad;
  
  public int currentIndex;

  public boolean suppressed;
  
  public boolean resumed;
  public boolean visible;
  
  public SparseArray<ActivityHook> adCache;

  public ViewHandler handler;
  
  /**
   * The context is cast to Activity. When units is null or empty, or AdContainer.isMonkeyUser() is
   * true, enabled stays false and the listener, units and handler stay null; load, destroy and
   * showPending then return at once.
   */
  public AdRotator(Context context, LoadState units[], AdListener listener) {
    activity = (Activity) context;

    enabled = 
        units != null && 
        units.length > 0 &&
        !AdContainer.isMonkeyUser();

    if (!enabled) return;

    this.listener = listener;
    this.adUnits = units;

    handler = new ViewHandler(this, Looper.getMainLooper());
  }
  
  public ActivityHook getCurrentAd() {
    return enabled && !destroyed ? getAdInstance(adUnits[currentIndex]) : null;
  }
  
  public final ActivityHook getAdInstance(LoadState unit) {
    if (unit == null) return null;

    // The cache is created lazily and keyed by the unit's retryCount, so units that share that
    // value share one instance.
    if (adCache == null) adCache = new SparseArray<ActivityHook>(adUnits.length);

    ActivityHook ad = adCache.get(unit.retryCount);
    if (ad != null) return ad;
    
    final String adClassName = getAdClassName(unit);
    if (adClassName == null) return null;
    
    try {
      // ad implementations are instantiated reflectively by class name
      ad = (ActivityHook) Class.forName("com.lanrano.ads." + adClassName).getConstructor(
          LoadState.class, AdRotator.class).newInstance(unit, this);
      
      adCache.put(unit.retryCount, ad);
      
      return ad;
    }
    catch (Exception e) {
      // A reflection failure, such as a missing class or constructor, yields null and caches
      // nothing, so the next call tries again.
      return null;
    }
  }
  
  public void load() {
    loadAd(false);
  }
  
  /**
   * With inner true the guard is skipped; updateVisibility uses this to replay a deferred load.
   */
  public void loadAd(boolean inner) {
    if (!inner && (!enabled || loading || destroyed || readyToShow)) return;

    loading = true;

    if (resumed && !adUnits[currentIndex].enabled && !suppressed) {
      final ActivityHook ad = getAdInstance(adUnits[currentIndex]);
      if (ad != null && ad.isEnabledFor(activity)) {
        ad.onActivityPausedHook(activity);
      }
      else {
        advance(false);
      }
    }
    else {
      // Before resume the load still advances. With 3 units starting at index 0, it recurses
      // through indices 1 and 2, wraps to 0 and calls onAdDismissed once.
      if (!resumed) pendingLoad = true;
      
      advance(false);
    }
  }
  
  public final void advance(boolean isLoaded) {
    if (destroyed) return;

    loading = false;
    
    if (isLoaded) {
      readyToShow = true;
      
      listener.onAdLoaded();
    }
    else {
      boolean dismissed = false;
      
      if (readyToShow) {
        readyToShow = false;
        dismissed = true;
        
        listener.onAdDismissed();
      }
      
      if (currentIndex < adUnits.length - 1) {
        currentIndex++;
        load();
      }
      else {
        currentIndex = 0;
        // Skipped when onAdDismissed was already sent above for a dismissed ready ad, so it fires
        // once per pass.
        if (!dismissed) listener.onAdDismissed();
      }
    }
  }

  public void destroy() {
    if (!enabled) return;

    // Called before destroyed is set, because getCurrentAd returns null afterwards; its result is
    // not kept.
    getCurrentAd();
    
    destroyed = true;
    activity = null;
    adCache = null;
    listener = null;
  }

  public void updateVisibility(Activity activity, boolean isVisible) {
    final boolean wasVisible = visible;
    visible = isVisible;
    
    // Runs on each visibility change and on every call before resume, passing the activity
    // argument rather than the field.
    if ((wasVisible != visible || !resumed) && enabled) {
      for (LoadState unit : adUnits) {
        if (unit.enabled) {
          final ActivityHook ad = getAdInstance(unit);
          if (ad != null) ad.isEnabledFor(activity);
        }
      }
    }
    
    if (!resumed) {
      resumed = true;
      
      if (pendingLoad) {
        pendingLoad = false;
        
        loadAd(true);
      }
    }
  }

  public boolean showPending() {
    if (!enabled || destroyed || !readyToShow) return false;
    
    getAdInstance(adUnits[currentIndex]).onActivityDestroyedHook(activity);
    
    readyToShow = false;
    currentIndex = 0;
    
    return true;
  }
  
  public String getAdClassName(LoadState unit) {
    return null;
  }
}
