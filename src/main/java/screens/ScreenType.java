package screens;

/** The screen a wine list stands for, as its analytics name it. */
public enum ScreenType {
    MYCOLLECTION_WINES
}
