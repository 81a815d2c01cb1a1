package com.galrito.musicplayerandhdvideoplayer.Intro.app;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown as intro pages.
 */
public class Slide_Fragment extends Fragment {
}
