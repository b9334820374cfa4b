/*
 * Java entry class whose methods forward to Clojure functions looked up in Vars; the static
 * initializer interns one private Var per method and then loads the Clojure code that may bind
 * them. Each instance method calls its Var's function when bound and otherwise falls back to
 * Object's behaviour, while main has no fallback.
 */
package norlalor.hub;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class main{
    /**
     * Interned when the class loads; it stays unbound until the loaded Clojure code defines the
     * matching -main function.
     */
    private static final Var mainVar;
    private static final Var equalsVar;
    private static final Var toStringVar;
    private static final Var hashCodeVar;
    private static final Var cloneVar;

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; callers write throw
        // rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }

    public boolean equals(Object other) {
        Var fnVar = equalsVar;
        IFn fn = fnVar.isBound() ? (IFn)fnVar.get() : null;
        // The bound function must return a Boolean; any other result fails the cast with
        // ClassCastException.
        return fn != null ? ((Boolean)fn.invoke(this, other)).booleanValue() : super.equals(other);
    }

    public String toString() {
        Var fnVar = toStringVar;
        IFn fn = fnVar.isBound() ? (IFn)fnVar.get() : null;
        return fn != null ? (String)fn.invoke(this) : super.toString();
    }

    public int hashCode() {
        Var fnVar = hashCodeVar;
        IFn fn = fnVar.isBound() ? (IFn)fnVar.get() : null;
        // Any Number result is narrowed with intValue, so a long outside int range wraps.
        return fn != null ? ((Number)fn.invoke(this)).intValue() : super.hashCode();
    }

    public Object clone() {
        try {
            Var fnVar = cloneVar;
            IFn fn = fnVar.isBound() ? (IFn)fnVar.get() : null;
            return fn != null ? fn.invoke(this) : super.clone();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void main(String[] args) {
        Var fnVar = mainVar;
        IFn fn = fnVar.isBound() ? (IFn)fnVar.get() : null;
        if(fn != null) {
            // Command-line arguments become a seq applied as separate arguments; an empty array
            // gives null, so the function is called with no arguments.
            fn.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("cider-spy-nrepl.hub.main/-main not defined");
        }
    }

    static {
        mainVar = Var.internPrivate("cider-spy-nrepl.hub.main", "-main");
        equalsVar = Var.internPrivate("cider-spy-nrepl.hub.main", "-equals");
        toStringVar = Var.internPrivate("cider-spy-nrepl.hub.main", "-toString");
        hashCodeVar = Var.internPrivate("cider-spy-nrepl.hub.main", "-hashCode");
        cloneVar = Var.internPrivate("cider-spy-nrepl.hub.main", "-clone");
        ((IFn)RT.var("clojure.core", "load")).invoke("/norlalor/hub/main");
    }
}
