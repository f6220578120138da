/*
 * Tests app.main by capturing what it prints through Clojure's *out* and *err*, covering the
 * statistics line, the usage message for no arguments, and inherited equals and clone behavior.
 */
package braletra.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class appTest {
    // Runs main with Clojure's *out* and *err* captured; returns {out, err}.
    private static String[] run(String... args) {
        StringWriter out = new StringWriter();
        StringWriter err = new StringWriter();
        Var.pushThreadBindings(RT.map(RT.OUT, out, RT.ERR, err));
        try {
            app.main(args);
        } finally {
            // Popping in finally restores the prior bindings even when main throws.
            Var.popThreadBindings();
        }
        return new String[] {out.toString(), err.toString()};
    }

    @Test
    public void printsCountMeanAndSd() {
        // Mean is 40/8 = 5; the squared deviations sum to 32, and 32/8 = 4 gives sd 2, so the
        // population form is expected.
        assertEquals("n 8 mean 5.0 sd 2.0\n", run("2", "4", "4", "4", "5", "5", "7", "9")[0]);
    }

    @Test
    public void noArgumentsPrintsUsage() {
        String[] printed = run();
        assertEquals("", printed[0]);
        assertEquals("usage: braletra.data.app NUMBER...\n", printed[1]);
    }

    @Test(expected = CloneNotSupportedException.class)
    public void objectMethodsFallBackToObject() {
        app a = new app();
        assertTrue(a.equals(a));
        assertFalse(a.equals(new app()));
        // The test passes only if this call throws CloneNotSupportedException.
        a.clone();
    }
}
