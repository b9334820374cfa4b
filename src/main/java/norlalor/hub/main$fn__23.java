/*
 * Records the namespace as loaded by passing the symbol in main__init.nsSymbol to commute with
 * conj, which adds it to the set held in clojure.core's *loaded-libs*.
 */
package norlalor.hub;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class main$fn__23 extends AFn {
	public static final Var commuteVar = RT.var("clojure.core", "commute");
	/**
	 * get() yields the ref itself, which commute changes.
	 */
	public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
	public static final Var conjVar = RT.var("clojure.core", "conj");

	public Object invoke() {
		// (commute @#'*loaded-libs* conj 'ns): runs inside the transaction that main__init opens.
		return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.get(), conjVar.getRawRoot(),
				main__init.nsSymbol);
	}
}
