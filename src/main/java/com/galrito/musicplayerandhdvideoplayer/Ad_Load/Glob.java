/*
 * Public static, non-final strings that name ad placements for banner, native and interstitial
 * slots; any code can reassign them at runtime, and both native entries currently hold the same
 * value.
 */
package com.galrito.musicplayerandhdvideoplayer.Ad_Load;

public class Glob {
 public static String FB_Banner = "_YOUR_PLACEMENT_ID";
     public static String FB_Native_Banner = "_YOUR_PLACEMENT_ID";
         public static String FB_Native = "_YOUR_PLACEMENT_ID";
       public static String google_banner = "_ca-app-pub-3940256099942544/6300978111";
 public static String google_intrestial = "_ca-app-pub-3940256099942544/1033173712";
public static String google_native = "_ca-app-pub-3940256099942544/2247696110";
public static String google_small_native = "_ca-app-pub-3940256099942544/2247696110";
    }
