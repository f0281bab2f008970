/*
 * True only for a non-null value above zero; null and 0 give false.
 */
package app.validation

/**
 * Long 校验工具类
 */
object LongChecks {
    fun isPositive(value: Long?): Boolean {
        return value != null && value > 0
    }
}
