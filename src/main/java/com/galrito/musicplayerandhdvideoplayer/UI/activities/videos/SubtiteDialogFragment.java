/*
 * Shows a dialog that browses local storage for subtitle files, starting at the external storage
 * root. getDirectoryNameList lists one folder's subfolders and subtitle-like files for a
 * DirectoryAdapter. Taps on entries come back as DirectoryTemplate events on the app event bus,
 * which are received only between onStart and onStop. A tapped folder reloads the list, and
 * anything else goes to the SubtitleClickListener as the chosen file, while onClick moves the
 * listing up one folder.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubtiteDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "SubtiteDialogFragment";
    @BindView(R.id.rv_directory_path)
    RecyclerView rvDirectory;
    @BindView(R.id.tv_root_path)
    TextView rootPath;
    @BindView(R.id.iv_reply)
    ImageView ivReply;
    /**
     * Created in setUp. getDirectoryInfo and onClick replace its contents through refrehAdapter,
     * so neither may run before onCreateView.
     */
    private DirectoryAdapter directoryAdapter;
    private DirectoryTemplate directoryTemplate;
    private SubtitleClickListener subtitleListener;

    /**
     * Builds the entries for one folder and, as a side effect, writes path into the path label,
     * which onClick later reads back as the current folder. Folders are always kept. Files are
     * kept only when getFileExtension matches srt, sub, txt, vtt, pjs or mpl, ignoring case, so
     * "Movie.SRT" is kept and "movie.srt.bak" is not.
     */
    private List<DirectoryTemplate> getDirectoryNameList(String path) {
        List<DirectoryTemplate> directoryTemplateList = new ArrayList<>();


        File directory = new File(path);
        File[] files = directory.listFiles();
        rootPath.setText(path);
        // listFiles gives null when the path is not a readable folder, and the result is then an
        // empty list rather than an error.
        if (files != null) {
            for (File child : files) {
                if (child != null && child.getName() != null && !child.getName().isEmpty()) {
                    if (!child.isDirectory()) {
                        if ("srt".equalsIgnoreCase(getFileExtension(child.getName())) ||
                                "sub".equalsIgnoreCase(getFileExtension(child.getName())) ||
                                "txt".equalsIgnoreCase(getFileExtension(child.getName())) ||
                                "vtt".equalsIgnoreCase(getFileExtension(child.getName())) ||
                                "pjs".equalsIgnoreCase(getFileExtension(child.getName())) ||
                                "mpl".equalsIgnoreCase(getFileExtension(child.getName()))) {
                            setDirectoryTemplate(directoryTemplateList, child);
                        }
                    } else {
                        setDirectoryTemplate(directoryTemplateList, child);
                    }
                }
            }

        }
        return directoryTemplateList;
    }

    public static String getFileExtension(String fileName) {
        // Returns the text after the last dot, or an empty string when there is no dot or the last
        // dot is the first character. For example, "a.b.srt" gives "srt", ".srt" gives "", and
        // "name." also gives "".
        return fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0 ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
    }


    private void setDirectoryTemplate(List<DirectoryTemplate> directoryTemplateList, File child) {
        DirectoryTemplate template = new DirectoryTemplate();
        template.directoryName = child.getName();
        template.path = child.getPath();
        template.isDirectory = child.isDirectory();
        directoryTemplateList.add(template);
    }

    /**
     * Needs the bound views, so it runs from onCreateView after ButterKnife.bind. The storage root
     * is both the first folder shown and the upper limit that onClick will not go above.
     */
    private void setUp() {
        rootPath.setText(Environment.getExternalStorageDirectory().toString());
        directoryAdapter = new DirectoryAdapter(getDirectoryNameList(Environment.getExternalStorageDirectory().toString()));
        rvDirectory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDirectory.setAdapter(directoryAdapter);
        rootPath.setOnClickListener(this);
        ivReply.setOnClickListener(new SubtitleDialogClickListener(this));
    }

    /**
     * A null path is ignored. An existing folder with a non-empty name reloads the list. Any other
     * path, including one that no longer exists, is passed to onSubtitleProcess as the selected
     * subtitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirectoryInfo(DirectoryTemplate extDirectoryTemplate) {
        if (extDirectoryTemplate.path != null) {
            File file = new File(extDirectoryTemplate.path);
            if (!file.getName().isEmpty() && file.isDirectory()) {
                directoryAdapter.refrehAdapter(getDirectoryNameList(extDirectoryTemplate.path));
            } else {
                subtitleListener.onSubtitleProcess(extDirectoryTemplate.path);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reply:
            case R.id.tv_root_path:
                // The label's text is the current folder. At the storage root, compared ignoring
                // case, nothing happens. Elsewhere the parent folder is listed, so a label of
                // <root>/Movies lists <root> next.
                if (rootPath.getText() != null && !Environment.getExternalStorageDirectory().toString().equalsIgnoreCase(rootPath.getText().toString())) {
                    File file = new File(rootPath.getText().toString());
                    directoryAdapter.refrehAdapter(getDirectoryNameList(file.getParentFile().getPath()));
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
        View dialogView = inflater.inflate(R.layout.subtitle_dialog_view, container);
        ButterKnife.bind(this, dialogView);
        setUp();
        return dialogView;
    }

    /**
     * Reports every close to the listener, whatever caused it.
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

    /**
     * Sizes frame_dialog to 90% of the activity window's visible area in each direction, truncated
     * to whole pixels, so a 1080 by 2000 area gives 972 by 1800. getContext must be an Activity
     * for the cast to work.
     */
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

    /**
     * Callbacks for the host. This dialog uses onDismiss and onSubtitleProcess, while
     * SubtitleOnlineFragment uses onDismiss and onSubtitleProcessInCaseOnline.
     */
    interface SubtitleClickListener {
        void onDismiss();

        void onSubtitleProcess(String uriPath);

        void onSubtitleProcessInCaseOnline(String uriPath, String folderName);
    }

    /**
     * The listener must be set before the dialog is shown, because onDismiss and getDirectoryInfo
     * call it without a null check.
     */
    public void setOnSubtitleListener(SubtitleClickListener subtitleListener) {
        this.subtitleListener = subtitleListener;
    }

}
