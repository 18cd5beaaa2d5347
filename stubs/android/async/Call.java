// Stand-in for the help-center knowledge SDK's asynchronous call: it completes on the main thread,
// after the caller has added its handlers, and each handler is then told the result.
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Call {
    public interface Callback {
        void handle(Call call);
    }

    public final Object result;
    public final List<Callback> handlers = new ArrayList<>();

    public Call(Object result) {
        this.result = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback handler : handlers) {
                handler.handle(this);
            }
        });
    }

    public Call chain(Callback handler) {
        addHandler(handler);
        return this;
    }

    public void addHandler(Callback handler) {
        handlers.add(handler);
    }
}
