/*
 * Announces a piece of text only when accessibility is reported enabled. The check finds isEnabled
 * on the accessibility service by reflection and keeps the lookup in static fields of ApiLevel,
 * which every call shares. On API 16 and later the text is shown as a short toast. On older levels
 * an accessibility event carrying the text is sent to the accessibility manager.
 */
package com.lanrano.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import app.device.ApiLevel;

@SuppressLint("NewApi")
public class ACCompatibility {

   public static void announceForAccessibility(Context context, CharSequence text) {
      boolean enabled;
      check: {
         Object service;
         if (!ApiLevel.accessibilityChecked) {
            // The isEnabled method is looked up only once and cached
            ApiLevel.accessibilityChecked = true;
            service = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (service == null) {
               enabled = false;
               // Leaves the labeled block with enabled false. The checked flag is already set, so
               // later calls skip the lookup.
               break check;
            }
            try {
               ApiLevel.isEnabledMethod = service.getClass().getMethod("isEnabled");
            } catch (Exception ex) {
            }
         } else {
            service = null;
         }
         if (ApiLevel.isEnabledMethod != null) {
            // On calls after the first, service is null, so the manager is fetched again here.
            Object manager = service == null ?
               context.getSystemService(Context.ACCESSIBILITY_SERVICE) :
               service;
            try {
               enabled = (Boolean) ApiLevel.isEnabledMethod.invoke(manager);
            } catch (Exception ex) {
               enabled = false;
            }
         } else {
            enabled = false;
         }
      }
      if (!enabled) {
         return;
      }
      int sdkVersion = ApiLevel.getSdkInt();
      if (sdkVersion >= 16) {
         // A duration of 0 is Toast.LENGTH_SHORT.
         Toast.makeText(context, text, 0).show();
      } else {
         int eventType = sdkVersion >= 14 ?
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED :
            AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
         AccessibilityEvent e = AccessibilityEvent.obtain(eventType);
         e.setClassName(ACCompatibility.class.getName());
         e.setPackageName(context.getPackageName());
         e.setEventTime(System.currentTimeMillis());
         e.setEnabled(true);
         e.getText().add(text);
         AccessibilityManager am = (AccessibilityManager)context.
            getSystemService(Context.ACCESSIBILITY_SERVICE);
         am.sendAccessibilityEvent(e);
      }
   }
}
