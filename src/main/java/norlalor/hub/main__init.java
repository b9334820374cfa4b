/*
 * Loads a Clojure namespace during class initialization by filling the static fields, pushing
 * namespace and class-loader bindings, and running load. load enters the namespace, runs its
 * loading function, runs a transaction unless the namespace is clojure.core, then gives -main its
 * metadata and its function.
 */
package norlalor.hub;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class main__init {
	public static Var inNsVar;
	public static AFn nsSymbol;
	public static AFn coreSymbol;
	public static Var mainVar;
	public static Keyword arglistsKeyword;
	public static Object arglistsValue;
	public static Keyword lineKeyword;
	public static Object lineValue;
	public static Keyword columnKeyword;
	public static Object columnValue;
	public static Keyword fileKeyword;
	public static AFn mainMeta;

	static {
		// __init0 must run before load, which reads the vars, symbols and metadata map it sets.
		__init0();
		clojure.lang.Compiler.pushNSandLoader(RT.classForName("norlalor.hub.main__init").getClassLoader());
		try {
			load();
		} finally {
			// Pops the bindings pushed by pushNSandLoader, and finally ensures this also happens
			// when load throws.
			Var.popThreadBindings();
		}
	}

	public static void load() {
		((IFn) inNsVar.getRawRoot()).invoke(nsSymbol);
		new main$loading__5340__auto____21().invoke();
		// Skipped when the namespace symbol equals clojure.core; a checked exception from the
		// transaction is rethrown unwrapped through sneakyThrow.
		if (!((Symbol) nsSymbol).equals(coreSymbol))
			try { LockingTransaction.runInTransaction(new main$fn__23()); } catch (Exception e) { throw clojure.lang.Util.sneakyThrow(e); }
		// The metadata gives -main the arglists ([& args]) and its source position (line 4, column
		// 1 of norlalor/hub/main.clj), and is set before the function is bound.
		mainVar.setMeta((IPersistentMap) mainMeta);
		mainVar.bindRoot(new main$_main());
	}

	public static void __init0() {
		inNsVar = (Var) RT.var("clojure.core", "in-ns");
		nsSymbol = Symbol.intern(null, "cider-spy-nrepl.hub.main");
		coreSymbol = Symbol.intern(null, "clojure.core");
		mainVar = (Var) RT.var("cider-spy-nrepl.hub.main", "-main");
		arglistsKeyword = (Keyword) RT.keyword(null, "arglists");
		arglistsValue = PersistentList
				.create(Arrays.asList(new Object[] { RT.vector(new Object[] {
						Symbol.intern(null, "&"), Symbol.intern(null, "args") }) }));
		lineKeyword = (Keyword) RT.keyword(null, "line");
		lineValue = 4;
		columnKeyword = (Keyword) RT.keyword(null, "column");
		columnValue = 1;
		fileKeyword = (Keyword) RT.keyword(null, "file");
		// Built from fresh keywords and values, not from the fields above; load attaches this map
		// to mainVar.
		mainMeta = (AFn) RT.map(new Object[] {
				RT.keyword(null, "arglists"),
				PersistentList.create(Arrays.asList(new Object[] { RT
						.vector(new Object[] { Symbol.intern(null, "&"),
								Symbol.intern(null, "args") }) })),
				RT.keyword(null, "line"), Integer.valueOf(4),
				RT.keyword(null, "column"), Integer.valueOf(1),
				RT.keyword(null, "file"),
				"norlalor/hub/main.clj" });
	}
}
