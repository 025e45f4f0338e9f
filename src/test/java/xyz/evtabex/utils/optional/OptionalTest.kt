/*
 * Tests the Optional type: construction, reading a value with fallbacks or failures, conditional
 * execution, filter, map and flatMap, and equality, hashing and string forms. Identity checks show
 * that empty is one shared instance whatever the type parameter, and lambdas that call error()
 * prove that suppliers and functions are skipped when they are not needed.
 */
package xyz.evtabex.utils.optional

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue

class OptionalTest {

    @Test
    fun makesOptionals() {
        assertEquals("a", Optional.of("a").get())
        assertEquals(1, Optional.ofNullable(1).get())
        // assertSame<Any> lets empties of different type parameters be compared, and it passes
        // only because they are the same object.
        assertSame<Any>(Optional.empty<String>(), Optional.empty<Int>())
        assertSame(Optional.empty<String>(), Optional.ofNullable<String>(null))
        val none: String? = null
        assertEquals(Optional.of("b"), "b".toOptional())
        assertSame(Optional.empty<String>(), none.toOptional())
    }

    @Test
    fun readsValueOrFallback() {
        val some = Optional.of("a")
        val empty = Optional.empty<String>()
        assertTrue(some.isPresent())
        assertEquals("a", some.orElse("b"))
        assertEquals("b", empty.orElse("b"))
        assertEquals("a", some.orElseGet { error("supplier ran") })
        assertEquals("c", empty.orElseGet { "c" })
        assertEquals("a", some.orElseThrow { IllegalStateException() })
        assertFailsWith<IllegalStateException> { empty.orElseThrow { IllegalStateException() } }
        val e = assertFailsWith<NoSuchElementException> { empty.get() }
        // The exception text from get() on empty is fixed and is checked exactly.
        assertEquals("No value present", e.message)
    }

    @Test
    fun ifPresentRunsOnlyWithValue() {
        val seen = mutableListOf<String>()
        Optional.of("a").ifPresent { seen.add(it) }
        Optional.empty<String>().ifPresent { seen.add(it) }
        assertEquals(listOf("a"), seen)
    }

    @Test
    fun transforms() {
        val some = Optional.of(4)
        val empty = Optional.empty<Int>()
        // A passing filter returns the same instance, and a failing one returns the shared empty.
        assertSame(some, some.filter { it > 3 })
        assertSame(empty, some.filter { it > 5 })
        assertSame(empty, empty.filter { error("predicate ran") })
        assertEquals(Optional.of("4"), some.map { it.toString() })
        // A map function that returns null yields empty instead of a present null.
        assertFalse(some.map<String> { null }.isPresent())
        assertFalse(empty.map { error("function ran") }.isPresent())
        assertEquals(Optional.of(5), some.flatMap { Optional.of(it + 1) })
        assertFalse(empty.flatMap<Int> { error("function ran") }.isPresent())
    }

    @Test
    fun comparesAndPrints() {
        assertEquals(Optional.of("a"), Optional.of("a"))
        assertNotEquals(Optional.of("a"), Optional.of("b"))
        // An Optional never equals its bare value, even when the contents match.
        assertNotEquals<Any>(Optional.of("a"), "a")
        assertEquals<Any>(Optional.empty<String>(), Optional.empty<Int>())
        // A present value hashes like its contents, for example Optional.of("a") hashes like "a",
        // and empty hashes to 0.
        assertEquals("a".hashCode(), Optional.of("a").hashCode())
        assertEquals(0, Optional.empty<String>().hashCode())
        assertEquals("Optional[a]", Optional.of("a").toString())
        assertEquals("Optional.empty", Optional.empty<String>().toString())
    }
}
