package u.a.o.j;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Hands out a fresh, empty ArrayList on every call. */
public enum a implements Callable, io.reactivex.functions.Function {
    INSTANCE;

    @Override
    public Object call() throws Exception {
        // Each call builds a new list, so no two callers ever share one.
        return new ArrayList<>();
    }

    /**
     * The argument is ignored; the result never depends on v.
     */
    @Override
    public Object apply(Object v) throws Exception {
        return new ArrayList<>();
    }
}
