package items;

/** A list host whose callback gets a picked item as a key and a value. */
public interface ItemHost {

    interface Callback {
        void forwardPair(String key, String value);
    }
}
