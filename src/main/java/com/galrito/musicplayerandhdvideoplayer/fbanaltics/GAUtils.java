/*
 * Holds the screen and action labels as plain string fields, plus a tracking id. Fields marked
 * final are compile-time constants, so their text is copied into each class that reads them when
 * that class is compiled. The others are ordinary static fields that any code can reassign, and
 * readers see whatever value they hold at run time. Only the string values, not the field names,
 * reach anything that receives them.
 */
package com.galrito.musicplayerandhdvideoplayer.fbanaltics;

public class GAUtils {


    /**
     * A compile-time constant, so classes that read it must be rebuilt to pick up a new value.
     */
    public static final String TRACKING_ID = "UA-XXXXXXXXX-X";
    /**
     * Not final: assigning a new value at run time changes what every later reader gets.
     */
    public static String VIDEO_SCREEN = "Video Screen";
    /**
     * The value is "Home" whatever the field's name; the string is what a receiver sees.
     */
    public static String ALL_VIDEO_FOLDERS = "Home";
    public static String ALL_VIDEOS = "All Videos";
    public static String VIDEO_LIST_SCREEN = "Video List Screen";
    public static String SETTINGS_SCREEN = "Settings Screen";
    public static String SEARCH_SCREEN = "Search Screen";
    public static final String YOUTUBE_PLAYER_SCREEN = "Youtube Player Screen";
    public static final String PLAYER = "Player Screen";
    public static final String MUSIC_FOLDER = "Music Folder";
    public static final String SONGS = "Songs";
    public static final String ARTIST_SONG="Artist Song";
    public static String ALBUM_DETAIL="Album Detail View";
    public static final String GENRES="Genres";
    public static final String FOLDER="Folder";
    public static final String ARTIST = "Artist";
    public static String GENERE_DETAIL = "Genere Details View";
    public static String ARTIST_DETAIL = "Artist Details Views";
    public static String ALL_TRENDING = "Online Videos";
    public static final String YOUTUBE_DETAIL="Youtube Detail Screen";
    public static String ALBUM="Albums";
    public static String PLAYLIST_DETAIL = "Playlist Detail";
    /**
     * The only lowercase value here; if passed to FbAnalyticsManagerImpl.sendEvent it is
     * uppercased to "LIBRARY", so case differences vanish after normalization.
     */
    public static final String LIBRARY="library";
    public static final String PLAYLIST="Playlists";
    public static final String MUSIC_OPTION="Music";
    public static final String YOUTUBE_SEARCH="Search Youtube";
    public static String SETTINGS_OPTION = "Settings";
    public static String FILTER_VIDEO = "Filter Video";
    public static final String SPLASH="Splash";
    public static String LAST_ADDED_OPTION = "Last Added";
    public static String HISTORY_OPTION = "History";
    public static String SHARE_OPTION = "Share";
    /**
     * Holds the same text as ACTION_FAVORIATE, so a receiver cannot tell these two labels apart by
     * value.
     */
    public static String FAVOURIATE_OPTION = "Favorites";
    public static String MY_MUSIC="My Music";
    public static String VIDEO_NETWORK="Network Stream Click";
    public static String TOOL_BAR="ToolBar";
    public static String BOTTOM_TAB_VIEW = "Bottom Tab";
    public static final String NAVIGATION_VIEW="Hamburger Drawer";
    public static final String SAVE_PLAYING_QUEUE_LIST = "Save Playing Queue";
    public static final String NEW_PLAYLIST= "New Playlist Click";

    /**
     * Action labels; when FbAnalyticsManagerImpl.sendEvent normalizes one, "Add Favorite" becomes
     * "ADD_FAVORITE".
     */
    public static final String ACTION_ADD_FAVORIATE="Add Favorite";
    public static  final String ACTION_REMOVE_FAVORIATE="Remove Favorite";
    public static String ACTION_PLAY = "Play";
    public static String ACTION_PLAY_NEXT = "Play Next";
    public static String ACTION_PLAY_PREVIOUS = "Play Previous";
    /**
     * The stored text is "Delete Video", singular, regardless of the field's name.
     */
    public static final String ACTION_DELETE_ALL_VIDEOS = "Delete Video";
    public static String ACTION_DELETE_SONGS="Delete Songs";
    public static final String ACTION_RENAME="Rename";
    public static String ACTION_ADD_PLAYLIST="Add to playlist";
    public static String ACTION_ADD_PLAYING_QUEUE="Add to playing queue";
    public static final String ACTION_TAG_EDITOR="Tag Editor";
    public static final String ACTION_SELECTED_VIDEO_LIST="Selected Video List";
    public static final String ACTION_GO_ALBUM="Action Go Album";
    public static String ACTION_DELETE_PLAYLIST="Delete Playlist";
    public static final String ACTION_GO_ARTIST="Action Go Artist";
    public static  final String ACTION_CLEAR_QUEUE="Clear Queue";
    public static final String ACTION_SLEEP_TIMER="Sleep Timer";
    public static final String ACTION_EQUALIZER="Equalizer";
    public static final String NOTIFICATION ="Notification";
    public static final String ACTION_NAME="Sort Name";
    public static final String ACTION_LATEST="Sort Latest";
    public static final String ACTION_SIZE="Sort Size";
    public static final String ACTION_EXPAND="Panel Expand";
    public static final String ACTION_COLLAPSE="Panel Collapse";
    public static final String ACTION_SEARCH="Search";
    public static  final String ACTION_FAVORIATE="Favorites";
    public static String THEME_APPLIED = "Theme Apply";
    public static final String PIP="Picture in Picture Mode";
    public static String BACKGROUND_PLAY="Background Play";
    public static String VIDEO_NETWORK_PlAY="Video Play From Network";
    public static String THEME_CHANGE = "Theme Change";

    public static final String ABOUT="About";
    /**
     * At 29 characters this is the only value here longer than 25, so sendEvent would cut its
     * normalized form to "SUBTITLE_DOWNLOAD_FROM_ON"; every other label stays whole.
     */
    public static final String SUBTITLE_DOWNLOAD_FROM_ONLINE="Subtitle Download From Online";
    public static final String SUBTITLE_FROM_ONLINE="Subtitle From Online";
    public static final String SUBTITLE_FROM_STORAGE="Subtitle From Storage";
    public static String THEME = "Theme";

    /**
     * Normalized by sendEvent, "Rating Yes" becomes "RATING_YES", the same text as the Firebase
     * title of ConversionReporter.EventType.RATING_YES.
     */
    public static String RATING_YES = "Rating Yes";
    public static String RATING_LATER = "Rating Later";
    public static String RATING_SHOW = "Rating Shown";
    public static final String RATING = "Rating";
}
