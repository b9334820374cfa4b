/*
 * Adapts Netty's message-to-message decoding stage so that each overridable handler method is
 * looked up by name in a replaceable map of Clojure fns. The map is kept in one volatile field. It
 * is installed with __initClojureFnMappings and merged with __updateClojureFnMappings, and it is
 * read fresh on every call, so a change takes effect on the next event. When channelRead is not
 * mapped, the inherited Netty logic asks acceptInboundMessage whether to take the message, calls
 * decode with a list to fill, and passes each object added to that list on to the next handler.
 * decode is the one method with no superclass fallback.
 */
package norlalor.hub.edn_codec.proxy$io.netty.handler.codec;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.net.SocketAddress;
import java.util.List;

// Each method calls the Clojure fn mapped under its name, or the superclass when none is mapped.
public class MessageToMessageDecoder$0 extends MessageToMessageDecoder
		implements IProxy {

	/**
	 * Keys are the Java method names as Strings, and values are fns that take this followed by the
	 * method's arguments. The field is volatile so that a map set on one thread is seen by
	 * event-loop threads. While it is still null, RT.get yields null and every method except
	 * decode takes the inherited path.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public MessageToMessageDecoder$0() {
		super();
	}

	public MessageToMessageDecoder$0(Class inboundMessageType) {
		super(inboundMessageType);
	}

	/**
	 * Replaces the whole map; it must run before __updateClojureFnMappings, which calls cons on
	 * the current map and so needs it to be non-null.
	 */
	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	/**
	 * cons with a map argument adds each of its entries, so a name present in both keeps m's fn:
	 * {"read" f1} updated with {"read" f2, "flush" f3} gives {"read" f2, "flush" f3}. The new map
	 * is stored back into the field.
	 */
	public void __updateClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "channelRegistered");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.channelRegistered(ctx);
	}

	/**
	 * A mapped fn must return a Boolean; the cast and booleanValue fail on nil or on any other
	 * value.
	 */
	public boolean equals(Object obj) {
		Object fn = RT.get(__clojureFnMap, "equals");
		return ((Boolean) (fn != null ? ((IFn) fn).invoke(this, obj) : super
				.equals(obj))).booleanValue();
	}

	public void bind(ChannelHandlerContext ctx, SocketAddress localAddress,
			ChannelPromise promise) throws Exception {
		Object fn = RT.get(__clojureFnMap, "bind");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, localAddress, promise);
		} else
			super.bind(ctx, localAddress, promise);
	}

	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "channelActive");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.channelActive(ctx);
	}

	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		Object fn = RT.get(__clojureFnMap, "exceptionCaught");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, cause);
		} else
			super.exceptionCaught(ctx, cause);
	}

	public void connect(ChannelHandlerContext ctx, SocketAddress remoteAddress,
			SocketAddress localAddress, ChannelPromise promise) throws Exception {
		Object fn = RT.get(__clojureFnMap, "connect");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, remoteAddress, localAddress, promise);
		} else
			super.connect(ctx, remoteAddress, localAddress, promise);
	}

	/**
	 * A mapped fn replaces the whole inherited read path, so acceptInboundMessage and decode are
	 * not called and the message goes on only if the fn forwards it itself.
	 */
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		Object fn = RT.get(__clojureFnMap, "channelRead");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, msg);
		} else
			super.channelRead(ctx, msg);
	}

	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
		Object fn = RT.get(__clojureFnMap, "write");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, msg, promise);
		} else
			super.write(ctx, msg, promise);
	}

	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "channelInactive");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.channelInactive(ctx);
	}

	public Object clone() throws CloneNotSupportedException {
		Object fn = RT.get(__clojureFnMap, "clone");
		return ((Object) (fn != null ? ((IFn) fn).invoke(this) : super
				.clone()));
	}

	/**
	 * The inherited channelRead calls this once per accepted message, and the objects added to out
	 * are what the next handler receives. Without a "decode" fn it throws
	 * UnsupportedOperationException naming the method, so the map must hold one before any message
	 * arrives.
	 */
	public void decode(ChannelHandlerContext ctx, Object msg, List out) {
		Object fn = RT.get(__clojureFnMap, "decode");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, msg, out);
		} else
			throw new UnsupportedOperationException("decode");
	}

	public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "channelReadComplete");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.channelReadComplete(ctx);
	}

	public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "channelWritabilityChanged");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.channelWritabilityChanged(ctx);
	}

	public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "handlerAdded");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.handlerAdded(ctx);
	}

	public void read(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "read");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.read(ctx);
	}

	public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "handlerRemoved");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.handlerRemoved(ctx);
	}

	public void close(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		Object fn = RT.get(__clojureFnMap, "close");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, promise);
		} else
			super.close(ctx, promise);
	}

	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		Object fn = RT.get(__clojureFnMap, "userEventTriggered");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, evt);
		} else
			super.userEventTriggered(ctx, evt);
	}

	public String toString() {
		Object fn = RT.get(__clojureFnMap, "toString");
		return ((String) (fn != null ? ((IFn) fn).invoke(this) : super
				.toString()));
	}

	public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		Object fn = RT.get(__clojureFnMap, "disconnect");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx, promise);
		} else
			super.disconnect(ctx, promise);
	}

	/**
	 * The inherited channelRead consults this to choose between decoding a message and passing it
	 * along untouched; a mapped fn must return a Boolean.
	 */
	public boolean acceptInboundMessage(Object msg) throws Exception {
		Object fn = RT.get(__clojureFnMap, "acceptInboundMessage");
		return ((Boolean) (fn != null ? ((IFn) fn).invoke(this, msg) : super
				.acceptInboundMessage(msg))).booleanValue();
	}

	public boolean isSharable() {
		Object fn = RT.get(__clojureFnMap, "isSharable");
		return ((Boolean) (fn != null ? ((IFn) fn).invoke(this) : super
				.isSharable())).booleanValue();
	}

	/**
	 * A mapped fn may return any Number, which intValue narrows: a Long 42 becomes 42, while
	 * values past the int range wrap.
	 */
	public int hashCode() {
		Object fn = RT.get(__clojureFnMap, "hashCode");
		return ((Number) (fn != null ? ((IFn) fn).invoke(this) : super
				.hashCode())).intValue();
	}

	public void flush(ChannelHandlerContext ctx) throws Exception {
		Object fn = RT.get(__clojureFnMap, "flush");
		if (fn != null) {
			((IFn) fn).invoke(this, ctx);
		} else
			super.flush(ctx);
	}
}
