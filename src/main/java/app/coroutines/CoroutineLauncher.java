package app.coroutines;

/** Starts coroutines, under the name ActionRunnable uses. */
public class CoroutineLauncher extends coroutines.Builders {
}
