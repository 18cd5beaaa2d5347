package factory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import call.Call;
import call.CallImpl;
import function.Function2;

/** Writes fetched results to the store: the call answers the last value stored. */
public class NetworkRequestFactory {

    public static class Builder<T> {
        public final List<Function2<Map<String, Object>, Object>> requests = new ArrayList<>();

        public Call<T> build(Map<String, Object> store) {
            List<Function2<Map<String, Object>, Object>> steps = new ArrayList<>(requests);
            return new CallImpl<>(() -> {
                Object result = null;
                for (Function2<Map<String, Object>, Object> step : steps) {
                    result = step.apply(store);
                }
                return (T) result;
            });
        }
    }
}
