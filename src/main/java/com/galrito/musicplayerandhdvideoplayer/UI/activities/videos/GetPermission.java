/*
 * Asks the user for the draw-over-other-apps permission; once it is granted, starts an overlay
 * player service and closes. onCreate sets up the themed toolbar and the button.
 * onPermissionButtonClick opens the system overlay settings for this app with request code 12345,
 * and onActivityResult checks the outcome on return. The service receives the "key_current" and
 * "intent_video_album" extras copied from the intent that launched this activity.
 * overlayServiceIntent picks the YouTube mini player instead when a video id came with that
 * intent.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsBaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails.YoutubeMiniPlayerService;
import com.raltebex.appthemehelper.ThemeStore;

public class GetPermission extends AbsBaseActivity {
    /**
     * Request code handed to the settings screen. onCreate sets it to OVERLAY_PERMISSION_REQ_CODE,
     * and onActivityResult acts only on that code, so a result sent with the default 0 would be
     * ignored.
     */
    int permissionCode;
    private boolean m_permissionSystemOverlayWindowGranted;

    /**
     * Uses the theme's primary colour, whereas onCreate sets the status bar to black directly.
     */
    public void setStatusbarColorAuto() {
        setStatusbarColor(ThemeStore.primaryColor(this));
    }


    /**
     * Tests overlay access by adding a 0 by 0 transparent, non-focusable, non-touchable window and
     * removing it at once. Any exception, such as a refused window, returns false, and so does a
     * missing WindowManager.
     */
    public static boolean canDrawOverlays(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return false;
            }
            View view = new View(context);
            // Uses TYPE_APPLICATION_OVERLAY from O on, since apps may no longer add
            // TYPE_SYSTEM_OVERLAY windows there; older releases use the system type.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            view.setLayoutParams(layoutParams);
            windowManager.addView(view, layoutParams);
            // Removed straight away so the probe leaves nothing on screen.
            windowManager.removeView(view);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static int OVERLAY_PERMISSION_REQ_CODE = 12345;

    /**
     * Only the overlay request code shows the dialog. OK reopens the overlay settings with the
     * same code, so the result comes back to onActivityResult and can raise this dialog again.
     * Cancel only closes the dialog and leaves the activity open.
     */
    private void needPermissionDialog(int requestCode) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You need to grant the permission.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), OVERLAY_PERMISSION_REQ_CODE);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            // The back button and taps outside can't dismiss the dialog, so the user must pick OK
            // or Cancel.
            builder.setCancelable(false);
            builder.show();
        }
    }

    public void onPermissionButtonClick(View view) {
        // Below M the permission is granted at install, and when it is already granted nothing
        // happens either, so in those cases the button starts no service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), permissionCode);
        }
    }

    /**
     * On return from settings, starts PlayerService with the received "key_current" index (default
     * 0) and "intent_video_album" extras (or the YouTube mini player with its video id), then
     * finishes. From O on, a false canDrawOverlays is
     * rechecked with the window probe, and nothing happens if that also fails. Below O the dialog
     * asks again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings.canDrawOverlays exists only from M, so older releases skip all of this.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                Intent serviceIntent = overlayServiceIntent();
                serviceIntent.putExtra("key_current", getIntent().getIntExtra("key_current", 0));
                // The cast selects the Parcelable overload of putExtra; an absent extra puts null.
                serviceIntent.putExtra("intent_video_album", (VideoAlbumInfo) getIntent().getParcelableExtra("intent_video_album"));
                startService(serviceIntent);
                finish();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The window probe gives a second check when Settings.canDrawOverlays has said no.
                if (canDrawOverlays(this)) {
                    m_permissionSystemOverlayWindowGranted = true;
                    Intent serviceIntent = overlayServiceIntent();
                    serviceIntent.putExtra("key_current", getIntent().getIntExtra("key_current", 0));
                    serviceIntent.putExtra("intent_video_album", (VideoAlbumInfo) getIntent().getParcelableExtra("intent_video_album"));
                    startService(serviceIntent);
                    finish();
                }
            } else {
                needPermissionDialog(requestCode);
            }
        }
    }

    /**
     * The YouTube mini player when a YOUTUBE_VIDEO_ID came with the request, else the video pop-up.
     */
    private Intent overlayServiceIntent() {
        String youtubeVideoId = getIntent().getStringExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID);
        if (youtubeVideoId != null) {
            return new Intent(this, YoutubeMiniPlayerService.class).putExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID, youtubeVideoId);
        }
        return new Intent(this, PlayerService.class);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_get_permission);
        if (getIntent() != null) {
            this.permissionCode = OVERLAY_PERMISSION_REQ_CODE;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ThemeStore.primaryColor(this));
        setStatusbarColor(Color.BLACK);
        ((Button) findViewById(R.id.get_permission)).setOnClickListener(new PermissionButtonClickListener(this));
    }
}
