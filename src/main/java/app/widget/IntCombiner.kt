/*
 * Functional interface that merges two ints into one and can be written as a lambda.
 */
package app.widget

fun interface IntCombiner {
    fun combine(v1: Int, v2: Int): Int
}
