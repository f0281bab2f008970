/*
 * Dot subclass that passes its children and the fixed label "ApplyDot" to Dot.
 */
package app.feature.dot

import com.calviren.frame.dot.Dot

class ApplyDot(children: ArrayList<Dot> = ArrayList()) : Dot(children, "ApplyDot")
