package interfaces;

/**
 * A screen part that shows a guide on demand.
 */
public interface GuideHost {
    void showHelp();

    boolean isGuideHidden();
}
