/*
 * Lists music folders and their contents from one snapshot of the device's songs, which
 * onViewCreated reads into a path list and a path-to-song map. showFolder fills the shared files
 * list and refreshes FileAdapter, which reads that same list. Taps go through onFileClick, which
 * either goes down a level by pushing onto openedFolders or queues the listed songs. openedFolders
 * works as the navigation stack: empty means the top list of song folders, and handleBackPress
 * pops it to go up.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments.mainactivity.folders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.Helpes.MusicPlayerRemote;
import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.util.MusicFileFilter;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Browses the folders that hold music: first the folders of the device's songs, then, inside a
 * folder, its sub-folders holding music and its songs (MusicUtil.acceptFile decides). A tap on a
 * song plays the folder's songs from it; back goes up a folder.
 */
public class FoldersFragment extends Fragment implements MainActivity.MainActivityFragmentCallbacks {
    /**
     * Paths of all device songs; this list is handed to MusicFileFilter, which chooses which
     * entries of an opened folder are shown.
     */
    private final ArrayList<String> songPaths = new ArrayList<>();
    /**
     * Song lookup by file path. A file whose absolute path is not a key here is shown by its name
     * and left out of the play queue.
     */
    private final HashMap<String, Song> songsByPath = new HashMap<>();
    /**
     * Folders entered, the newest on top; its size is the depth below the top list, and empty
     * means the top list is showing.
     */
    private final ArrayDeque<File> openedFolders = new ArrayDeque<>();
    /**
     * Rows of the current list, shared by showFolder, onFileClick and the adapter, so adapter
     * positions index straight into it.
     */
    private final ArrayList<File> files = new ArrayList<>();
    private TextView header;
    private View empty;
    private FileAdapter adapter;

    /**
     * The fragment lives in the given MainActivity, which it reaches through getActivity().
     */
    public static FoldersFragment newInstance(MainActivity activity) {
        return new FoldersFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (Song song : SongLoader.getAllSongs(requireContext())) {
            songPaths.add(song.data);
            songsByPath.put(song.data, song);
        }
        header = view.findViewById(R.id.header);
        empty = view.findViewById(R.id.empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FileAdapter();
        recyclerView.setAdapter(adapter);
        // null starts at the top list, which matches the still empty openedFolders.
        showFolder(null);
    }

    /**
     * Lists the folder's sub-folders (first) and songs; null lists the folders of all songs.
     */
    private void showFolder(File folder) {
        files.clear();
        if (folder == null) {
            // The TreeSet drops the repeated parent of songs in one folder and sorts the paths,
            // e.g. two songs in /music/a give a single row.
            TreeSet<String> folders = new TreeSet<>();
            for (String path : songPaths) {
                File parent = new File(path).getParentFile();
                if (parent != null) folders.add(parent.getAbsolutePath());
            }
            for (String path : folders) files.add(new File(path));
            header.setText(R.string.music_folders);
        } else {
            // listFiles returns null when the folder cannot be listed, which leaves the list empty
            // and the empty view shown.
            File[] listed = folder.listFiles(new MusicFileFilter(songPaths));
            if (listed != null) {
                // Folders sort before files, then by name ignoring case: a folder A with files
                // b.mp3 and a.mp3 gives [A, a.mp3, b.mp3].
                Arrays.sort(listed, (a, b) -> a.isDirectory() != b.isDirectory()
                        ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
                files.addAll(Arrays.asList(listed));
            }
            header.setText(folder.getAbsolutePath());
        }
        empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    void onFileClick(int position) {
        File file = files.get(position);
        if (isFolder(file)) {
            openedFolders.push(file);
            showFolder(file);
            return;
        }
        // Queues the listed songs in row order, skipping folders and unknown files, so the start
        // index counts songs only: rows [dir, s1, s2] with s2 tapped give queue [s1, s2] and start
        // 1.
        ArrayList<Song> queue = new ArrayList<>();
        int startPosition = 0;
        for (File f : files) {
            Song song = songsByPath.get(f.getAbsolutePath());
            if (song == null) continue;
            if (f.equals(file)) startPosition = queue.size();
            queue.add(song);
        }
        MusicPlayerRemote.openQueue(queue, startPosition, true);
    }

    /**
     * The first list holds only folders; inside a folder, its sub-folders.
     */
    private boolean isFolder(File file) {
        return openedFolders.isEmpty() || file.isDirectory();
    }

    @Override
    public boolean handleBackPress() {
        if (openedFolders.isEmpty()) return false;
        // After the pop, peek gives the parent folder, or null once the stack is empty, which
        // showFolder turns back into the top list.
        openedFolders.pop();
        showFolder(openedFolders.peek());
        return true;
    }

    class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_song, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = files.get(position);
            Song song = songsByPath.get(file.getAbsolutePath());
            // Folders and files with no song entry show the file name; only folders get their path
            // as the second line.
            if (isFolder(file) || song == null) {
                holder.title.setText(file.getName());
                holder.text.setText(isFolder(file) ? file.getAbsolutePath() : "");
            } else {
                holder.title.setText(song.title);
                holder.text.setText(song.artistName + " - " + song.albumName);
            }
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView text;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                text = itemView.findViewById(R.id.text);
                itemView.findViewById(R.id.menu).setVisibility(View.GONE);
                itemView.setOnClickListener(v -> {
                    // NO_POSITION comes while the row is being removed or is not yet laid out, and
                    // the click is dropped then.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) onFileClick(position);
                });
            }
        }
    }
}
