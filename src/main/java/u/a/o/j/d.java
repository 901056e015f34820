/*
 * Keeps a set of distinct non-null elements in a power-of-two array using linear probing. Adding
 * mixes the element's hashCode through the static hash, masks it to a slot, then walks forward
 * until it meets an equal element or an empty slot; reaching the threshold doubles the array.
 * Removal starts from a slot the caller supplies and shifts later entries back, so probes never
 * stop early at a hole.
 */
package u.a.o.j;

import io.reactivex.internal.util.Pow2;

/**
 * Open-addressing hash set with linear probing.
 * a: load factor, b: index mask, c: element count, d: resize threshold, e: slots.
 */
public final class d<T> {
    public int c;
    public final float a;
    public int b;
    public int d;
    public T[] e;

    /**
     * Starts with 16 slots, mask 15 and threshold (int)(16 * 0.75) = 12.
     */
    public d() {
        a = 0.75f;
        int c = Pow2.roundToPowerOfTwo(16);
        b = c - 1;
        d = (int)(c * a);
        e = (T[])new Object[c];
    }

    public boolean a(T value) {
        T[] tab = this.e;
        int m = this.b;

        // A null value throws here from hashCode, so a null slot always means empty.
        int pos = a(value.hashCode()) & m;
        T curr = tab[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = tab[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(value)) {
                    return false;
                }
            }
        }
        tab[pos] = value;

        // With 16 slots the 12th insert reaches the threshold and grows the table to 32 slots,
        // mask 31, threshold 24.
        int s = c + 1;
        c = s;
        if (s >= d) {
            // double the table and reinsert every element
            T[] a0 = this.e;
            int len = a0.length;
            int newLen = len << 1;
            int mask0 = newLen - 1;
            T[] b = (T[])new Object[newLen];
            // Scans the old array downward from its end, skipping empty slots, and stops after s
            // filled ones, so c must equal the number of filled slots.
            while (s-- != 0) {
                do {
                    --len;
                } while (a0[len] == null);
                int p = a(a0[len].hashCode()) & mask0;
                if (b[p] != null) {
                    do {
                        p = (p + 1) & mask0;
                    } while (b[p] != null);
                }
                b[p] = a0[len];
            }
            this.b = mask0;
            d = (int)(newLen * a);
            this.e = b;
        }

        return true;
    }

    /** Clears slot p and shifts later entries of the same probe chain back into it. */
    public boolean a(int p, T[] tab, int m) {
        // The count comes from this set, while tab and m come from the caller, so they must be the
        // live table and mask.
        --this.c;
        for (;;) {
            int next = p + 1;
            for (;;) {
                next &= m;
                T curr = tab[next];
                if (curr == null) {
                    tab[p] = null;
                    return true;
                }
                int pos = a(curr.hashCode()) & m;
                // Moves curr into the hole unless its home slot pos lies in the cyclic range (p,
                // next], where it must stay to remain reachable from home.
                if (p <= next ? p >= pos || pos > next : p >= pos && pos > next) {
                    tab[p] = curr;
                    p = next;
                    break;
                }
                next++;
            }
        }
    }

    /**
     * Multiplies by an odd constant and xors the high 16 bits into the low ones, so a small mask
     * still depends on the upper hash bits.
     */
    public static int a(int x) {
        x *= 0x9E3779B9;
        return x ^ (x >>> 0x10);
    }
}
