/*
 * Extension functions that replace a null receiver with a fallback value, or that answer null and
 * empty checks without an explicit null test. Each fallback is a lambda that runs only when the
 * receiver is null, and most overloads default to zero, false, an empty string or an empty
 * container. The overloads are inline, so passing a default lambda creates no function object.
 */
@file:Suppress("NOTHING_TO_INLINE")

package xyz.evtabex.utils.optional

/**
 * A non-null receiver is returned as is, and the default is never called; for example, a null
 * Boolean gives false.
 */
inline fun Boolean?.safe(default: () -> Boolean = { false }): Boolean {
    return this ?: default()
}

inline fun Byte?.safe(default: () -> Byte = { 0.toByte() }): Byte {
    return this ?: default()
}

inline fun Short?.safe(default: () -> Short = { 0.toShort() }): Short {
    return this ?: default()
}

inline fun Int?.safe(default: () -> Int = { 0 }): Int {
    return this ?: default()
}

inline fun Long?.safe(default: () -> Long = { 0L }): Long {
    return this ?: default()
}

inline fun Float?.safe(default: () -> Float = { 0.0f }): Float {
    return this ?: default()
}

inline fun Double?.safe(default: () -> Double = { 0.0 }): Double {
    return this ?: default()
}

inline fun String?.safe(default: () -> String = { "" }): String {
    return this ?: default()
}

inline fun BooleanArray?.safe(default: () -> BooleanArray = { booleanArrayOf() }): BooleanArray {
    return this ?: default()
}

inline fun ByteArray?.safe(default: () -> ByteArray = { byteArrayOf() }): ByteArray {
    return this ?: default()
}

inline fun ShortArray?.safe(default: () -> ShortArray = { shortArrayOf() }): ShortArray {
    return this ?: default()
}

inline fun IntArray?.safe(default: () -> IntArray = { intArrayOf() }): IntArray {
    return this ?: default()
}

inline fun LongArray?.safe(default: () -> LongArray = { longArrayOf() }): LongArray {
    return this ?: default()
}

inline fun FloatArray?.safe(default: () -> FloatArray = { floatArrayOf() }): FloatArray {
    return this ?: default()
}

inline fun DoubleArray?.safe(default: () -> DoubleArray = { doubleArrayOf() }): DoubleArray {
    return this ?: default()
}

/**
 * The default range 0..0 is not empty: it holds the single value 0, so a null range turns into one
 * iteration. LongRange below behaves the same way.
 */
inline fun IntRange?.safe(default: () -> IntRange = { 0..0 }): IntRange {
    return this ?: default()
}

inline fun LongRange?.safe(default: () -> LongRange = { 0L..0L }): LongRange {
    return this ?: default()
}

/**
 * The generic form has no default, so the caller must supply one.
 */
inline fun <T> T?.safe(default: () -> T): T {
    return this ?: default()
}

/**
 * reified lets arrayOfNulls build an array with E's runtime element type. The unchecked cast
 * cannot let a null escape because the array has length zero.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified E> Array<E>?.safe(default: () -> Array<E> = { arrayOfNulls<E>(0) as Array<E> }): Array<E> {
    return this ?: default()
}

inline fun <E> List<E>?.safe(default: () -> List<E> = { listOf() }): List<E> {
    return this ?: default()
}

inline fun <K, V> Map<K, V>?.safe(default: () -> Map<K, V> = { mapOf() }): Map<K, V> {
    return this ?: default()
}

/**
 * A non-null list is copied, so changes to the result never reach the source list. The map version
 * below does the same.
 */
inline fun <E> List<E>?.safeMutable(default: () -> MutableList<E> = { mutableListOf() }): MutableList<E> {
    return this?.toMutableList() ?: default()
}

inline fun <K, V> Map<K, V>?.safeMutable(default: () -> MutableMap<K, V> = { mutableMapOf() }): MutableMap<K, V> {
    return this?.toMutableMap() ?: default()
}

inline fun CharSequence?.isNotEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

/**
 * A string of spaces counts as not empty but also as not blank.
 */
inline fun CharSequence?.isNotBlank(): Boolean {
    return !this.isNullOrBlank()
}

inline fun <E> Collection<E>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

inline fun <E> Collection<E>?.isNotEmpty(): Boolean {
    return this.isNullOrEmpty().not()
}

inline fun <K, V> Map<K, V>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

inline fun <K, V> Map<K, V>?.isNotEmpty(): Boolean {
    return this.isNullOrEmpty().not()
}

inline fun <T> T?.isNull(): Boolean {
    return this == null
}

inline fun <T> T?.isNotNull(): Boolean {
    return this != null
}

/**
 * Not inline, so the block becomes a function object. The non-null receiver is passed to the block
 * as its this, and nothing is returned.
 */
fun <T> T?.ifPresent(function: T.() -> Unit) {
    if (this != null) {
        function(this)
    }
}
