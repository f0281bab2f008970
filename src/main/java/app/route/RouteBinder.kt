/*
 * Router finds an implementation by the target's class name plus "_IBinder" and calls bind with
 * that target.
 */
package app.route

interface RouteBinder {
    fun bind(target: Any)
}
