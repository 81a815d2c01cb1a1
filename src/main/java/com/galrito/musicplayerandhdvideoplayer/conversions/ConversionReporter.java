/*
 * Declares four tracking callbacks and EventType, which pairs each event's Firebase name with a
 * Facebook event name; for example YOUTUBE_LIKE carries "YOUTUBE_LIKE" and
 * "fb_mobile_add_to_wishlist".
 */
package com.galrito.musicplayerandhdvideoplayer.conversions;

public interface ConversionReporter {
  enum EventType {
    AUTO_SUBSCRIBE_TO_NOTIFICATION("AUTO_SUBSCRIBE_TO_NOTIFICATION", "fb_mobile_add_to_cart"),
    FAVORITE_CLICK("FAVORITE_CLICK", "fb_order_id"),
    RATING_YES("RATING_YES", "fb_mobile_rate"),
    YOUTUBE_LIKE("YOUTUBE_LIKE", "fb_mobile_add_to_wishlist");

    private String fireBaseTittle;
    private String facebooktitle;

    EventType(String fireBaseTittle, String facebooktitle) {
      this.fireBaseTittle = fireBaseTittle;
      this.facebooktitle = facebooktitle;
    }

    public String getFacebooktitle() {
      return facebooktitle;
    }

    public String getFireBaseTittle() {
      return fireBaseTittle;
    }
  }


  void trackAutoSubscribe();

  void trackFavorite();


  void trackRatingYes();

  void trackYoutubeLiked();

}
