/*
 * Formats text for the video list: it shortens view counts, turns ISO 8601 durations into clock
 * text, and reads the default locale's full text and its country code.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import java.util.Locale;

public class GenelMetodlar {


    /**
     * Drops the last 3, 6 or 9 digits and adds K, M or B, with no rounding: "12345" gives "12K"
     * and "1234567" gives "1M". Text of three or fewer characters comes back unchanged, and null
     * throws.
     */
    public static String GoruntulemeSayisi(String okunan) {
        if (okunan.length() > 3 && okunan.length() < 7) {
            okunan = okunan.substring(0, okunan.length() - 3) + "K";
        } else if (okunan.length() > 6 && okunan.length() < 10) {
            okunan = okunan.substring(0, okunan.length() - 6) + "M";
        } else if (okunan.length() > 9) {
            okunan = okunan.substring(0, okunan.length() - 9) + "B";
        }

        return okunan;
    }

    public static String VideoSuresi(String okunan) {
        //<!--PT[0-9]H[0-9]M[0-9]S
        // Turns an ISO 8601 duration into clock text, for example "PT1H2M5S" becomes "1:2:5".
        String videoSuresiFull = okunan.replace("PT", "");
        // A field left out counts as zero: "PT5M" reads as "PT5M0S" and "PT1H5S" as "PT1H0M5S".
        if (!videoSuresiFull.endsWith("S")) videoSuresiFull += "0S";
        if (videoSuresiFull.contains("H") && !videoSuresiFull.contains("M")) videoSuresiFull = videoSuresiFull.replace("H", "H0M");
        videoSuresiFull = videoSuresiFull.replace("H", ":");
        videoSuresiFull = videoSuresiFull.replace("M", ":");
        videoSuresiFull = videoSuresiFull.replace("S", "");
        String[] videoSuresiArray = videoSuresiFull.split(":");
        String sonuc = "";
        if (videoSuresiArray.length == 1) {
            sonuc = "00:" + (videoSuresiArray[0].length() == 1 ? "0" + videoSuresiArray[0] : videoSuresiArray[0]);
        } else {
            // Traced: PT1H2M5S gives the parts [1,2,5] and then 1:02:05. PT4M5S gives 04:05,
            // because a leading part is padded to two digits only when there is no hours part.
            // PT45S gives 00:45.
            for (int i = 0; i < videoSuresiArray.length; i++) {
                if (i != 0)
                    sonuc += (videoSuresiArray[i].length() == 1 ? "0" + videoSuresiArray[i] : videoSuresiArray[i]) + ":";
                else {
                    sonuc += (videoSuresiArray.length == 3 ? videoSuresiArray[i] : (videoSuresiArray[i].length() == 1 ? "0" + videoSuresiArray[i] : videoSuresiArray[i])) + ":";
                }

            }
            sonuc = sonuc.substring(0, sonuc.length() - 1);
        }

        return sonuc;
    }


    /**
     * Gives the locale text, such as en_US, while GetUlke gives only the country, such as US.
     */
    public static String GetDil() {
        return Locale.getDefault().toString();
    }

    public static String GetUlke() {
        return Locale.getDefault().getCountry();
    }

}
