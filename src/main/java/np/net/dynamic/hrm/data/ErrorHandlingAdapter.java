/*
 * Adapts Retrofit so that service methods declared to return DynamicCall<T> get a callback with
 * one method per kind of outcome. The factory reads the declared return type, takes its type
 * argument as the body type Retrofit converts, and wraps each Call in DynamicCallAdapter with
 * Retrofit's callback executor. enqueue gives the wrapped call a Retrofit Callback that sorts the
 * result by status code or exception type and runs the matching method through that executor.
 * cancel and clone pass straight to the wrapped call.
 */
package np.net.dynamic.hrm.data;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A Retrofit call type whose callback tells the kinds of failure apart: 2xx goes to success,
 * 401 to unauthenticated, other 4xx to clientError, 5xx to serverError, an IOException to
 * networkError and anything else to unexpectedError.
 */
public final class ErrorHandlingAdapter {

    /**
     * Each enqueued call ends in one of these methods, chosen from the response code or the
     * failure.
     */
    public interface DynamicCallback<T> {
        void success(Response<T> response);

        void unauthenticated(Response<?> response);

        void clientError(Response<?> response);

        void serverError(Response<?> response);

        void networkError(IOException e);

        void unexpectedError(Throwable t);
    }

    public interface DynamicCall<T> {
        void cancel();

        void enqueue(DynamicCallback<? super T> callback);

        DynamicCall<T> clone();
    }

    /** Registered on the Retrofit builder; answers only for methods that return DynamicCall. */
    public static class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to ask the next registered factory, so other return
            // types are left alone.
            if (getRawType(returnType) != DynamicCall.class) {
                return null;
            }
            // A raw DynamicCall names no body type for the converter to produce.
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("DynamicCall must have a generic type (e.g., DynamicCall<ResponseBody>)");
            }
            // For DynamicCall<? extends User> the upper bound User is the type the converter
            // produces.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Executor callbackExecutor = retrofit.callbackExecutor();
            return new CallAdapter<Object, DynamicCall<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public DynamicCall<Object> adapt(Call<Object> call) {
                    return new DynamicCallAdapter<>(call, callbackExecutor);
                }
            };
        }
    }

    static final class DynamicCallAdapter<T> implements DynamicCall<T> {
        private final Call<T> call;
        private final Executor callbackExecutor;

        DynamicCallAdapter(Call<T> call, Executor callbackExecutor) {
            this.call = call;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void enqueue(final DynamicCallback<? super T> callback) {
            // The callback accepts some supertype of T, so handing it Response<T> is sound despite
            // the unchecked cast.
            final DynamicCallback<T> target = (DynamicCallback<T>) callback;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    deliver(() -> {
                        int code = response.code();
                        // Traced: 204 goes to success, 401 is tested before the 4xx range so it
                        // never reaches clientError, 404 goes to clientError, 503 to serverError,
                        // and a code such as 304 to unexpectedError.
                        if (code >= 200 && code < 300) {
                            target.success(response);
                        } else if (code == 401) {
                            target.unauthenticated(response);
                        } else if (code >= 400 && code < 500) {
                            target.clientError(response);
                        } else if (code >= 500 && code < 600) {
                            target.serverError(response);
                        } else {
                            target.unexpectedError(new RuntimeException("Unexpected response " + response));
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    deliver(() -> {
                        // Any throwable that is not an IOException goes to unexpectedError.
                        if (t instanceof IOException) {
                            target.networkError((IOException) t);
                        } else {
                            target.unexpectedError(t);
                        }
                    });
                }
            });
        }

        private void deliver(Runnable r) {
            // Without an executor the callback runs on the thread where Retrofit reports the
            // result.
            if (callbackExecutor != null) callbackExecutor.execute(r);
            else r.run();
        }

        @Override
        public DynamicCall<T> clone() {
            // A Retrofit call can be enqueued only once, so a repeat request needs this fresh
            // copy, which keeps the same executor.
            return new DynamicCallAdapter<>(call.clone(), callbackExecutor);
        }
    }
}
