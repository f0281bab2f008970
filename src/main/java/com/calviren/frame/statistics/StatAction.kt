package com.calviren.frame.statistics

/**
 * One value of a stat parameter; events and their parameters take it as its value string.
 */
interface StatAction {
    val value: String
}
