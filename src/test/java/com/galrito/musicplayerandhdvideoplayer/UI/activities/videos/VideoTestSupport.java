package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the video and screenshot tests share: the player's list file, rows of a list, popup menu
 * items, and a fresh FileProvider for each test's storage folder.
 */
public final class VideoTestSupport {
    private VideoTestSupport() {
    }

    /** FileProvider keeps its roots in a static cache, while each test has its own storage folder. */
    public static void clearFileProviderCache() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static VideoTemplate video(File file) {
        VideoTemplate video = new VideoTemplate();
        video.videoName = file.getName();
        video.videoUri = file.getAbsolutePath();
        return video;
    }

    /** The list the player reads (videolistdata.json). */
    public static ArrayList<VideoTemplate> savedList() {
        return new Gson().fromJson(Util.getVideoFileList(RuntimeEnvironment.getApplication()),
                new TypeToken<ArrayList<VideoTemplate>>() {
                }.getType());
    }

    /** The row view at a position, after laying the list out on a large area. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks, by its title, an item of the popup menu open on screen. */
    @SuppressWarnings("unchecked")
    public static void clickPopupItem(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = null;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(global))) {
                ListView found = findList(root);
                menu = found != null ? found : menu;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ListAdapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((MenuItem) adapter.getItem(i)).getTitle().toString())) {
                menu.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
