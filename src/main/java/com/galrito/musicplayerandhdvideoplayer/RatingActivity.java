/*
 * Plain activity that only inflates and shows rating_layout, with no behavior of its own.
 */
package com.galrito.musicplayerandhdvideoplayer;

import android.app.Activity;
import android.os.Bundle;

public class RatingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_layout);


    }
}
