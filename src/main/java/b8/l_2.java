package b8;

import com.google.android.gms.tasks.Task;

/**
 * Play services' Task under its shrunk name: s() is isSuccessful, o() getResult, p() getResult
 * throwing the failure of the given type.
 */
public class l_2<T> {
    public final Task<T> task;

    public l_2(Task<T> task) {
        this.task = task;
    }

    public boolean s() {
        return task.isSuccessful();
    }

    public T o() {
        return task.getResult();
    }

    /** getResult(Class): the result, or the failure when it is of the given type. */
    public T p(Class<? extends Exception> type) throws Exception {
        return task.getResult(type);
    }
}
