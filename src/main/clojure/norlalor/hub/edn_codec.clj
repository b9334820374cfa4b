(ns norlalor.hub.edn-codec
  (:require [clojure.edn :as edn])
  (:import [io.netty.handler.codec MessageToMessageDecoder]
           [java.util List]))

(defn edn-decoder
  "A decoder that reads each text message it is given as one EDN value."
  []
  (proxy [MessageToMessageDecoder] [String]
    (decode [ctx msg ^List out]
      (.add out (edn/read-string msg)))))
