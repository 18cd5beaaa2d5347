package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * The coroutine dispatchers the app launches work on.
 */
public class Dispatchers {
    public static final CoroutineContext io = kotlinx.coroutines.Dispatchers.getIO();
}
