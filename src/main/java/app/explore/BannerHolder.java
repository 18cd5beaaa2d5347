package app.explore;

/**
 * A banner whose views take turns (SwitchRunnable's default case shows the next every two seconds).
 */
public class BannerHolder {
}
