package model;

/** One loaded result of app.loader.ResultLoader. */
public class Item {
}
