package app.banners;

/** Cycles the banners of a ViewAnimator, one every two seconds (ActionRunnable's case 15). */
public class BannerRotator {
}
