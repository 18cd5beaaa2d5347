package state;

/** A helper shared through CommonUtils.sharedhelper. */
public class SharedHelper {
}
