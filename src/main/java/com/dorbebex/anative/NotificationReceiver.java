/*
 * Builds and posts a local notification from the extras of a received broadcast. On API 26 and up
 * it first creates a channel named after the app label and gives it to the builder. The
 * notification shows a custom RemoteViews layout with a title, text and a bitmap image. Tapping it
 * opens the app's launch activity, or the leanback one on a television, with an optional path
 * extra. The extras carry the icons, texts, path and notification id, and any failure while
 * building leaves nothing posted.
 */
package com.dorbebex.anative;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import app.device.ScreenInfo;
import common.game.main.R;

public class NotificationReceiver extends BroadcastReceiver {
   @Override
   @TargetApi(21)
   public void onReceive(Context context, Intent intent) {
      // Called before ScreenInfo.isTelevision is read below.
      ScreenInfo.initialize(context);
      Notification.Builder builder;
      if (Build.VERSION.SDK_INT >= 26) {
         String channel = "main_channel";
         if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNM = (NotificationManager)context.getSystemService("notification");
            PackageManager pm = context.getPackageManager();
            String name = "";

            try {
               name = (String)pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).loadLabel(pm);
            } catch (Exception e) {
               // the channel keeps an empty name when the label can't be read
            }

            // Creating a channel whose id already exists is allowed, so repeated broadcasts reuse
            // main_channel.
            NotificationChannel mChannel = new NotificationChannel(channel, name, 3);
            mNM.createNotificationChannel(mChannel);
         }

         builder = new Notification.Builder(context, channel);
      } else {
         builder = new Notification.Builder(context);
      }

      // Tapping the notification dismisses it.
      builder.setAutoCancel(true);

      try {
         PackageManager pm = context.getPackageManager();
         ApplicationInfo appInfo = null;
         // An "i" of 0 or a missing "i" falls back to the app icon from ApplicationInfo, and
         // appInfo is then kept for reuse below.
         int smallIcon = intent.getIntExtra("i", 0);
         int bigIcon = intent.getIntExtra("bi", 0);
         if (smallIcon == 0) {
            appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            smallIcon = appInfo.icon;
         }

         builder.setSmallIcon(smallIcon);
         Intent notifyIntent;
         if (ScreenInfo.isTelevision) {
            notifyIntent = pm.getLeanbackLaunchIntentForPackage(context.getPackageName());
         } else {
            notifyIntent = pm.getLaunchIntentForPackage(context.getPackageName());
         }

         // The "p" extra, when present, reaches the launched activity under the key "sprm".
         String path = intent.getStringExtra("p");
         if (path != null) {
            notifyIntent.putExtra("sprm", path);
         }

         RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.native_notification);
         contentView.setTextViewText(R.id.notification_title, intent.getStringExtra("t"));
         contentView.setTextViewText(R.id.notification_text, intent.getStringExtra("d"));
         Drawable bd;
         // A nonzero "bi" is loaded as a drawable resource; otherwise the app icon is used, and
         // ApplicationInfo is fetched only if the small-icon step did not already fetch it.
         if (bigIcon != 0) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= 21) {
               bd = res.getDrawable(bigIcon, null);
            } else {
               bd = res.getDrawable(bigIcon);
            }
         } else {
            if (appInfo == null) {
               appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            }

            bd = appInfo.loadIcon(pm);
         }

         // Any other drawable, such as an adaptive launcher icon, is drawn into a bitmap of its
         // own size.
         Bitmap bitmap;
         if (bd instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)bd).getBitmap();
         } else {
            // A drawable with no intrinsic size reports -1, which makes createBitmap throw, so the
            // catch below skips the notification.
            bitmap = Bitmap.createBitmap(bd.getIntrinsicWidth(), bd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            bd.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bd.draw(new Canvas(bitmap));
         }
         contentView.setImageViewBitmap(R.id.notification_image, bitmap);
         builder.setContent(contentView);
         // The request code is the same, 1, for every notification posted here.
         PendingIntent contentIntent = PendingIntent.getActivity(context, 1, notifyIntent, 134217728);
         builder.setContentIntent(contentIntent);
         // A missing "id" gives 0, and posting with an id that is already shown replaces that
         // notification.
         int id = intent.getIntExtra("id", 0);
         NotificationManager mNotificationManager = (NotificationManager)context.getSystemService("notification");
         mNotificationManager.notify(id, builder.build());
      } catch (Exception e) {
         // the notification is skipped when it can't be built
      }

   }
}
