package app.coroutines;

/** The coroutine dispatchers, under the name ActionRunnable uses. */
public class CoroutineDispatchers extends coroutines.Dispatchers {
}
