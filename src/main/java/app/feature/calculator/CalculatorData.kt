/*
 * One time entry: display string, millisecond-style value and a mutable checked flag.
 */
package app.feature.calculator

data class CalculatorData(
        val timeStr: String,
        val time: Long,
        var isChecked: Boolean = false
)
