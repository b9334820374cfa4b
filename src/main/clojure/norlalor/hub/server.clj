(ns norlalor.hub.server
  (:require [norlalor.hub.edn-codec :refer [edn-decoder]])
  (:import [io.netty.bootstrap ServerBootstrap]
           [io.netty.channel Channel ChannelFuture ChannelHandler ChannelHandlerContext ChannelInitializer
            SimpleChannelInboundHandler]
           [io.netty.channel.group ChannelGroup ChannelMatchers DefaultChannelGroup]
           [io.netty.channel.nio NioEventLoopGroup]
           [io.netty.channel.socket.nio NioServerSocketChannel]
           [io.netty.handler.codec LineBasedFrameDecoder]
           [io.netty.handler.codec.string StringDecoder StringEncoder]
           [io.netty.util CharsetUtil]
           [io.netty.util.concurrent GlobalEventExecutor]))

(defn hub-handler
  "Relays each EDN value that a client sends to every other client in clients, one per line."
  [^ChannelGroup clients]
  (proxy [SimpleChannelInboundHandler] []
    (channelActive [^ChannelHandlerContext ctx]
      (.add clients (.channel ctx)))
    (messageReceived [^ChannelHandlerContext ctx msg]
      (.writeAndFlush clients (str (pr-str msg) "\n") (ChannelMatchers/isNot (.channel ctx))))
    (exceptionCaught [ctx ^Throwable cause]
      ;; A line that is not EDN is dropped; its client stays connected.
      (println "Not relayed:" (.getMessage cause)))))

(defn channel-initializer
  "Builds each connection's pipeline: a line of UTF-8 text is one EDN message."
  [clients]
  (proxy [ChannelInitializer] []
    (initChannel [^Channel ch]
      (.addLast (.pipeline ch)
                (into-array ChannelHandler [(LineBasedFrameDecoder. 1048576)
                                            (StringDecoder. CharsetUtil/UTF_8)
                                            (edn-decoder)
                                            (StringEncoder. CharsetUtil/UTF_8)
                                            (hub-handler clients)])))))

(defn start
  "Binds the hub to port on all interfaces and blocks until its server channel closes."
  [port]
  (let [boss (NioEventLoopGroup.)
        workers (NioEventLoopGroup.)]
    (try
      (let [^ChannelFuture bound (-> (ServerBootstrap.)
                                     (.group boss workers)
                                     (.channel NioServerSocketChannel)
                                     (.childHandler (channel-initializer
                                                     (DefaultChannelGroup. GlobalEventExecutor/INSTANCE)))
                                     (.bind (int port))
                                     .sync)]
        (.sync (.closeFuture (.channel bound))))
      (finally
        (.shutdownGracefully boss)
        (.shutdownGracefully workers)))))
