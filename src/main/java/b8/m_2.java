package b8;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Play services' TaskCompletionSource under its shrunk name: a is its task, a.w sets the result. */
public class m_2<T> {
    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final Source<T> a = new Source<>(source);

    /** The task, which the source finishes. */
    public static class Source<T> extends l_2<T> {
        public final TaskCompletionSource<T> source;

        public Source(TaskCompletionSource<T> source) {
            super(source.getTask());
            this.source = source;
        }

        public void w(T result) {
            source.setResult(result);
        }
    }
}
