/*
 * Forwards equals, toString, hashCode, clone and main to functions held in private vars of the
 * braletra.data.app Clojure namespace. When a var is unbound, it falls back to Object's behavior,
 * except main, which throws. Field initializers run before the static block, so the vars exist
 * before the namespace loads and binds them.
 */
package braletra.data;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class app {
    private static final Var mainVar = Var.internPrivate("braletra.data.app", "-main");
    private static final Var equalsVar = Var.internPrivate("braletra.data.app", "-equals");
    private static final Var toStringVar = Var.internPrivate("braletra.data.app", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("braletra.data.app", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("braletra.data.app", "-clone");

    // Loads the Clojure namespace after the vars above have been interned.
    static {
        try {
            Util.loadWithClass("/braletra/data/app", app.class);
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public boolean equals(Object o) {
        // The var is read on every call, so a later rebinding takes effect at once.
        IFn fn = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        // The function must return a Boolean; any other type fails the cast.
        return (fn != null) ? ((Boolean) fn.invoke(this, o)).booleanValue() : super.equals(o);
    }

    @Override
    public String toString() {
        IFn fn = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        return (fn != null) ? (String) fn.invoke(this) : super.toString();
    }

    @Override
    public int hashCode() {
        IFn fn = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        // Casting to Number accepts a Clojure Long, which intValue narrows to 32 bits.
        return (fn != null) ? ((Number) fn.invoke(this)).intValue() : super.hashCode();
    }

    @Override
    public Object clone() {
        // Checked exceptions from the function or super.clone leave through rethrow undeclared.
        try {
            IFn fn = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
            return (fn != null) ? fn.invoke(this) : super.clone();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void main(String[] args) {
        IFn fn = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if (fn != null) {
            // RT.seq turns an empty array into null, so the function is then called with no
            // arguments.
            fn.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("braletra.data.app/-main not defined");
        }
    }
}
