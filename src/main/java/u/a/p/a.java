package u.a.p;

import java.util.concurrent.Callable;

import r.e.q_2;

import u.a.i;
import u.a.o.g.j;
import u.a.o.g.k;

public final class a {
    public static final i a_5;
    public static final i b_3;

    static {
        h hSupplier = new h();
        u.a.o.b.b.a(hSupplier, "Scheduler Callable can't be null");
        q_2.a(hSupplier);
        b bSupplier = new b();
        u.a.o.b.b.a(bSupplier, "Scheduler Callable can't be null");
        // Only the b and c results are kept, in a_5 and b_3; the h and f results are dropped.
        a_5 = q_2.a(bSupplier);
        c cSupplier = new c();
        u.a.o.b.b.a(cSupplier, "Scheduler Callable can't be null");
        b_3 = q_2.a(cSupplier);
        // reading the field forces its class to initialise
        k kInstance = k.a;
        f fSupplier = new f();
        u.a.o.b.b.a(fSupplier, "Scheduler Callable can't be null");
        q_2.a(fSupplier);
    }

    /**
     * Each Callable reads a nested holder, so its scheduler is built on the first call, not when
     * this class loads.
     */
    public static final class h implements Callable {
        @Override
        public Object call() throws Exception {
            return g_2.a;
        }
    }

    /**
     * The holder initialises, and creates its instance, only when a is first read.
     */
    public static final class g_2 {
        public static final i a = new j();
    }

    public static final class b implements Callable {
        @Override
        public Object call() throws Exception {
            return a_2.a;
        }
    }

    public static final class a_2 {
        public static final i a = new u.a.o.g.b();
    }

    public static final class c implements Callable {
        @Override
        public Object call() throws Exception {
            return d.a;
        }
    }

    public static final class d {
        public static final i a = new u.a.o.g.c();
    }

    public static final class f implements Callable {
        @Override
        public Object call() throws Exception {
            return e.a;
        }
    }

    public static final class e {
        public static final i a = new u.a.o.g.d();
    }
}
