/*
 * Binds one DirectoryTemplate to a row. When the name is tapped, it posts that template on the app
 * event bus so a subscriber can act on the chosen entry. The template is stored as a view tag in
 * setData and read back in onClick.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.AppEventBus;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

public class DirectoryViewHolder extends BaseViewHolder<DirectoryTemplate>
        implements View.OnClickListener {

    private String theme;
    @BindView(R.id.tv_dir_name)
    TextView tvDirName;
    @BindView(R.id.iv_folder)
    AppCompatImageView ivFolder;

    public DirectoryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        theme = PreferenceUtil.getInstance(view.getContext()).getTheme();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dir_name) {
            // The tag is read at click time. A recycled row therefore posts the entry it currently
            // shows, not the one it showed when the listener was set.
            DirectoryTemplate directoryTemplate = (DirectoryTemplate) tvDirName.getTag(R.id.file_path);
            AppEventBus.getInstance().getEventBus().post(directoryTemplate);
        }
    }

    @Override
    public void setData(DirectoryTemplate directoryTemplate, int position) {
        super.setData(directoryTemplate, position);
        tvDirName.setText(directoryTemplate.directoryName);
        tvDirName.setOnClickListener(this);
        tvDirName.setTag(R.id.file_path, directoryTemplate);
        // Only directories show the folder icon. GONE also removes the icon's space from the row.
        ivFolder.setVisibility(directoryTemplate.isDirectory ? View.VISIBLE : View.GONE);

        // The white tint is set on every bind, whatever kind of entry it is.
        ivFolder.setColorFilter(Color.WHITE);
    }
}
