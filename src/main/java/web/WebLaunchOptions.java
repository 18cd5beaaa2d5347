package web;

/**
 * How a web page is opened; flags, when set, replace the browser intent's flags.
 */
public class WebLaunchOptions {
    public Integer flags;
}
