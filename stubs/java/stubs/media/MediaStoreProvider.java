/*
 * Answers MediaStore queries, inserts, updates, deletes, openFile and the rescan call from SQLite
 * tables filled by scanning the external storage. Compared with the platform provider, it
 * recognizes fewer file types, reads less metadata and checks no per-app access.
 */
package stubs.media;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the platform media provider (authority "media", android.provider.MediaStore):
 * video, audio and image media, albums, artists, playlists with their members, and files, kept in
 * an in-memory SQLite database that is filled by scanning the files under the external storage
 * (Environment.getExternalStorageDirectory()) when the provider is created, on
 * call(uri, "rescan", null, null), and for single files on an ACTION_MEDIA_SCANNER_SCAN_FILE
 * broadcast. As the platform provider did, it runs the caller's selection inside
 * "SELECT projection FROM table WHERE (selection) ORDER BY sortOrder", so a selection may close
 * the WHERE clause itself (e.g. "1=1 ) group by (bucket_id"). Deleting a media row deletes its file.
 * Media in a folder holding a ".nomedia" file (or any of its parents) or in a hidden folder is
 * kept in the files table only, with media type none.
 */
public class MediaStoreProvider extends ContentProvider {

    public static final String AUTHORITY = "media";
    /** call(uri, RESCAN, null, null) rescans the external storage; the result holds "count". */
    public static final String RESCAN = "rescan";

    private static final int VIDEO = 1, VIDEO_ID = 2, AUDIO = 3, AUDIO_ID = 4, IMAGES = 5, IMAGES_ID = 6,
            ALBUMS = 7, ALBUM_ID = 8, ARTISTS = 9, ARTIST_ID = 10, PLAYLISTS = 11, PLAYLIST_ID = 12,
            MEMBERS = 13, MEMBER_ID = 14, FILES = 15, FILE_ID = 16;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "*/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "*/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI(AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(AUTHORITY, "*/images/media/#", IMAGES_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "*/audio/albums/#", ALBUM_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/artists", ARTISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/artists/#", ARTIST_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#", PLAYLIST_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members/#", MEMBER_ID);
        MATCHER.addURI(AUTHORITY, "*/file", FILES);
        MATCHER.addURI(AUTHORITY, "*/file/#", FILE_ID);
    }

    /** The columns of the files table, after _id; video, audio and images are views over it. */
    private static final String[][] FILE_COLUMNS = {
            {"_data", "TEXT UNIQUE"}, {"_display_name", "TEXT"}, {"title", "TEXT"}, {"title_key", "TEXT"},
            {"_size", "INTEGER"}, {"mime_type", "TEXT"}, {"media_type", "INTEGER DEFAULT 0"},
            {"date_added", "INTEGER"}, {"date_modified", "INTEGER"}, {"datetaken", "INTEGER"},
            {"bucket_id", "INTEGER"}, {"bucket_display_name", "TEXT"}, {"relative_path", "TEXT"},
            {"volume_name", "TEXT"}, {"is_pending", "INTEGER DEFAULT 0"}, {"duration", "INTEGER"},
            {"width", "INTEGER"}, {"height", "INTEGER"}, {"resolution", "TEXT"},
            {"artist", "TEXT"}, {"artist_id", "INTEGER"}, {"artist_key", "TEXT"},
            {"album", "TEXT"}, {"album_id", "INTEGER"}, {"album_key", "TEXT"}, {"album_artist", "TEXT"},
            {"track", "INTEGER"}, {"year", "INTEGER"}, {"is_music", "INTEGER DEFAULT 0"}, {"composer", "TEXT"},
    };

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // An extension outside this table gets a null mime_type and media type none, so the file
        // appears only in the files table; the platform provider knows many more types, such as
        // opus audio or heic images.
        String[] pairs = {
                "mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
                "webm", "video/webm", "avi", "video/avi", "mov", "video/quicktime", "ts", "video/mp2ts",
                "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac", "ogg", "audio/ogg",
                "wav", "audio/x-wav", "flac", "audio/flac", "amr", "audio/amr",
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp",
                "srt", "application/x-subrip", "vtt", "text/vtt", "txt", "text/plain",
        };
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private SQLiteDatabase db;
    private File root;

    private final BroadcastReceiver scanFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data != null && data.getPath() != null) {
                scanFile(new File(data.getPath()));
            }
        }
    };

    @Override
    public boolean onCreate() {
        root = Environment.getExternalStorageDirectory();
        // A null database name makes SQLiteOpenHelper keep the database in memory, so rows, ids
        // and playlists last only as long as the process and each start rebuilds them from the
        // scan, unlike the platform provider's database on disk.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createSchema(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        rescan();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        getContext().registerReceiver(scanFileReceiver, filter, Context.RECEIVER_EXPORTED);
        return true;
    }

    private static void createSchema(SQLiteDatabase db) {
        StringBuilder files = new StringBuilder("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        StringBuilder memberColumns = new StringBuilder("m._id AS _id, m.audio_id AS audio_id, "
                + "m.playlist_id AS playlist_id, m.play_order AS play_order");
        for (String[] column : FILE_COLUMNS) {
            files.append(", ").append(column[0]).append(' ').append(column[1]);
            memberColumns.append(", a.").append(column[0]).append(" AS ").append(column[0]);
        }
        db.execSQL(files.append(")").toString());
        db.execSQL("CREATE TABLE album_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE artist_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT, "
                + "date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, "
                + "playlist_id INTEGER, play_order INTEGER)");
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type = "
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        db.execSQL("CREATE VIEW audio AS SELECT * FROM files WHERE media_type = "
                + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type = "
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        db.execSQL("CREATE VIEW album_info AS SELECT album_id AS _id, album_id, album, album_key, artist, "
                + "artist_id, artist_key, count(*) AS numsongs, min(year) AS minyear, max(year) AS maxyear "
                + "FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist, artist_key, "
                + "count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks "
                + "FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW members AS SELECT " + memberColumns
                + " FROM playlist_members m JOIN files a ON a._id = m.audio_id");
    }

    // ------------------------------------------------------------------ scanning

    /** Brings the database in line with the files under the external storage; returns the row count. */
    public synchronized int rescan() {
        Set<String> seen = new HashSet<>();
        walk(root, isHiddenTree(root), seen);
        List<Long> gone = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT _id, _data FROM files WHERE is_pending = 0", null)) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null && isUnderRoot(path) && !seen.contains(path)) {
                    gone.add(cursor.getLong(0));
                }
            }
        }
        for (long id : gone) {
            removeRow(id);
        }
        notifyChange(Uri.parse("content://" + AUTHORITY + "/external"));
        return (int) android.database.DatabaseUtils.queryNumEntries(db, "files");
    }

    /** Adds, refreshes or (when it no longer exists) removes the row of one file. */
    public synchronized void scanFile(File file) {
        if (file.isFile()) {
            boolean hidden = false;
            for (File dir = file.getParentFile(); dir != null && !hidden; dir = dir.getParentFile()) {
                hidden = dir.getName().startsWith(".") || new File(dir, ".nomedia").exists();
                if (dir.equals(root)) {
                    break;
                }
            }
            scanOne(file, hidden);
        } else {
            try (Cursor cursor = db.rawQuery("SELECT _id FROM files WHERE _data = ?", new String[]{file.getAbsolutePath()})) {
                while (cursor.moveToNext()) {
                    removeRow(cursor.getLong(0));
                }
            }
        }
        notifyChange(Uri.parse("content://" + AUTHORITY + "/external"));
    }

    private static boolean isHiddenTree(File dir) {
        return dir != null && (dir.getName().startsWith(".") || new File(dir, ".nomedia").exists());
    }

    private void walk(File dir, boolean hidden, Set<String> seen) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, hidden || isHiddenTree(child), seen);
            } else if (child.isFile()) {
                seen.add(child.getAbsolutePath());
                scanOne(child, hidden);
            }
        }
    }

    private void scanOne(File file, boolean hidden) {
        String path = file.getAbsolutePath();
        try (Cursor cursor = db.rawQuery("SELECT _id, _size, date_modified, media_type FROM files WHERE _data = ?",
                new String[]{path})) {
            ContentValues values = describe(file, hidden);
            if (cursor.moveToFirst()) {
                boolean same = cursor.getLong(1) == file.length()
                        && cursor.getLong(2) == file.lastModified() / 1000
                        && cursor.getInt(3) == values.getAsInteger("media_type");
                if (!same) {
                    db.update("files", values, "_id = ?", new String[]{cursor.getString(0)});
                }
            } else {
                values.put("date_added", System.currentTimeMillis() / 1000);
                db.insert("files", null, values);
            }
        }
    }

    /** The columns the scanner takes from a file: its path, its type and what its content says. */
    private ContentValues describe(File file, boolean hidden) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        putPathColumns(values, file);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MIME_TYPES.get(extension);
        int mediaType = hidden || mime == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                : mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        values.put("title", dot > 0 ? name.substring(0, dot) : name);
        values.put("mime_type", mime);
        values.put("media_type", mediaType);
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("volume_name", MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // Duration and size come only from MediaFileInfo, so images never get width or height, and
        // audio and video in other formats keep them null; the platform provider fills them for
        // images and for the other formats it decodes.
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            MediaFileInfo info = MediaFileInfo.read(file);
            values.put("duration", info.durationMs);
            if (info.width != null) {
                values.put("width", info.width);
                values.put("height", info.height);
                values.put("resolution", info.width + "x" + info.height);
            }
            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                if (info.title != null) {
                    values.put("title", info.title);
                }
                values.put("artist", info.artist != null ? info.artist : MediaStore.UNKNOWN_STRING);
                values.put("album", info.album != null ? info.album : file.getParentFile().getName());
                values.put("album_artist", info.albumArtist);
                values.put("composer", info.composer);
                values.put("track", info.track);
                values.put("year", info.year);
                values.put("is_music", isMusicFolder(file) ? 1 : 0);
            }
        }
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            // datetaken is always the file's modification time in milliseconds here; the platform
            // scanner takes it from EXIF data or the video's own metadata when present.
            values.put("datetaken", file.lastModified());
        }
        putKeysAndIds(values);
        return values;
    }

    /** Ringtones, notification and alarm sounds are audio but not music. */
    private static boolean isMusicFolder(File file) {
        for (File dir = file.getParentFile(); dir != null; dir = dir.getParentFile()) {
            String name = dir.getName();
            if (name.equals(Environment.DIRECTORY_RINGTONES) || name.equals(Environment.DIRECTORY_NOTIFICATIONS)
                    || name.equals(Environment.DIRECTORY_ALARMS)) {
                return false;
            }
        }
        return true;
    }

    /** Display name, bucket (the folder: id from its lower-case path, and name) and relative path. */
    private void putPathColumns(ContentValues values, File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        values.put("_display_name", file.getName());
        values.put("bucket_id", parent == null ? 0 : parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent == null ? null : parent.getName());
        String parentPath = parent == null ? "" : parent.getAbsolutePath();
        String rootPath = root.getAbsolutePath();
        values.put("relative_path", parentPath.equals(rootPath) ? "/"
                : parentPath.startsWith(rootPath + "/") ? parentPath.substring(rootPath.length() + 1) + "/" : null);
    }

    /** Sort keys, and album and artist ids: one id per distinct name. */
    private void putKeysAndIds(ContentValues values) {
        String title = values.getAsString("title");
        if (title != null) {
            // Sort keys are plain lower case here, while the platform builds them with
            // MediaStore.Audio.keyFor, which also drops leading articles such as "the" and yields
            // a collation key, so orderings by these keys can differ.
            values.put("title_key", title.toLowerCase(Locale.ROOT));
        }
        String artist = values.getAsString("artist");
        if (artist != null) {
            values.put("artist_key", artist.toLowerCase(Locale.ROOT));
            if (!values.containsKey("artist_id")) {
                values.put("artist_id", nameId("artist_names", artist));
            }
        }
        String album = values.getAsString("album");
        if (album != null) {
            values.put("album_key", album.toLowerCase(Locale.ROOT));
            if (!values.containsKey("album_id")) {
                values.put("album_id", nameId("album_names", album));
            }
        }
    }

    private long nameId(String table, String name) {
        try (Cursor cursor = db.rawQuery("SELECT _id FROM " + table + " WHERE name = ?", new String[]{name})) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        return db.insert(table, null, values);
    }

    private boolean isUnderRoot(String path) {
        return path.startsWith(root.getAbsolutePath() + "/");
    }

    private void removeRow(long id) {
        String[] args = {String.valueOf(id)};
        db.delete("playlist_members", "audio_id = ?", args);
        db.delete("files", "_id = ?", args);
    }

    // ------------------------------------------------------------------ queries

    /** The table, the condition the URI adds, and that condition's arguments. */
    private static final class Target {
        String table;
        String where;
        final List<String> args = new ArrayList<>();
        int mediaType = -1;
    }

    private Target target(Uri uri) {
        Target target = new Target();
        List<String> segments = uri.getPathSegments();
        int match = MATCHER.match(uri);
        switch (match) {
            case VIDEO:
            case VIDEO_ID:
                target.table = "video";
                target.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                break;
            case AUDIO:
            case AUDIO_ID:
                target.table = "audio";
                target.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
                break;
            case IMAGES:
            case IMAGES_ID:
                target.table = "images";
                target.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                break;
            case ALBUMS:
            case ALBUM_ID:
                target.table = "album_info";
                break;
            case ARTISTS:
            case ARTIST_ID:
                target.table = "artist_info";
                break;
            case PLAYLISTS:
            case PLAYLIST_ID:
                target.table = "playlists";
                break;
            case MEMBERS:
            case MEMBER_ID:
                target.table = "members";
                target.where = "playlist_id = ?";
                target.args.add(segments.get(3));
                break;
            case FILES:
            case FILE_ID:
                target.table = "files";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (match == VIDEO_ID || match == AUDIO_ID || match == IMAGES_ID || match == ALBUM_ID
                || match == ARTIST_ID || match == PLAYLIST_ID || match == MEMBER_ID || match == FILE_ID) {
            target.where = target.where == null ? "_id = ?" : target.where + " AND _id = ?";
            target.args.add(uri.getLastPathSegment());
        }
        return target;
    }

    private static String where(Target target, String selection) {
        boolean hasSelection = selection != null && !selection.trim().isEmpty();
        if (target.where == null) {
            return "(" + (hasSelection ? selection : "1") + ")";
        }
        return "(" + target.where + ")" + (hasSelection ? " AND (" + selection + ")" : "");
    }

    private static String[] args(Target target, String[] selectionArgs) {
        List<String> args = new ArrayList<>(target.args);
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = target(uri);
        // Rows with is_pending = 1 come back like any other row; the platform provider leaves
        // pending items out of query results unless the caller asks to include them.
        String sql = "SELECT " + (projection == null || projection.length == 0 ? "*" : String.join(", ", projection))
                + " FROM " + target.table + " WHERE " + where(target, selection)
                + (sortOrder == null || sortOrder.trim().isEmpty() ? "" : " ORDER BY " + sortOrder);
        Cursor cursor = db.rawQuery(sql, args(target, selectionArgs));
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case VIDEO:
                return MediaStore.Video.Media.CONTENT_TYPE;
            case AUDIO:
            case MEMBERS:
                return MediaStore.Audio.Media.CONTENT_TYPE;
            case IMAGES:
                return MediaStore.Images.Media.CONTENT_TYPE;
            case ALBUMS:
                return MediaStore.Audio.Albums.CONTENT_TYPE;
            case ALBUM_ID:
                return MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE;
            case ARTISTS:
                return MediaStore.Audio.Artists.CONTENT_TYPE;
            case ARTIST_ID:
                return MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE;
            case PLAYLISTS:
                return MediaStore.Audio.Playlists.CONTENT_TYPE;
            case PLAYLIST_ID:
                return MediaStore.Audio.Playlists.ENTRY_CONTENT_TYPE;
            case FILES:
                return "vnd.android.cursor.dir/file";
            case VIDEO_ID:
            case AUDIO_ID:
            case IMAGES_ID:
            case MEMBER_ID:
            case FILE_ID:
                try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ changes

    @Override
    public synchronized Uri insert(Uri uri, ContentValues given) {
        ContentValues values = given == null ? new ContentValues() : new ContentValues(given);
        int match = MATCHER.match(uri);
        long id;
        if (match == PLAYLISTS) {
            long now = System.currentTimeMillis() / 1000;
            if (!values.containsKey("date_added")) {
                values.put("date_added", now);
            }
            values.put("date_modified", now);
            id = db.insert("playlists", null, values);
        } else if (match == MEMBERS) {
            String playlistId = uri.getPathSegments().get(3);
            values.put("playlist_id", playlistId);
            if (!values.containsKey("play_order")) {
                try (Cursor cursor = db.rawQuery("SELECT ifnull(max(play_order) + 1, 0) FROM playlist_members "
                        + "WHERE playlist_id = ?", new String[]{playlistId})) {
                    cursor.moveToFirst();
                    values.put("play_order", cursor.getLong(0));
                }
            }
            id = db.insert("playlist_members", null, values);
        } else if (match == VIDEO || match == AUDIO || match == IMAGES || match == FILES) {
            id = insertMedia(match, values);
        } else {
            throw new UnsupportedOperationException("Invalid URI for insert: " + uri);
        }
        if (id < 0) {
            return null;
        }
        Uri inserted = ContentUris.withAppendedId(uri, id);
        notifyChange(uri);
        return inserted;
    }

    /**
     * A media row for a file: with no _data the file goes under the standard folder of its type
     * (Movies, Music, Pictures, Download), named after _display_name.
     */
    private long insertMedia(int match, ContentValues values) {
        String path = values.getAsString("_data");
        if (path == null) {
            // A RELATIVE_PATH in the values does not steer where the file goes: the path is always
            // the type's standard folder at the storage root, and the relative_path value is then
            // stored as given; the platform provider places the file under the requested
            // RELATIVE_PATH.
            String folder = match == VIDEO ? Environment.DIRECTORY_MOVIES : match == AUDIO ? Environment.DIRECTORY_MUSIC
                    : match == IMAGES ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS;
            String name = values.getAsString("_display_name");
            if (name == null) {
                name = values.getAsString("title") != null ? values.getAsString("title")
                        : String.valueOf(System.currentTimeMillis());
            }
            String mime = values.getAsString("mime_type");
            if (name.lastIndexOf('.') <= 0 && mime != null) {
                for (Map.Entry<String, String> entry : MIME_TYPES.entrySet()) {
                    if (entry.getValue().equals(mime)) {
                        name = name + "." + entry.getKey();
                        break;
                    }
                }
            }
            path = new File(new File(root, folder), name).getAbsolutePath();
        }
        File file = new File(path);
        ContentValues row = describe(file, false);
        if (!file.exists()) {
            row.remove("_size");
            row.remove("date_modified");
        }
        if (match != FILES) {
            row.put("media_type", match == VIDEO ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : match == AUDIO ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.putAll(values);
        row.put("_data", path);
        putKeysAndIds(row);
        return db.insert("files", null, row);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues given, String selection, String[] selectionArgs) {
        ContentValues values = given == null ? new ContentValues() : new ContentValues(given);
        int match = MATCHER.match(uri);
        Target target = target(uri);
        int count;
        if (match == MEMBER_ID && "true".equals(uri.getQueryParameter("move"))) {
            count = moveMember(uri.getPathSegments().get(3), Integer.parseInt(uri.getLastPathSegment()),
                    values.getAsInteger("play_order"));
        } else if (match == MEMBERS || match == MEMBER_ID) {
            values.remove("playlist_id");
            count = db.update("playlist_members", values, where(target, selection), args(target, selectionArgs));
        } else if (match == PLAYLISTS || match == PLAYLIST_ID) {
            values.put("date_modified", System.currentTimeMillis() / 1000);
            count = db.update("playlists", values, where(target, selection), args(target, selectionArgs));
        } else if (target.mediaType >= 0 || match == FILES || match == FILE_ID) {
            String path = values.getAsString("_data");
            if (path != null) {
                putPathColumns(values, new File(path));
            }
            putKeysAndIds(values);
            String where = where(target, selection) + (target.mediaType >= 0 ? " AND media_type = " + target.mediaType : "");
            String[] args = args(target, selectionArgs);
            count = db.update("files", values, where, args);
            if (values.containsKey("is_pending")) {
                refreshFileStats(where, args);
            }
        } else {
            throw new UnsupportedOperationException("Invalid URI for update: " + uri);
        }
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /** After a pending file was written: its size and modification time. */
    private void refreshFileStats(String where, String[] args) {
        try (Cursor cursor = db.rawQuery("SELECT _id, _data FROM files WHERE " + where, args)) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(1));
                if (file.exists()) {
                    ContentValues stats = new ContentValues();
                    stats.put("_size", file.length());
                    stats.put("date_modified", file.lastModified() / 1000);
                    db.update("files", stats, "_id = ?", new String[]{cursor.getString(0)});
                }
            }
        }
    }

    /**
     * MediaStore.Audio.Playlists.Members.moveItem: the member at position from (in play order)
     * goes to position to; the play order values stay the same set, passed along the new order.
     */
    private int moveMember(String playlistId, int from, Integer to) {
        List<Long> ids = new ArrayList<>();
        List<Long> orders = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT _id, play_order FROM playlist_members WHERE playlist_id = ? "
                + "ORDER BY play_order, _id", new String[]{playlistId})) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                orders.add(cursor.getLong(1));
            }
        }
        if (to == null || from < 0 || from >= ids.size() || to < 0 || to >= ids.size()) {
            return 0;
        }
        ids.add(to, ids.remove(from));
        for (int i = 0; i < ids.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("play_order", orders.get(i));
            db.update("playlist_members", values, "_id = ?", new String[]{String.valueOf(ids.get(i))});
        }
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        Target target = target(uri);
        int count;
        if (match == MEMBERS || match == MEMBER_ID) {
            count = db.delete("playlist_members", where(target, selection), args(target, selectionArgs));
        } else if (match == PLAYLISTS || match == PLAYLIST_ID) {
            String where = where(target, selection);
            String[] args = args(target, selectionArgs);
            db.delete("playlist_members", "playlist_id IN (SELECT _id FROM playlists WHERE " + where + ")", args);
            count = db.delete("playlists", where, args);
        } else if (target.mediaType >= 0 || match == FILES || match == FILE_ID) {
            List<Long> ids = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT _id, _data FROM " + target.table + " WHERE "
                    + where(target, selection), args(target, selectionArgs))) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                    if (cursor.getString(1) != null) {
                        new File(cursor.getString(1)).delete();
                    }
                }
            }
            for (long id : ids) {
                removeRow(id);
            }
            count = ids.size();
        } else {
            throw new UnsupportedOperationException("Invalid URI for delete: " + uri);
        }
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened in the requested mode with no check of the caller's ownership or
        // permission; the platform provider restricts writing media that another app owns.
        int match = MATCHER.match(uri);
        if (match != VIDEO_ID && match != AUDIO_ID && match != IMAGES_ID && match != FILE_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        String path = null;
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        File file = new File(path);
        if (mode.contains("w") && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (RESCAN.equals(method)) {
            Bundle result = new Bundle();
            result.putInt("count", rescan());
            return result;
        }
        return super.call(method, arg, extras);
    }

    /** The given URI and every table of its volume, so cursors over any of them requery. */
    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<String> segments = uri.getPathSegments();
        String volume = segments.isEmpty() ? MediaStore.VOLUME_EXTERNAL : segments.get(0);
        for (String table : new String[]{"video/media", "audio/media", "images/media", "audio/albums",
                "audio/artists", "audio/playlists", "file"}) {
            context.getContentResolver().notifyChange(Uri.parse("content://" + AUTHORITY + "/" + volume + "/" + table), null);
        }
        if (segments.size() > 2) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
