package tasks;

import data.LoadResult;

/** The producing side of a load task: sets its result or its failure. */
public class TaskSource {
    /** A load that ends with a result or an exception. */
    public static class Task {
        public LoadResult result;
        public Exception exception;
        public boolean complete;

        public void setResult(LoadResult result) {
            this.result = result;
            this.complete = true;
        }
    }

    public final Task task = new Task();

    public void setException(Exception e) {
        task.exception = e;
        task.complete = true;
    }
}
