/*
 * Bridges numbered messages to lazily created handler modules, and at construction sets up
 * optional ad components and a Facebook login session. The constructor stores itself in the static
 * instance and reads the host config. It then loads up to three ad components by reflection and,
 * if the config holds a store, wires the login callbacks and either restores or clears the
 * session. onMessage is the static entry point: it parses the JSON payload on the caller's thread
 * and then moves to the UI thread. There getOrCreateModule finds or builds the handler for the
 * module number and passes it the four ints and the JSON, with the modules map and the started
 * flag as the state those calls share.
 */
package com.dorbebex.anative;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.SparseArray;

import ads.banner.ActivityCallbacks;
import ads.banner.LoadState;
import social.facebook.SocialSession;
import social.facebook.ProfileCallback;
import app.download.DownloadManager;
import app.listeners.Callbacks;
import com.facebook.login.DeviceLoginManager;
import com.facebook.login.LoginManager;
import app.host.AppContext;
import app.host.ModuleListener;
import app.analytics.events.BaseHandler;
import app.analytics.events.AppActionModule;
import app.analytics.events.ConsentFlow;
import app.analytics.events.NsdModule;
import app.analytics.events.GameHelperHandler;
import app.analytics.events.ShareHandler;
import app.analytics.events.CommandHandler;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginBehavior;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ANative {
   /**
    * Set by each construction, so the most recently built ANative receives every onMessage; it
    * stays null until the first one is built.
    */
   public static ANative instance;
   public AppContext activity;
   public final DownloadManager lifecycleHelper;
   /**
    * Computed once from the configuration at construction, where orientation 2 means landscape;
    * later rotations do not update it.
    */
   public boolean landscape;
   /**
    * Read by getOrCreateModule to decide whether a newly built module gets onResume at once;
    * volatile so a write from any thread is seen by the UI-thread reads.
    */
   public volatile boolean started;
   /**
    * Keyed by module number and created on the first getOrCreateModule call; only non-null modules
    * are stored.
    */
   public SparseArray<BaseHandler> modules;
   /**
    * Ad components built by loadAdModule, kept in load order.
    */
   public ArrayList<ActivityCallbacks> components = new ArrayList();

   public ANative(AppContext activity) {
      instance = this;
      this.activity = activity;
      ModuleListener manifestInfo = activity.getConfig();
      this.lifecycleHelper = new DownloadManager(activity);
      this.landscape = activity.getResources().getConfiguration().orientation == 2;
      // Each call adds a component only when the config lists an entry for that id.
      this.loadAdModule(7, "ChartboostLifecycle");
      this.loadAdModule(6, "UnityLifecycle");
      this.loadAdModule(9, "AppLovinLifecycle");
      Callbacks listener = manifestInfo.store;
      if (listener != null) {
         // A non-null store is taken to be a SocialSession; any other Callbacks type makes this
         // cast throw out of the constructor.
         SocialSession s = (SocialSession)listener;
         s.activity = activity;
         s.pictureSize = 0;
         s.callbackManager = new CallbackManagerImpl();
         ProfileCallback loginCallback = new ProfileCallback(s);
         LoginManager loginMgr;
         // On a television, device auth is set on the DeviceLoginManager singleton before that
         // manager is chosen; elsewhere the plain LoginManager is used.
         if (s.isTelevision()) {
            DeviceLoginManager.getInstance().loginBehavior = LoginBehavior.DEVICE_AUTH;
            loginMgr = DeviceLoginManager.getInstance();
         } else {
            loginMgr = LoginManager.getInstance();
         }

         loginMgr.registerCallback(s.callbackManager, loginCallback);
         com.facebook.AccessToken at = com.facebook.AccessToken.getCurrentAccessToken();
         // With no token, or when isExpired() holds on it, empty session values are stored instead of
         // fetching a profile.
         if (at == null || at.isExpired()) {
            s.storeResult(null, null, null, null, null);
         } else {
            s.fetchProfile(at, null);
         }
      }

   }

   @SuppressLint({"NewApi"})
   public static void onMessage(final int module, final int msg1, final int msg2, final int msg3, final int msg4, String jsonStr) {
      // Messages that arrive before any ANative exists are dropped silently.
      if (instance == null) {
         return;
      }

      try {
         // Parsed on the caller's thread, so a malformed payload is rejected before anything is
         // posted; a null jsonStr hands the handler a null JSON.
         final JSONObject json = jsonStr != null ? new JSONObject(jsonStr) : null;
         // Lookup and dispatch run on the UI thread, so this path only touches modules there.
         instance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               BaseHandler target = instance.getOrCreateModule(module);
               // Unknown module numbers yield null, and the message is ignored.
               if (target != null) {
                  target.handleCommand(msg1, msg2, msg3, msg4, json);
               }

            }
         });
      } catch (JSONException e) {
         // messages with malformed JSON are dropped
      }

   }

   /**
    * Looks for a config entry whose retryCount equals moduleId, first in backupChain and then in
    * rootChain, and the first match wins. For example, with backupChain entries of retryCount 9
    * and 6 and moduleId 6, the second entry is taken and rootChain is never scanned. On a match it
    * builds com.lanrano.ads.<name> through its (Activity, LoadState) constructor; with no match,
    * nothing is loaded.
    */
   public final void loadAdModule(int moduleId, String name) {
      LoadState load = null;
      LoadState[] primary = this.activity.getConfig().backupChain;
      if (primary != null) {
         for (LoadState jar : primary) {
            if (jar.retryCount == moduleId) {
               load = jar;
               break;
            }
         }
      }

      if (load == null) {
         LoadState[] secondary = this.activity.getConfig().rootChain;
         if (secondary != null) {
            for (LoadState jar2 : secondary) {
               if (jar2.retryCount == moduleId) {
                  load = jar2;
                  break;
               }
            }
         }
      }

      if (load != null) {
         try {
            Class componentClass = Class.forName("com.lanrano.ads." + name);
            Constructor componentConstructor = componentClass.getConstructor(Activity.class, LoadState.class);
            ActivityCallbacks component = (ActivityCallbacks)componentConstructor.newInstance(this.activity, load);
            // Added before onActivityCreated, so a component that throws there still stays in the
            // list.
            this.components.add(component);
            component.onActivityCreated(this.activity);
         } catch (Exception e) {
            // the ad network classes are optional
         }
      }

   }

   /**
    * Returns the cached handler for type or builds one: types 1 to 5 and 7 get fixed handler
    * classes, and type 6 comes from the host's createHandler. For example, the first call with 3
    * builds a ShareHandler and stores it, and later calls with 3 return that same object.
    */
   public BaseHandler getOrCreateModule(int type) {
      if (this.modules == null) {
         this.modules = new SparseArray();
      }

      BaseHandler module = this.modules.get(type);
      if (module == null) {
         ModuleListener manifestInfo = this.activity.getConfig();
         switch(type) {
         case 1:
            module = new GameHelperHandler(type, this, manifestInfo);
            break;
         case 2:
            module = new CommandHandler(type, this, manifestInfo);
            break;
         case 3:
            module = new ShareHandler(type, this, manifestInfo);
            break;
         case 4:
            module = new AppActionModule(type, this, manifestInfo);
            break;
         case 5:
            module = new ConsentFlow(type, this, manifestInfo);
            break;
         case 6:
            module = this.activity.createHandler();
            // A null from createHandler is not cached, so the next call with 6 asks the host
            // again.
            if (module == null) {
               return null;
            }
            break;
         case 7:
            module = new NsdModule(type, this, manifestInfo);
            break;
         default:
            // Unknown types return null without storing anything.
            return null;
         }

         this.modules.put(type, module);
         // A module built after start is resumed at once so it catches up with the running
         // lifecycle.
         if (this.started) {
            module.onResume();
         }
      }

      return module;
   }
}
