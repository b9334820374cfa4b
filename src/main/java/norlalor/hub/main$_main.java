package norlalor.hub;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.RestFn;
import clojure.lang.Var;

public final class main$_main extends RestFn {
	public static final Var startVar = RT.var("norlalor.hub.server", "start");
	public static final Object defaultPort = Integer.valueOf(7771);

	public Object doInvoke(Object args) {
		// The first argument is the port; without one the hub listens on the default port.
		Object port = RT.first(args);
		return ((IFn) startVar.getRawRoot()).invoke(port == null ? defaultPort : Integer.valueOf((String) port));
	}

	public int getRequiredArity() {
		return 0;
	}
}
