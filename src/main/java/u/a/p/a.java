/*
 * Builds RxJava's standard schedulers during class initialisation and keeps the computation and
 * I/O ones in public static fields. Each scheduler kind pairs a Callable with a holder class whose
 * static field constructs the scheduler, so the scheduler is only created when the Callable is
 * first called. The static block checks each Callable for null and then passes it to the matching
 * RxJavaPlugins init method, which lets an installed init handler supply a different scheduler.
 */
package u.a.p;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class a {
    /**
     * Computation scheduler as returned by the plugin init hook.
     */
    public static final Scheduler a_5;
    /**
     * I/O scheduler as returned by the plugin init hook.
     */
    public static final Scheduler b_3;

    static {
        h hSupplier = new h();
        ObjectHelper.requireNonNull(hSupplier, "Scheduler Callable can't be null");
        // The returned single scheduler is not kept; only the init call runs.
        RxJavaPlugins.initSingleScheduler(hSupplier);
        b bSupplier = new b();
        ObjectHelper.requireNonNull(bSupplier, "Scheduler Callable can't be null");
        a_5 = RxJavaPlugins.initComputationScheduler(bSupplier);
        c cSupplier = new c();
        ObjectHelper.requireNonNull(cSupplier, "Scheduler Callable can't be null");
        b_3 = RxJavaPlugins.initIoScheduler(cSupplier);
        // reading the field forces its class to initialise
        TrampolineScheduler kInstance = TrampolineScheduler.instance();
        f fSupplier = new f();
        ObjectHelper.requireNonNull(fSupplier, "Scheduler Callable can't be null");
        RxJavaPlugins.initNewThreadScheduler(fSupplier);
    }

    /**
     * Reading g_2.a makes the JVM initialise g_2, which is the moment the SingleScheduler is
     * constructed.
     */
    public static final class h implements Callable {
        @Override
        public Object call() throws Exception {
            return g_2.a;
        }
    }

    public static final class g_2 {
        public static final Scheduler a = new SingleScheduler();
    }

    /**
     * Supplies the computation scheduler held by a_2, created on first access.
     */
    public static final class b implements Callable {
        @Override
        public Object call() throws Exception {
            return a_2.a;
        }
    }

    public static final class a_2 {
        public static final Scheduler a = new ComputationScheduler();
    }

    /**
     * Supplies the I/O scheduler held by d, created on first access.
     */
    public static final class c implements Callable {
        @Override
        public Object call() throws Exception {
            return d.a;
        }
    }

    public static final class d {
        public static final Scheduler a = new IoScheduler();
    }

    /**
     * Supplies the new-thread scheduler held by e, created on first access.
     */
    public static final class f implements Callable {
        @Override
        public Object call() throws Exception {
            return e.a;
        }
    }

    public static final class e {
        public static final Scheduler a = new NewThreadScheduler();
    }
}
