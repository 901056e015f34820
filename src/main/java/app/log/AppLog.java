/*
 * A small logging facade: the static methods and rootTree pass every call on to each Tree in
 * trees, so output goes wherever the installed trees send it. trees starts as an empty array, so
 * logging does nothing until it is replaced with an array that holds Tree implementations. tag()
 * sets a per-thread tag on each current tree and returns rootTree for a chained call.
 */
package app.log;

import java.util.ArrayList;

@SuppressWarnings({"UnnecessaryInterfaceModifier", "WeakerAccess", "SpellCheckingInspection", "unused", "ConstantConditions"})
public final class AppLog {

    public static final Tree[] EMPTY_TREES = new Tree[0];

    static {
        new ArrayList<>();
    }

    // Volatile, so a newly assigned array is seen by all threads. The array is swapped as a whole
    // rather than edited, and each loop below reads the reference once, so a swap during a call
    // doesn't affect that call.
    public static volatile Tree[] trees = EMPTY_TREES;

    public static final Tree rootTree = new Tree() {

        @Override
        public void v(String message, Object... args) {
            for (Tree tree : trees) {
                tree.v(message, args);
            }
        }

        @Override
        public void d(String message, Object... args) {
            for (Tree tree : trees) {
                tree.d(message, args);
            }
        }

        @Override
        public void i(String message, Object... args) {
            for (Tree tree : trees) {
                tree.i(message, args);
            }
        }

        @Override
        public void w(String message, Object... args) {
            for (Tree tree : trees) {
                tree.w(message, args);
            }
        }

        @Override
        public void e(Throwable t, String message, Object... args) {
            for (Tree tree : trees) {
                tree.e(t, message, args);
            }
        }

        @Override
        public void wtf(Throwable t, String message, Object... args) {
            for (Tree tree : trees) {
                tree.wtf(t, message, args);
            }
        }
    };

    public static void v(String message, Object... args) {
        rootTree.v(message, args);
    }

    public static void d(String message, Object... args) {
        rootTree.d(message, args);
    }

    public static void i(String message, Object... args) {
        rootTree.i(message, args);
    }

    public static void w(String message, Object... args) {
        rootTree.w(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        rootTree.e(t, message, args);
    }

    public static void wtf(Throwable t, String message, Object... args) {
        rootTree.wtf(t, message, args);
    }

    // For example, AppLog.tag("Auth").d("ok") tags the message on the calling thread only. Trees
    // installed after this call don't receive the tag.
    public static Tree tag(String tag) {
        for (Tree tree : trees) {
            tree.explicitTag.set(tag);
        }
        return rootTree;
    }

    public abstract static class Tree {

        /**
         * Holds the tag set by AppLog.tag separately for each thread, so a tag set on one thread
         * isn't seen by log calls on another.
         */
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();


        public abstract void v(String message, Object... args);

        public abstract void e(Throwable t, String message, Object... args);

        public abstract void d(String message, Object... args);

        public abstract void wtf(Throwable t, String message, Object... args);

        public abstract void i(String message, Object... args);

        public abstract void w(String message, Object... args);

    }
}
