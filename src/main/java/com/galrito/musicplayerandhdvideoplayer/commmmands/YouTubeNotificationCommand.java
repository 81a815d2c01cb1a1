/*
 * Turns a push message's data into a tapable notification that opens YouTubePlayerActivity.
 * execute reports the arrival, then posts a LoadBitmapAndNotifyRunnable to the main looper with an
 * image URL that Utils.getYoutubeUrl builds from the screen density and the data's
 * "videoFileName". loadBitmapAndNotify has Glide fetch that image and, on success or failure,
 * calls generateBigStyleNotification. That method puts the video name into the player intent, and
 * bigPictureStyleNotification posts the notification. The Context given to the constructor is used
 * by every step for Glide, strings, the PendingIntent and the NotificationManager.
 */
package com.galrito.musicplayerandhdvideoplayer.commmmands;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.Utils;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;

import java.util.Map;
import java.util.Random;

public class YouTubeNotificationCommand extends FCMCommand {
  private Context mContext;
  public YouTubeNotificationCommand(Context context) {
    mContext=context;
  }


  /**
   * The title comes from the data's "title" and the video from its "videoFileName", the same key
   * execute used for the image URL; FROM_GCM tells the player it was opened from this
   * notification.
   */
  public  void generateBigStyleNotification(final Bitmap bitmap, Map<String, String> data) {
    Intent intent = new Intent(mContext, YouTubePlayerActivity.class);
    intent.putExtra(MyFirebaseMessagingService.FROM_GCM, true);
    intent.putExtra(YouTubePlayerActivity.VIDEO_FILE_NAME, data.get("videoFileName"));
    bigPictureStyleNotification(data.get("title"), intent, bitmap);
  }

  /**
   * Both callbacks end in generateBigStyleNotification, so a failed image still posts a
   * notification, just with a null picture; asBitmap makes Glide hand over a decoded Bitmap rather
   * than a Drawable.
   */
  public  void loadBitmapAndNotify(final String imageUrl, final Map data) {
    Glide.with(mContext).load(imageUrl).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>() {
      @Override
      public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        generateBigStyleNotification(null, data);


      }

      @Override
      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        generateBigStyleNotification(resource, data);
       }
    });
  }

  public  void bigPictureStyleNotification(String title, Intent intent, Bitmap bitmap) {
     // The app name is the channel id, so every notification from here shares one channel.
     String channelId =  mContext.getString(R.string.app_name);
    PendingIntent resultPendingIntent;
    Random rand = new Random();
    // The id is random in 0..9, so at most ten can show at once, and a repeated id replaces the
    // notification already shown under it. It is also the PendingIntent's request code, so each
    // shown notification opens its own video; FLAG_UPDATE_CURRENT gives a replaced one the new one.
    int notificationId = rand.nextInt(10);
    resultPendingIntent = PendingIntent.getActivity(mContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(resultPendingIntent);

    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist only from API 26; re-creating an existing id does not reset the importance
    // the user chose, and before API 26 the builder ignores the channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(channelId,
              "All Notification",
              NotificationManager.IMPORTANCE_DEFAULT );
      notificationManager.createNotificationChannel(channel);
    }
    notificationManager.notify(notificationId, notificationBuilder.build());
  }

  @Override
  public void execute(Map<String, String> data) {
    // Runs on the caller's thread before the post, so the arrival is counted even if the image
    // never loads.
    Main_application.getInstance().factory().appYoutubeNotificationManager().notificationReceivedCount();
    // Glide's into must be called on the main thread, and onMessageReceived runs on a worker
    // thread, so the load is handed to the main looper.
    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(new LoadBitmapAndNotifyRunnable(this, Utils.getYoutubeUrl(Main_application.getInstance().getApplicationContext().getResources().getDisplayMetrics().density, data.get("videoFileName")), data));
  }


}
