package app.rx;

/** Maps a value (or an error) to the value passed on. */
public interface Mapper {
    Object map(Object obj);
}
