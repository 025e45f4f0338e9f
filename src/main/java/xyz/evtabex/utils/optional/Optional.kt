/*
 * Wraps a possibly-null value so callers can filter, transform and unwrap it without their own
 * null checks. The private constructor leaves the companion factories as the way in: ofNullable
 * sends null to one shared empty instance and anything else to of. Once the value is absent, map,
 * filter and flatMap return empty without calling their function, so a chain short-circuits.
 */
package xyz.evtabex.utils.optional

import java.util.NoSuchElementException

class Optional<T> private constructor(val value: T?) {

    fun get(): T {
        return this.value ?: throw NoSuchElementException("No value present")
    }

    fun isPresent(): Boolean {
        return value != null
    }

    fun ifPresent(consumer: (T) -> Unit) {
        if (value != null)
            consumer(value)
    }

    fun filter(predicate: (T) -> Boolean): Optional<T> {
        // An absent value passes through without calling predicate, and a present value that fails
        // the test becomes empty.
        if (this.value == null || predicate(this.value)) {
            return this
        } else {
            return empty()
        }
    }

    fun <U> map(function: (T) -> U?): Optional<U> {
        // A function that returns null also yields empty.
        return if (this.value == null) empty() else ofNullable(function(this.value))
    }

    fun <U> flatMap(function: (T) -> Optional<U>): Optional<U> {
        return if (this.value == null) empty() else function(this.value)
    }

    /**
     * The result stays nullable because elem itself may be null.
     */
    fun orElse(elem: T?): T? {
        return this.value ?: elem
    }

    fun orElseGet(supplier: () -> T?): T? {
        return this.value ?: supplier()
    }

    fun <X : Throwable> orElseThrow(supplier: () -> X): T {
        return this.value ?: throw supplier()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Optional<*>) {
            false
        } else {
            this.value == other.value
        }
    }

    override fun hashCode(): Int {
        if (this.value == null) {
            // Every empty instance compares equal, so all of them must hash alike.
            return 0
        }
        return this.value.hashCode()
    }

    override fun toString(): String {
        return if (this.value != null) "Optional[" + this.value + "]" else "Optional.empty"
    }

    companion object {

        // Single shared instance returned by every empty() call
        private val EMPTY: Optional<*> by lazy { Optional<Any?>(null) }

        @JvmStatic
        fun <T> of(elem: T & Any): Optional<T> {
            return Optional(elem)
        }

        @JvmStatic
        fun <T> ofNullable(elem: T?): Optional<T> {
            return if (elem == null) {
                empty()
            } else of(elem)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> empty(): Optional<T> {
            // The cast is unchecked, but the shared instance holds null, so get throws rather than
            // returning a wrongly typed value.
            return EMPTY as Optional<T>
        }
    }
}

fun <T> T?.toOptional(): Optional<T> {
    return Optional.ofNullable(this)
}
