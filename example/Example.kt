/*
 * Runs the optional utilities on sample values: it trims and filters a nullable name into a
 * greeting with a fallback, prints null-safe defaults for missing values, and shows that get() on
 * an empty Optional throws.
 */
import xyz.evtabex.utils.optional.Optional
import xyz.evtabex.utils.optional.ifPresent
import xyz.evtabex.utils.optional.isNotBlank
import xyz.evtabex.utils.optional.safe
import xyz.evtabex.utils.optional.toOptional

fun main() {
    val name: String? = "  Ada  "
    val greeting = name.toOptional()
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .map { "Hello, $it" }
    println(greeting)
    println(greeting.orElse("Hello, nobody"))

    val missingCount: Int? = null
    val missingTags: List<String>? = null
    val missingTitle: String? = null
    println("count=" + missingCount.safe() + " tags=" + missingTags.safe() + " title='" + missingTitle.safe { "untitled" } + "'")
    println("title is not blank: " + missingTitle.isNotBlank())
    // Inside ifPresent the receiver is the untrimmed value, so length reads 7 here.
    name.ifPresent { println("name has $length characters") }

    try {
        Optional.empty<String>().get()
    } catch (e: NoSuchElementException) {
        println("get() on empty: " + e.message)
    }
}
