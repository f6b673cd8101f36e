package app.random

import app.suppress.SuppressTickSource
import java.io.Serializable

public abstract class TickSource {
    public abstract val bits: Int

    /**
     * The default instance, delegating to the source provided by the runtime.
     */
    public companion object DefaultSource : TickSource(), Serializable {
        /**
         * Resolved once when the companion initializes; every read of bits goes to this instance.
         */
        private val instance: TickSource = SuppressTickSource.source.createStrategy()

        override val bits: Int
            get() = instance.bits

        // Serialized as a marker object that resolves back to this instance
        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = DefaultSource
        }

        /**
         * Serialization writes the marker object, so deserializing yields this same singleton
         * rather than a copy.
         */
        private fun writeReplace(): Any = Serialized
    }
}
