package app.navigation;

/** Where a screen's content widgets come from. */
public interface ContentRepository {
}
