/*
 * Keeps a fixed-depth stack of named trace sections that mirrors platform trace calls and reports
 * each section's duration. beginSection pushes a name and start time, and endSection pops them and
 * checks the name, so calls must nest last-in, first-out. Nesting past the limit is only counted,
 * and the matching ends consume that count first.
 */
package app.animation;

import androidx.core.os.TraceCompat;

public class TraceSections {
    public static boolean enabled;
    public static boolean traceActive;
    private static final int MAX_DEPTH = 20;
    public static String[] sectionNames;
    public static long[] sectionStartNanos;
    public static int sectionDepth;
    public static int overflowDepth;


    public static void beginSection(String sectionName) {
        if (!traceActive) {
            return;
        }
        if (sectionDepth == MAX_DEPTH) {
            overflowDepth += 1;
            return;
        }
        // sectionNames and sectionStartNanos must hold at least MAX_DEPTH slots whenever
        // traceActive is true, because nothing here allocates them.
        sectionNames[sectionDepth] = sectionName;
        sectionStartNanos[sectionDepth] = System.nanoTime();
        TraceCompat.beginSection(sectionName);
        sectionDepth += 1;
    }

    @SuppressWarnings("ConstantConditions")
    public static float endSection(String sectionName) {
        if (overflowDepth > 0) {
            overflowDepth -= 1;
            return 0;
        }

        if (!traceActive) {
            return 0;
        }
        sectionDepth -= 1;
        if (sectionDepth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }
        if (!sectionName.equals(sectionNames[sectionDepth])) {
            throw new IllegalStateException(
                "Unbalanced trace call " + sectionName + ". Expected " + sectionNames[sectionDepth]
                    + ".");
        }
        TraceCompat.endSection();
        long startNanos = sectionStartNanos[sectionDepth];
        long currentNanos = System.nanoTime();
        // Nanoseconds divided by one million give milliseconds, so 2,500,000 ns returns 2.5.
        return (float) (currentNanos - startNanos) / 1000000;
    }

}
