package nv;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * OkHttp's Dispatcher under its shrunk name. b and c read the queued and running calls live; the
 * running synchronous calls are among c, so d stays empty.
 */
public class o_2 {
    public final okhttp3.Dispatcher dispatcher;
    public final Iterable<rv.e_2.a_2> b;
    public final Iterable<rv.e_2.a_2> c;
    public final ArrayDeque<rv.e_2> d = new ArrayDeque<>();

    public o_2(okhttp3.Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.b = () -> wrap(dispatcher.queuedCalls()).iterator();
        this.c = () -> wrap(dispatcher.runningCalls()).iterator();
    }

    static List<rv.e_2.a_2> wrap(List<okhttp3.Call> calls) {
        List<rv.e_2.a_2> list = new ArrayList<>();
        for (okhttp3.Call call : calls) {
            list.add(new rv.e_2.a_2(new rv.e_2(call)));
        }
        return list;
    }

    /** cancelAll */
    public void a() {
        dispatcher.cancelAll();
    }
}
