package p4;

import app.executor.TaskExecutor;

/**
 * A fresh background executor for the market's band loads, put in when the old one is shut down.
 */
public class a_2 extends TaskExecutor {
}
