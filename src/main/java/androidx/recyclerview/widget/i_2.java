package androidx.recyclerview.widget;

/**
 * DiffUtil under its shrunk name: a() calculates the difference, whose c() dispatches it to an
 * adapter; e_2 is its ItemCallback.
 */
public final class i_2 {
    public static Result a(DiffUtil.Callback callback, boolean detectMoves) {
        return new Result(DiffUtil.calculateDiff(callback, detectMoves));
    }

    public static final class Result {
        public final DiffUtil.DiffResult diffResult;

        Result(DiffUtil.DiffResult diffResult) {
            this.diffResult = diffResult;
        }

        public void c(RecyclerView.Adapter<?> adapter) {
            diffResult.dispatchUpdatesTo(adapter);
        }
    }

    public abstract static class e_2<T> extends DiffUtil.ItemCallback<T> {
    }
}
