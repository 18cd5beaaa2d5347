package a6;

/** Data transport's SynchronizationGuard under its shrunk name. */
public interface b_2 {

    /** A piece of work run under the guard; d() is execute. */
    interface a_2<T> {
        T d();
    }
}
