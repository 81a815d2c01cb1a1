/*
 * Dialog that searches a remote subtitle service for the name passed under the "intent_data_key"
 * argument and lets the user pick one result. onCreateView binds the views and starts a
 * SubtitleLoginAync task, which runs a Retrofit call off the main thread and then either fills a
 * SubtitleInfoAdapter or shows a toast and closes. Row taps come back as SubtitleInfoOffset events
 * while the dialog is started, and the tapped item is remembered as the only checked one. OK hands
 * that item's download link and movie name to the SubtitleClickListener.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.util.Log;
import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.Rest_model.service.SubtitleService;
import com.galrito.musicplayerandhdvideoplayer.model.SubtitleInfo;
import com.galrito.musicplayerandhdvideoplayer.network.ServerAddress;
import com.raltebex.appthemehelper.ThemeStore;

import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SubtitleOnlineFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "SubtitleOnlineFragment";
    @BindView(R.id.rv_directory_path)
    RecyclerView rvDirectory;
    /**
     * Set through setOnSubtitleListener. onDismiss and the OK path call it without a null check,
     * while the task's error and empty-result paths check it first.
     */
    public SubtiteDialogFragment.SubtitleClickListener subtitleListener;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Null until a non-empty result arrives in onPostExecute. Row events can only come from its
     * rows, so downloadSubtileFile finds it set.
     */
    public SubtitleInfoAdapter subtitleInfoAdapter;
    /**
     * Set by doInBackground on failure. A non-null value makes onPostExecute skip its result
     * handling and leaves the error handling to SubtitleSearchErrorRunnable.
     */
    public Exception exception;
    private String fileName;
    private SubtitleInfo subtitleInfo;

    /**
     * Shows the spinner and starts a fresh task. If starting the task throws, the dialog closes
     * instead.
     */
    private void fetchSubtitleList(String name) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            new SubtitleLoginAync().execute(name);
        } catch (Exception e) {
            dismiss();
            e.printStackTrace();
        }
    }

    private void setUp() {
        fetchSubtitleList(fileName);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Remembers the tapped item and makes it the only checked entry, then redraws every row. For
     * example, with three results and pos 1, items 0 and 2 are unchecked and item 1 is checked.
     * pos indexes the adapter's own list, which is the list its rows were bound from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadSubtileFile(SubtitleInfoOffset subtitleInfoOffset) {
        List<SubtitleInfo> subtitleInfoList = subtitleInfoAdapter.getList();
        subtitleInfo = subtitleInfoList.get(subtitleInfoOffset.pos);
        for (int i = 0; i < subtitleInfoList.size(); i++) {
            SubtitleInfo subtitleInfo = subtitleInfoList.get(i);
            if (i == subtitleInfoOffset.pos) {
                subtitleInfo.setIsChecked(true);
            } else {
                subtitleInfo.setIsChecked(false);
            }
        }
        subtitleInfoAdapter.refreshAdapter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // onDismiss below tells the listener.
                dismiss();
                break;
            case R.id.tv_ok:
                // OK needs a picked row. Without one, a toast asks for it and the dialog stays
                // open.
                if (subtitleInfo != null) {
                    dismiss();
                    subtitleListener.onSubtitleProcessInCaseOnline(subtitleInfo.downlaodLink, subtitleInfo.movieName);
                } else {
                    showToast("Please select the subtitle file");
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.subtitle_online_view, container);
        // The caller must supply arguments holding the search name under this key before the
        // dialog is shown.
        fileName = getArguments().getString("intent_data_key");
        ButterKnife.bind(this, dialogView);
        tvOk.setOnClickListener(new SubtitleOnlineClickListener(this));
        tvCancel.setOnClickListener(new SubtitleOnlineClickListener(this));
        // Tints the spinner with the theme's accent color on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ThemeStore.accentColor(getContext())));
        }
        setUp();
        return dialogView;
    }

    /**
     * Runs for every close, including closes started by the error and empty-result paths, which
     * also call the listener's onDismiss directly.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        subtitleListener.onDismiss();

    }

    @Override
    public void onStart() {
        super.onStart();
        AppEventBus.getInstance().getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppEventBus.getInstance().getEventBus().unregister(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Rect displayRectangle = new Rect();
        Window window = ((Activity) getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        View dialogFrame = view.findViewById(R.id.frame_dialog);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                (int) (displayRectangle.width() * 0.9f),
                (int) (displayRectangle.height() * 0.9f));
        dialogFrame.setMinimumHeight((int) (displayRectangle.height() * 0.9f));
        dialogFrame.setBackgroundColor(Color.parseColor("#CC000000"));
        dialogFrame.setLayoutParams(params);

    }

    public void setOnSubtitleListener(SubtiteDialogFragment.SubtitleClickListener subtitleListener) {
        this.subtitleListener = subtitleListener;
    }

    /**
     * Inner class, so it reads and writes the fragment's views and fields. A new instance is
     * needed for each search because an AsyncTask can execute only once.
     */
    public class SubtitleLoginAync extends AsyncTask<String, Void, List<SubtitleInfo>> {
        private List<SubtitleInfo> subtitleInfos;

        /**
         * An UnknownHostException, raised when the host name cannot be resolved, gets a connection
         * message, and any other error gets a generic one. The dialog closes only when a listener
         * is set, and the spinner is hidden in either case.
         */
        public void showLoadError(Exception loginError) {
            if (loginError instanceof UnknownHostException) {
                showToast("\"Internet is not working please check your connection settings\"");
            } else {
                showToast("Something went wrong please try again after sometime");
            }
            if (subtitleListener != null) {
                subtitleListener.onDismiss();
                dismiss();
            }
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        /**
         * Runs off the main thread, so it must not touch views. params[0] is joined into the query
         * path as given, and ServerAddress.of turns the string into the request URL. call.execute
         * blocks until the response arrives, and body() is null on a non-success status. On any
         * exception, the error is stored, SubtitleSearchErrorRunnable is posted to the main thread
         * if the activity is still alive, and an empty list is returned.
         */
        @Override
        public List<SubtitleInfo> doInBackground(String... params) {
            try {
                SubtitleService subtitleService = Main_application.getInstance().factory().appNetworkManager().getSubtitleRetrofit().create(SubtitleService.class);
                String url = ServerAddress.of("https://rest.opensubtitles.org/search/query-" + params[0] + "/sublanguageid-eng");
                Call<List<SubtitleInfo>> call = subtitleService.getSubtitle(url);
                return call.execute().body();
            } catch (Exception videoException) {
                Log.e("ffffffffffffffffff", "videoBrowse:::::eeeeeeeee:::::::" + videoException);
                exception = videoException;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new SubtitleSearchErrorRunnable(this, videoException));
                    videoException.printStackTrace();
                }
            }
            return Collections.emptyList();
        }

        /**
         * Runs on the main thread. With no stored error, a non-empty list shows OK and Cancel and
         * builds a new adapter. An empty list closes the dialog when a listener is set and shows
         * "Subtitle not found". A null body only shows that toast and leaves the dialog open with
         * the spinner hidden. getContext is null once the fragment is detached, which is why it is
         * checked.
         */
        @Override
        public void onPostExecute(List<SubtitleInfo> subtitleInfoList) {
            progressBar.setVisibility(View.GONE);
            if (exception == null) {
                if (subtitleInfoList != null) {
                    if (!subtitleInfoList.isEmpty()) {
                        tvOk.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        subtitleInfoAdapter = new SubtitleInfoAdapter(subtitleInfoList);
                        rvDirectory.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvDirectory.setAdapter(subtitleInfoAdapter);
                    } else {
                        if (subtitleListener != null) {
                            dismiss();
                            subtitleListener.onDismiss();
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Subtitle not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Subtitle not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

}
