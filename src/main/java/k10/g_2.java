package k10;

/**
 * Retrofit's DefaultCallAdapterFactory under its shrunk name. The app's calls are Retrofit's own
 * (ApiClient sets the main-thread callbackExecutor, so Retrofit wraps each call in its
 * ExecutorCallbackCall); what is left here are only the names of that ExecutorCallbackCall (b_2,
 * c its delegate) and of the callback it hands its delegate (b_2.a, this$0 its call), because the
 * first-commit default cases of app.dispatch2.TaskRunnable and app.checkout.ActionTask, which hold
 * that call's hand-over to the callback, name them. Retrofit's are package-private; nothing makes
 * these.
 */
public final class g_2 {

    public abstract static class b_2<T> implements retrofit2.Call<T> {
        public retrofit2.Call<T> c;

        @Override
        public abstract retrofit2.Call<T> clone();

        public abstract static class a<T> implements retrofit2.Callback<T> {
            public b_2<T> this$0;
        }
    }
}
