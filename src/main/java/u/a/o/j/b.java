/*
 * An AtomicReference to a Throwable, adding only a fixed serialization id.
 */
package u.a.o.j;

import java.util.concurrent.atomic.AtomicReference;

public final class b extends AtomicReference<Throwable> {
    public static final long serialVersionUID = 3949248817947090603L;
}
