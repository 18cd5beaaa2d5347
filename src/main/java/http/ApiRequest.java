package http;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import call.Call;
import call.CallImpl;
import converter.ResponseConverter;
import okhttp3.OkHttpClient;

/** A request sent on the app's HTTP client, its answer read into the response class. */
public class ApiRequest<T> implements Callable<T> {
    public final OkHttpClient httpClient;
    public final ResponseConverter converter;
    public final Class<T> type;
    public final Gson parser;

    public ApiRequest(OkHttpClient httpClient, ResponseConverter converter, Class<T> type, Gson parser) {
        this.httpClient = httpClient;
        this.converter = converter;
        this.type = type;
        this.parser = parser;
    }

    public static <T> ApiRequest<T> create(OkHttpClient httpClient, ResponseConverter converter, Class<T> type, Gson parser) {
        return new ApiRequest<>(httpClient, converter, type, parser);
    }

    @Override
    public T call() throws Exception {
        return converter.convert(httpClient.newCall(converter.request).execute(), type, parser);
    }

    /** Makes a call of each request; the call sends it when executed. */
    public static class Executor {
        public <T> Call<T> execute(ApiRequest<T> request) {
            return new CallImpl<>(request);
        }
    }
}
