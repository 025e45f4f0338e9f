/*
 * Tests the extensions on nullable receivers: safe() with built-in and caller-supplied defaults,
 * safeMutable() copies, null-aware emptiness and blankness checks, and ifPresent. Each test builds
 * null and non-null receivers and then asserts the results by equality, identity or content, so
 * each default and copy rule is pinned down case by case.
 */
package xyz.evtabex.utils.optional

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertSame

class OptionalExtensionsTest {

    @Test
    fun safeGivesDefaultsOnNull() {
        val flag: Boolean? = null
        val number: Long? = null
        val text: String? = null
        val ints: IntArray? = null
        val range: IntRange? = null
        val longs: LongRange? = null
        val array: Array<String>? = null
        val list: List<String>? = null
        val map: Map<String, Int>? = null
        assertFalse(flag.safe())
        assertEquals(0L, number.safe())
        assertEquals("", text.safe())
        // Arrays compare by reference, so content equality is how the test shows that a null
        // IntArray defaults to an empty one.
        assertContentEquals(intArrayOf(), ints.safe())
        // Null ranges default to a range holding only 0, not to an empty range, so toList gives
        // one element.
        assertEquals(listOf(0), range.safe().toList())
        assertEquals(listOf(0L), longs.safe().toList())
        assertEquals(0, array.safe().size)
        assertEquals(listOf(), list.safe())
        assertEquals(mapOf(), map.safe())
    }

    @Test
    fun safeKeepsValuesAndTakesCallersDefault() {
        val number: Int? = 5
        val none: Int? = null
        val list: List<String>? = listOf("a")
        val set: Set<String>? = setOf("a")
        val noSet: Set<String>? = null
        // If the default lambda ran for the non-null receiver, error() would fail the test, so
        // this shows that the default is only evaluated on null.
        assertEquals(5, number.safe { error("default ran") })
        assertEquals(7, none.safe { 7 })
        // assertSame shows that a non-null receiver comes back as itself, not as a copy.
        assertSame(list, list.safe())
        assertSame(set, set.safe { error("default ran") })
        assertEquals(setOf("x"), noSet.safe { setOf("x") })
    }

    @Test
    fun safeMutableCopies() {
        val list = listOf("a")
        val map = mapOf("a" to 1)
        val listCopy = list.safeMutable()
        val mapCopy = map.safeMutable()
        listCopy.add("b")
        mapCopy["b"] = 2
        // The originals are unchanged after adding to the results, which shows that safeMutable
        // hands back separate mutable collections.
        assertEquals(listOf("a"), list)
        assertEquals(mapOf("a" to 1), map)
        assertEquals(listOf("a", "b"), listCopy)
        val noList: List<String>? = null
        val noMap: Map<String, Int>? = null
        assertEquals(mutableListOf(), noList.safeMutable())
        assertEquals(mutableMapOf("z" to 0), noMap.safeMutable { mutableMapOf("z" to 0) })
    }

    @Test
    fun nullAwareChecks() {
        val texts: List<String?> = listOf(null, "", " ", "a")
        // Null and the empty string count as empty, so a space-only string is not empty but still
        // blank, as the next assertion shows.
        assertEquals(listOf(false, false, true, true), texts.map { it.isNotEmpty() })
        assertEquals(listOf(false, false, false, true), texts.map { it.isNotBlank() })
        val lists: List<List<Int>?> = listOf(null, listOf(), listOf(1))
        // isNullOrEmpty and isNotEmpty are exact opposites over null, empty and filled lists, and
        // the same holds for maps below.
        assertEquals(listOf(true, true, false), lists.map { it.isNullOrEmpty() })
        assertEquals(listOf(false, false, true), lists.map { it.isNotEmpty() })
        val maps: List<Map<String, Int>?> = listOf(null, mapOf(), mapOf("a" to 1))
        assertEquals(listOf(true, true, false), maps.map { it.isNullOrEmpty() })
        assertEquals(listOf(false, false, true), maps.map { it.isNotEmpty() })
        assertEquals(listOf(true, false, false, false), texts.map { it.isNull() })
        assertEquals(listOf(false, true, true, true), texts.map { it.isNotNull() })
    }

    @Test
    fun ifPresentRunsOnNonNullReceiver() {
        val seen = mutableListOf<String>()
        val some: String? = "a"
        val none: String? = null
        // The block receives the value as this, and the null receiver never runs it, so only "a"
        // is recorded.
        some.ifPresent { seen.add(this) }
        none.ifPresent { seen.add(this) }
        assertEquals(listOf("a"), seen)
    }
}
