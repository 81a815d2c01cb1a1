/*
 * Shows one page of the introduction, choosing its title, description, icon and background from
 * the "key" argument supplied when the slide is created. onCreateView inflates the layout and
 * binds the annotated label through ButterKnife. It then finds the remaining views by id and fills
 * them in one of four branches. A key that matches no branch leaves the layout's own content
 * unchanged.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.musicplayerandhdvideoplayer.Intro.app.Slide_Fragment;
import com.galrito.musicplayerandhdvideoplayer.R;

public class FavouriteFragment extends Slide_Fragment {
    private boolean loggedIn = false;
    ImageView bgmain;
    /**
     * Filled in by ButterKnife.bind in onCreateView. It stays null until that call, so it must not
     * be used earlier.
     */
    @BindView(R.id.label)
            TextView label;
    private TextView tvWalk;
    private View view;
    private ImageView imageView;

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent does not attach the layout here. The fragment framework
        // attaches the returned view.
        view = inflater.inflate(R.layout.favourite_fragment, null);
        ButterKnife.bind(this, view);
        bgmain = view.findViewById(R.id.bgmain);
        // Arguments must be set before the view is created, because getArguments() is dereferenced
        // directly. AppIntroActivity sets them right after newInstance.
        String key = getArguments().getString("key");
        imageView = view.findViewById(R.id.iv_walk);
        tvWalk = view.findViewById(R.id.tv_walk_through);



        // Matching ignores case, so "VideoPlay" also selects this branch. Only this branch takes
        // its description from a string resource; the others use literal text.
        if ("videoplay".equalsIgnoreCase(key)) {
            bgmain.setBackgroundResource(R.drawable.video_player_bg);
            label.setText("Video Player");
            tvWalk.setText(R.string.menu_description) ;
            imageView.setImageResource(R.drawable.logo_splash);
        } else if ("favourite".equalsIgnoreCase(key)) {
            label.setText("Favorite Music");
            tvWalk.setText("Create your own favorite music playlist as per your mood");
            imageView.setImageResource(R.drawable.favourite);
            bgmain.setBackgroundResource(R.drawable.favorite_music_bg);
        } else if ("trending".equalsIgnoreCase(key)) {
            tvWalk.setText("Watch trending videos");
            imageView.setImageResource(R.drawable.trending);
            label.setText("Trending Videos");
            bgmain.setBackgroundResource(R.drawable.trending_videos_bg);
        }
        else if ("subtitle".equalsIgnoreCase(key)) {
           label.setText("Subtitle Feature");
            imageView.setImageResource(R.drawable.subtitle);
          tvWalk.setText("Use subtitle feature on videos for better experience");
            bgmain.setBackgroundResource(R.drawable.subtitle_feature_bg);
        }
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
