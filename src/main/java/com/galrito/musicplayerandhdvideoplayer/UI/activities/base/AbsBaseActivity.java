/*
 * onCreate applies the saved theme, caches the permission list from getPermissionsToRequest and
 * records whether it is already granted. onPostCreate then requests whatever is missing. A grant
 * in the result callback, or a change noticed in onResume, reaches subclasses through
 * onHasPermissionsChanged, and hadPermissions stops the same change from being reported twice.
 * fetchFireBaseConfig and postRecreate are helpers that subclasses call.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.raltebex.appthemehelper.ThemeStore;
import com.raltebex.appthemehelper.theme.ThemeActivity;

/**
 * Base of the app's screens: applies the theme chosen in the theme picker before the content is
 * inflated, colours the system bars, and asks for the permissions a screen names in
 * getPermissionsToRequest.
 */
public abstract class AbsBaseActivity extends AppCompatActivity {
    /**
     * Only results that carry this code are handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 100;

    private String[] permissions;
    protected boolean hadPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before any view is inflated, or the
        // screen keeps its manifest theme.
        setTheme(ThemeActivity.getThemeResFromPrefValue(PreferenceUtil.getInstance(this).getTheme()));
        super.onCreate(savedInstanceState);
        // This is read once per creation; hasPermissions always checks this cached array.
        permissions = getPermissionsToRequest();
        hadPermissions = hasPermissions();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With no permissions listed, hasPermissions is true and nothing is requested.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean hasPermissions = hasPermissions();
        // This catches grants or revocations made outside the app, for example in system settings,
        // and reports only an actual change.
        if (hasPermissions != hadPermissions) {
            hadPermissions = hasPermissions;
            onHasPermissionsChanged(hasPermissions);
        }
    }

    /**
     * Screens that need permissions return them here; null asks for none.
     */
    public String[] getPermissionsToRequest() {
        return null;
    }

    protected boolean hasPermissions() {
        // A null array counts as granted; otherwise a single permission that is not granted makes
        // the result false.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void onHasPermissionsChanged(boolean hasPermissions) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) return;
        // One denied result is enough to show the settings snackbar and return, which leaves
        // hadPermissions unchanged.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                // Denied: offer the app's system settings, where the permission can still be given.
                Snackbar.make(findViewById(android.R.id.content), R.string.permissions_denied, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.action_settings, new OpenAppSettingsClickListener(this))
                        .show();
                return;
            }
        }
        // Updating the snapshot first keeps the next onResume from reporting the same grant again.
        hadPermissions = true;
        onHasPermissionsChanged(true);
    }

    public void openAppSettings(View view) {
        // A package: URI for this app opens its own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public void setStatusbarColor(int color) {
        // Window.setStatusBarColor exists from API 21 (Lollipop); on older devices this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusbarColorAuto() {
        setStatusbarColor(ThemeStore.primaryColor(this));
    }

    public void setNavigationbarColorAuto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ThemeStore.primaryColor(this));
        }
    }

    /**
     * Fetches the remote flags and stores whether the online tab shows.
     */
    public void fetchFireBaseConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // fetch(0) allows no minimum interval, so values are fetched again on each call.
        // Activity-scoped listeners are removed when the activity stops.
        remoteConfig.fetch(0).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // The flag is read inside activate's listener, so it comes from the values that
                // activate has just applied.
                remoteConfig.activate().addOnCompleteListener(this, activated ->
                        PreferenceUtil.getInstance(this).setOnlineTabVisbilty(remoteConfig.getBoolean("should_show_online_tab")));
            }
        });
    }

    /**
     * Recreates after the current message, so a click that changed the theme finishes first.
     */
    public void postRecreate() {
        // Handler() uses the current thread's looper, here the main one, so recreate runs as a
        // later message.
        new Handler().post(this::recreate);
    }
}
