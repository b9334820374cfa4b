/*
 * Runs the namespace's setup steps in order: it refers the symbol held in main__init.coreSymbol,
 * then requires norlalor.hub.server and returns what require returns.
 */
package norlalor.hub;

import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class main$loading__5340__auto____21 extends AFn {
	public static final Var referVar = RT.var("clojure.core", "refer");
	public static final Var requireVar = RT.var("clojure.core", "require");
	public static final AFn serverSymbol = Symbol.intern(null, "norlalor.hub.server");

	public Object invoke() {
		// The ns form's body runs with LOADER bound to this class's loader, as with-loading-context does.
		Var.pushThreadBindings(RT.map(new Object[] { Compiler.LOADER, getClass().getClassLoader() }));
		try {
			((IFn) referVar.getRawRoot()).invoke(main__init.coreSymbol);
			return ((IFn) requireVar.getRawRoot()).invoke(serverSymbol);
		} finally {
			// Popping in finally restores the earlier LOADER binding even when refer or require
			// throws.
			Var.popThreadBindings();
		}
	}
}
