package core;

/** Options for a load of app.loader.ResultLoader. */
public class Config {
}
