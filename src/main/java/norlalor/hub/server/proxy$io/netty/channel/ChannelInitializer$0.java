/*
 * Sets up the pipeline of each new Netty channel through an initChannel fn taken by name from a
 * replaceable map of Clojure fns. Every other overridable handler method is likewise routed to a
 * mapped fn or, when none is mapped, to the inherited Netty behaviour. The map lives in a volatile
 * field that the three __ methods set, merge and return, and each call reads it afresh.
 * channelRegistered is not overridden here, so that event always runs the inherited
 * ChannelInitializer logic, which calls initChannel for the new channel.
 */
package norlalor.hub.server.proxy$io.netty.channel;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPromise;

import java.net.SocketAddress;

// Each method calls the Clojure fn mapped under its name, or the superclass when none is mapped.
public class ChannelInitializer$0 extends ChannelInitializer
	implements IProxy
{

	public void __initClojureFnMappings(IPersistentMap m)
	{
		// Must be called before __updateClojureFnMappings, since that method calls cons on the
		// current map.
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m)
	{
		// Entries of m replace same-named entries. For example, mapping "initChannel" anew changes
		// the pipeline setup only for channels initialised afterwards; channels already set up
		// keep the handlers they were given.
		__clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings()
	{
		return __clojureFnMap;
	}

	public boolean equals(Object obj)
	{
		Object fn = RT.get(__clojureFnMap, "equals");
		// Requires a Boolean from the mapped fn; a nil result fails in the cast.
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

	/**
	 * Receives the new channel, usually so that handlers can be added to its pipeline. Without an
	 * "initChannel" fn it throws UnsupportedOperationException, so the map must hold one before
	 * any channel is registered.
	 */
	public void initChannel(Channel ch)
	{
		Object fn = RT.get(__clojureFnMap, "initChannel");
		if (fn != null)
			((IFn) (fn)).invoke(this, ch);
		else
			throw new UnsupportedOperationException("initChannel");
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
	 * Netty asks this before letting one instance sit in several pipelines; a mapped fn must
	 * return a Boolean.
	 */
	public boolean isSharable()
	{
		Object fn = RT.get(__clojureFnMap, "isSharable");
		return ((Boolean)(fn != null ? ((IFn) (fn)).invoke(this) : ((Object) (super.isSharable())))).booleanValue();
	}

	public int hashCode()
	{
		Object fn = RT.get(__clojureFnMap, "hashCode");
		// Narrowed with intValue, so a Long returned by the mapped fn is cut to 32 bits.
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

	public ChannelInitializer$0()
	{
		super();
	}

	/**
	 * Null until __initClojureFnMappings runs. RT.get then returns null for every name, so all
	 * methods other than initChannel fall back to the superclass.
	 */
	private volatile IPersistentMap __clojureFnMap;
}
