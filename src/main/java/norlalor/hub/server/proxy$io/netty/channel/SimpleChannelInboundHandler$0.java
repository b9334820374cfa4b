/*
 * Turns a Netty inbound handler into one whose per-message work and lifecycle callbacks are
 * supplied as Clojure fns, looked up by method name in a map held in a volatile field. The three
 * __ methods install, merge and return that map. Every handler method reads it once per call, so a
 * remapping takes effect on the next event. When channelRead is unmapped, the inherited
 * SimpleChannelInboundHandler logic checks acceptInboundMessage, hands matching messages to
 * messageReceived and forwards the rest. With autoRelease true, it then releases the accepted
 * message.
 */
package norlalor.hub.server.proxy$io.netty.channel;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;

import java.net.SocketAddress;

// Each method calls the Clojure fn mapped under its name, or the superclass when none is mapped.
public class SimpleChannelInboundHandler$0 extends SimpleChannelInboundHandler
	implements IProxy
{

	/**
	 * autoRelease decides whether the inherited channelRead releases a message after handling it;
	 * the type limits which messages acceptInboundMessage takes.
	 */
	public SimpleChannelInboundHandler$0(Class inboundMessageType, boolean autoRelease)
	{
		super(inboundMessageType, autoRelease);
	}

	/**
	 * Only messages of inboundMessageType are taken, and autoRelease keeps the superclass default.
	 */
	public SimpleChannelInboundHandler$0(Class inboundMessageType)
	{
		super(inboundMessageType);
	}

	public SimpleChannelInboundHandler$0(boolean autoRelease)
	{
		super(autoRelease);
	}

	public SimpleChannelInboundHandler$0()
	{
		super();
	}

	public void __initClojureFnMappings(IPersistentMap m)
	{
		__clojureFnMap = m;
	}

	/**
	 * Requires a prior __initClojureFnMappings, since cons is called on the current map. Entries
	 * in m override same-named ones, so {"messageReceived" f1} merged with {"messageReceived" f2}
	 * keeps f2.
	 */
	public void __updateClojureFnMappings(IPersistentMap m)
	{
		__clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings()
	{
		return __clojureFnMap;
	}

	public void channelRegistered(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "channelRegistered");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.channelRegistered(ctx);
	}

	public boolean equals(Object obj)
	{
		Object fn = RT.get(__clojureFnMap, "equals");
		return ((Boolean)(fn != null ? ((IFn) (fn)).invoke(this, obj) : ((Object) (super.equals(obj))))).booleanValue();
	}

	public void bind(ChannelHandlerContext ctx, SocketAddress localAddress, ChannelPromise promise) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "bind");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, localAddress, promise);
		else
			super.bind(ctx, localAddress, promise);
	}

	public void channelActive(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "channelActive");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.channelActive(ctx);
	}

	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "exceptionCaught");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, cause);
		else
			super.exceptionCaught(ctx, cause);
	}

	public void connect(ChannelHandlerContext ctx, SocketAddress remoteAddress, SocketAddress localAddress, ChannelPromise promise) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "connect");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, remoteAddress, localAddress, promise);
		else
			super.connect(ctx, remoteAddress, localAddress, promise);
	}

	/**
	 * A mapped fn here bypasses acceptInboundMessage, messageReceived and the automatic release,
	 * so the fn itself must forward or release each message.
	 */
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "channelRead");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, msg);
		else
			super.channelRead(ctx, msg);
	}

	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "write");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, msg, promise);
		else
			super.write(ctx, msg, promise);
	}

	public void channelInactive(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "channelInactive");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.channelInactive(ctx);
	}

	public Object clone() throws CloneNotSupportedException
	{
		Object fn = RT.get(__clojureFnMap, "clone");
		return ((Object) (fn != null ? ((IFn) (fn)).invoke(this) : ((Object) (super.clone()))));
	}

	public void channelReadComplete(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "channelReadComplete");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.channelReadComplete(ctx);
	}

	public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "channelWritabilityChanged");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.channelWritabilityChanged(ctx);
	}

	public void handlerAdded(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "handlerAdded");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.handlerAdded(ctx);
	}

	public void read(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "read");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.read(ctx);
	}

	public void handlerRemoved(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "handlerRemoved");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.handlerRemoved(ctx);
	}

	public void close(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "close");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, promise);
		else
			super.close(ctx, promise);
	}

	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "userEventTriggered");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, evt);
		else
			super.userEventTriggered(ctx, evt);
	}

	/**
	 * The inherited channelRead calls this with each accepted message. Unlike the other methods it
	 * has no superclass fallback, so an unmapped "messageReceived" throws
	 * UnsupportedOperationException naming the method.
	 */
	public void messageReceived(ChannelHandlerContext ctx, Object msg)
	{
		Object fn = RT.get(__clojureFnMap, "messageReceived");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, msg);
		else
			throw new UnsupportedOperationException("messageReceived");
	}

	public String toString()
	{
		Object fn = RT.get(__clojureFnMap, "toString");
		return (String)(fn != null ? ((IFn) (fn)).invoke(this) : ((Object) (super.toString())));
	}

	public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "disconnect");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx, promise);
		else
			super.disconnect(ctx, promise);
	}

	/**
	 * The fn's value must be a Boolean; false sends the message on to the next handler without
	 * calling messageReceived.
	 */
	public boolean acceptInboundMessage(Object msg) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "acceptInboundMessage");
		return ((Boolean)(fn != null ? ((IFn) (fn)).invoke(this, msg) : ((Object) (super.acceptInboundMessage(msg))))).booleanValue();
	}

	public boolean isSharable()
	{
		Object fn = RT.get(__clojureFnMap, "isSharable");
		return ((Boolean)(fn != null ? ((IFn) (fn)).invoke(this) : ((Object) (super.isSharable())))).booleanValue();
	}

	/**
	 * intValue narrows the fn's Number, so a Long of 7 gives 7 and a value past the int range
	 * wraps.
	 */
	public int hashCode()
	{
		Object fn = RT.get(__clojureFnMap, "hashCode");
		return ((Number)(fn != null ? ((IFn) (fn)).invoke(this) : ((Object) (super.hashCode())))).intValue();
	}

	public void flush(ChannelHandlerContext ctx) throws Exception
	{
		Object fn = RT.get(__clojureFnMap, "flush");
		if (fn != null)
			((IFn) (fn)).invoke(this, ctx);
		else
			super.flush(ctx);
	}

	/**
	 * Null until __initClojureFnMappings runs. RT.get on null returns null, so until then every
	 * method except messageReceived uses the superclass.
	 */
	private volatile IPersistentMap __clojureFnMap;
}
