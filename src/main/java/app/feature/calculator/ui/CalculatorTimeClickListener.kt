/*
 * Receives a tapped time entry together with its adapter position.
 */
package app.feature.calculator.ui

import app.feature.calculator.CalculatorData

interface CalculatorTimeClickListener {
    fun onCalculatorTimeClick(item: CalculatorData, position: Int)
}
