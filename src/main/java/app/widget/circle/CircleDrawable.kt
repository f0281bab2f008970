/*
 * Draws a circular decoration over its bounds: a border (either a stroked circle or a
 * radial-gradient band), a ring just inside it, and ripple waves spreading outward from the ring
 * to the edge. startFadeIn starts a FadeAnimator that drawRing advances on each frame, and when
 * the fade-in ends it starts a Ripple. While a Ripple exists, each frame schedules another
 * invalidateSelf 10 ms later. stop switches the Ripple to draining; once the waves are gone, a
 * reverse FadeAnimator dims the ring and reset returns every flag to idle. Layout rects and the
 * gradient are rebuilt only in onBoundsChange (and setScaleType), so width setters take effect at
 * the next rebuild.
 */
package app.widget.circle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.calviren.frame.util.postDelayedOnUiThread

/**
 * width and height are the intrinsic size reported to layouts and mapped into contentRect by the
 * matrix.
 */
class CircleDrawable(val width: Int, val height: Int) : Drawable(), Runnable {

    /**
     * Ripple period in ms: each wave moves one spacing outward per period. It must be nonzero
     * before waves draw, because drawWaves takes the elapsed time modulo it.
     */
    private var period = 0L
    private var showDuration = 0L
    private var hideDuration = 0L
    private var ripple: Ripple? = null
    private var animator: FadeAnimator? = null
    /**
     * started and stopping together make up isRunning; stopping stays true through the drain and
     * fade-out until reset clears both.
     */
    private var started = false
    private var stopping = false
    private var borderWidth = 0
    private var strokeWidth = 0
    /**
     * True from startFadeIn until the fade-out ends; while it is set, drawRing draws and advances
     * the ring even if ringEnabled is false.
     */
    private var animating = false
    private var ringEnabled = false
    private var shader: Shader? = null
    private var outerBorderPaint: Paint? = null
    private var outerBorder = false
    /**
     * Gates drawBorder: startFadeIn sets it and reset clears it, so no border shows while idle.
     */
    private var borderActive = false
    private var rippleStroke = 0f
    private var rippleSpacing = 0f
    private var rippleColor = 0
    private val matrix = Matrix()
    private val intrinsicRect = RectF()
    private val contentRect = RectF()
    private var borderColor = 0x1f1ae3ed
    private val borderRect = RectF()
    private var ringColor = 0xffc642a0.toInt()
    private val ringRect = RectF()
    /**
     * Ring opacity from 0 to 1, used once the animator has finished: 1 after fade-in, 0 after
     * fade-out. It is separate from Drawable's int alpha, which setAlpha ignores.
     */
    private var alpha = 1f
    private val boundsRect = RectF()
    private var scaleType = ImageView.ScaleType.CENTER_CROP
    private val fillPaint = Paint().also { it.style = Paint.Style.FILL; it.isAntiAlias = true }
    private val strokePaint = Paint().also { it.style = Paint.Style.STROKE; it.isAntiAlias = true }

    init {
        intrinsicRect.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    fun setRingEnabled(v: Boolean) { ringEnabled = v }

    @Synchronized
    fun startFadeIn() {
        if (isRunning) return
        // A restart while old waves are still draining drops them, so they stop drawing during the
        // new fade-in.
        if (stopping && ripple != null) ripple = null
        animator = FadeAnimator(showDuration, 0)
        animator?.start()
        borderActive = true; animating = true
        started = true; stopping = false
    }

    private fun createRipple() {
        // If stop came during the fade-in, no waves are made and the ring goes straight to fading
        // out.
        if (stopping) { startFadeOut(); return }
        // Waves start just outside the ring and grow until their stroke reaches the bounds edge.
        // Example: bounds 200, border 20 (content 160), ring stroke 4 and ripple stroke 2 give r =
        // 84 and maxR = 98, so the Ripple has 14 px of travel.
        val r = contentRect.width() / 2 + strokeWidth
        val maxR = boundsRect.width() / 2 - rippleStroke
        ripple = Ripple(r, maxR, rippleStroke, rippleSpacing, period, rippleColor)
        ripple?.start()
    }

    @Synchronized
    fun stop() {
        if (!isRunning) return
        // isRunning turns false at once, but drawing goes on until the waves drain and the
        // fade-out calls reset.
        stopping = true
        finishRipple()
    }

    private fun finishRipple() { ripple?.stop() }

    private fun updateShader() {
        if (!outerBorder) return
        // Same RGB with zero alpha, so the gradient fades to transparent rather than to black.
        val c = borderColor and 0xffffff
        // borderWidth / 2 is integer division. Example: 200x200 bounds with borderWidth 20 give
        // radius 90 and stops 0, ~0.772, ~0.778 and 1. That is clear out to 69.5, full border
        // colour at 70, fading to clear at 90.
        val radius = Math.min(boundsRect.width() / 2, boundsRect.height() / 2) - borderWidth / 2
        // Bounds too small for a positive radius keep the previous shader, which may be null.
        if (radius > 0f) {
            shader = RadialGradient(boundsRect.centerX(), boundsRect.centerY(), radius,
                intArrayOf(c, c, borderColor, c),
                floatArrayOf(0f, (radius - borderWidth - 0.5f) / radius,
                    (radius - borderWidth) / radius, 1f), Shader.TileMode.CLAMP)
        }
        if (outerBorderPaint == null) {
            outerBorderPaint = Paint().also {
                it.style = Paint.Style.FILL_AND_STROKE; it.isAntiAlias = true; it.strokeWidth = 0f
            }
        }
        outerBorderPaint?.shader = shader
    }

    private fun updateMatrix() {
        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                // borderRect's half-width inset keeps a borderWidth stroke inside the bounds.
                // ringRect's inset places the ring's stroke on the inner edge of that band, ending
                // where contentRect begins.
                borderRect.set(boundsRect); borderRect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
                ringRect.set(boundsRect); ringRect.inset((borderWidth - strokeWidth / 2).toFloat(), (borderWidth - strokeWidth / 2).toFloat())
                contentRect.set(boundsRect); contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
                matrix.set(null)
                matrix.setTranslate((contentRect.width() - width) * 0.5f + 0.5f, (contentRect.height() - height) * 0.5f + 0.5f)
            }
            ImageView.ScaleType.CENTER_CROP -> {
                borderRect.set(boundsRect); borderRect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
                ringRect.set(boundsRect); ringRect.inset((borderWidth - strokeWidth / 2).toFloat(), (borderWidth - strokeWidth / 2).toFloat())
                contentRect.set(boundsRect); contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
                matrix.set(null)
                val dx: Float; val dy: Float
                val scale: Float
                // Cross-multiplied aspect test: true when the image is wider than the content, so
                // height sets the scale and the sides are cropped. Example: a 200x100 image in
                // 100x100 content gives scale 1, dx -50 and dy 0.
                if (width * contentRect.height() > contentRect.width() * height) {
                    scale = contentRect.height() / height
                    dx = (contentRect.width() - width * scale) * 0.5f; dy = 0f
                } else {
                    scale = contentRect.width() / width
                    dx = 0f; dy = (contentRect.height() - height * scale) * 0.5f
                }
                matrix.setScale(scale, scale)
                // Each offset gets 0.5 added and is truncated, then it is shifted by borderWidth
                // because contentRect starts that far inside the bounds.
                matrix.postTranslate(((dx + 0.5f).toInt() + borderWidth).toFloat(), ((dy + 0.5f).toInt() + borderWidth).toFloat())
            }
            ImageView.ScaleType.FIT_XY -> {
                borderRect.set(boundsRect); borderRect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
                ringRect.set(boundsRect); ringRect.inset((borderWidth - strokeWidth / 2).toFloat(), (borderWidth - strokeWidth / 2).toFloat())
                contentRect.set(boundsRect); contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
                matrix.set(null)
                matrix.setRectToRect(intrinsicRect, contentRect, Matrix.ScaleToFit.FILL)
            }
            else -> throw IllegalArgumentException("scaleType $scaleType, is not suport")
        }
    }

    // Only CENTER, CENTER_CROP and FIT_XY are supported
    private fun checkScaleType(st: ImageView.ScaleType) {
        // Called by setScaleType before the value is stored, so the else branch in updateMatrix is
        // not reached through it.
        if (st != ImageView.ScaleType.CENTER && st != ImageView.ScaleType.CENTER_CROP && st != ImageView.ScaleType.FIT_XY) {
            throw IllegalArgumentException("scaleType $st, is not suport")
        }
    }

    override fun draw(canvas: Canvas) {
        // Call order sets the stacking: waves paint over the border, and the ring paints over the
        // waves.
        drawBorder(canvas); drawRipple(canvas); drawRing(canvas)
    }

    private fun drawRing(canvas: Canvas) {
        if (!ringEnabled && !animating) return
        if (strokeWidth <= 0) return
        strokePaint.strokeWidth = strokeWidth.toFloat()
        // The colour is set before the alpha because setting a colour also overwrites the paint's
        // alpha.
        strokePaint.color = ringColor
        if (animating) {
            val anim = animator
            // update advances progress and invalidates. On completion it starts the ripple or
            // resets the state, so fades only advance while the drawable is being drawn.
            if (anim != null && anim.isRunning) {
                strokePaint.alpha = (255 * anim.progress).toInt(); anim.update()
            } else { strokePaint.alpha = (255 * alpha).toInt() }
        } else {
            strokePaint.alpha = 255
        }
        // The smaller side keeps the ring circular in a non-square rect.
        val r = ringRect.width().coerceAtMost(ringRect.height()) / 2
        canvas.drawCircle(ringRect.centerX(), ringRect.centerY(), r, strokePaint)
    }

    private fun drawBorder(canvas: Canvas) {
        if (!borderActive) return
        // The outer border is one filled circle; the gradient's stops, not a stroke, form the
        // visible band.
        if (outerBorder) {
            if (outerBorderPaint == null) { Log.e("CircleDrawable", "drawOuterBorder when outerBorderPaint is null, intercept."); return }
            canvas.save()
            val r = (boundsRect.width() / 2).coerceAtMost(boundsRect.height() / 2)
            canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), r, outerBorderPaint!!)
            canvas.restore()
        } else if (borderWidth > 0) {
            strokePaint.strokeWidth = borderWidth.toFloat()
            // Setting the colour also resets the alpha, so the ring alpha from the previous frame
            // doesn't leak into the border.
            strokePaint.color = borderColor
            val r = borderRect.width().coerceAtMost(borderRect.height()) / 2
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), r, strokePaint)
        }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(cf: ColorFilter?) {}

    private fun drawRipple(canvas: Canvas) {
        // The 10 ms re-invalidate keeps the waves moving; the loop ends when startFadeOut clears
        // ripple.
        ripple?.let { it.drawWaves(canvas); postDelayedOnUiThread({ invalidateSelf() }, 10L) }
    }

    override fun getIntrinsicHeight(): Int = height
    override fun getIntrinsicWidth(): Int = width
    override fun run() { invalidateSelf() }
    /**
     * False after stop even while waves drain and the ring fades, so startFadeIn may restart
     * during that time.
     */
    val isRunning: Boolean get() = started && !stopping

    fun setRingColor(c: Int): CircleDrawable = apply { ringColor = c }
    fun setStrokeWidth(s: Int): CircleDrawable = apply { strokeWidth = s }
    fun setBorderColor(c: Int): CircleDrawable = apply { borderColor = c }
    fun setBorderWidth(w: Int): CircleDrawable = apply { borderWidth = w }
    fun setRippleColor(c: Int): CircleDrawable = apply { rippleColor = c }
    fun setHideDuration(d: Long): CircleDrawable = apply { hideDuration = d }
    fun setRippleSpacing(s: Float): CircleDrawable = apply { rippleSpacing = s }
    fun setPeriod(p: Long): CircleDrawable = apply { period = p }
    fun setShowDuration(d: Long): CircleDrawable = apply { showDuration = d }
    fun setRippleStroke(s: Float): CircleDrawable = apply { rippleStroke = s }
    fun setOuterBorder(o: Boolean): CircleDrawable = apply { outerBorder = o }

    /**
     * Returns to idle, so the border and the animated ring stop drawing.
     */
    private fun reset() { borderActive = false; animating = false; started = false; stopping = false }

    /**
     * Clearing ripple ends the 10 ms redraw loop; from here, drawRing's calls to update dim the
     * ring.
     */
    private fun startFadeOut() { ripple = null; animator = FadeAnimator(hideDuration, 1); animator?.start() }

    private fun startRipple() { createRipple() }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect.set(bounds)
        updateMatrix(); updateShader()
    }

    fun setScaleType(type: ImageView.ScaleType?): CircleDrawable {
        // null falls back to FIT_XY; an unsupported type throws before any state changes.
        val st = type ?: ImageView.ScaleType.FIT_XY
        checkScaleType(st)
        if (scaleType != st) { scaleType = st; updateMatrix() }
        return this
    }

    // state 0: waves expand from the ring; state 1: waves drain out after stop()
    inner class Ripple(private var startRadius: Float, radius: Float, private var strokeWidth: Float,
                       private var spacing: Float, durationMs: Long, private var color: Int) {

        private var duration = durationMs
        /**
         * Waves travel from 0 to maxRadius, measured outward from startRadius.
         */
        private var maxRadius = radius - startRadius
        private var startTime = 0L
        private var stopTime = 0L
        private var state = 0
        private val paint = Paint().also { it.style = Paint.Style.STROKE; it.isAntiAlias = true; it.color = color }

        /**
         * startTime is 0 until start, so drawWaves draws nothing before then.
         */
        val isStarted get() = startTime > 0

        fun start() { state = 0; startTime = System.currentTimeMillis(); invalidateSelf() }
        fun stop() { state = 1; stopTime = System.currentTimeMillis() }

        fun drawWaves(canvas: Canvas) {
            if (!isStarted) return
            val now = System.currentTimeMillis()
            // dt is the time within the current period and iterations is the number of periods
            // begun, so one more wave appears each period. Example: period 1000, spacing 10 and
            // elapsed 2500 give base 5 and waves at 5, 15 and 25.
            val dt = (now - startTime) % duration
            val iterations = Math.ceil(((now - startTime).toFloat() / duration).toDouble()).toInt()
            val radius = spacing * (dt.toFloat() / duration)
            if (state == 0) {
                for (i in 0 until iterations) {
                    val r = radiusAt(i, radius)
                    // Radii rise with i, so the first wave past maxRadius ends the loop.
                    if (!(r <= maxRadius)) break
                    // The added strokeWidth / 2 puts the inner edge of each stroke at startRadius
                    // plus the wave's offset.
                    drawCircle(canvas, r / maxRadius, r + startRadius + strokeWidth / 2)
                }
            } else {
                // Starts at the outermost index that can fit and walks inward. Because of the
                // post-decrement, the first index drawn is one below the start, and the loop stops
                // at the first wave inside minR.
                var i = (maxRadius / spacing).coerceAtMost(iterations.toFloat()).toInt()
                // minR grows one spacing per period since stop, erasing waves from the inside out.
                // Example: spacing 10, period 1000 and maxRadius 30 start the fade-out 3000 ms
                // after stop.
                val minR = (now - stopTime) * spacing / duration
                if (minR >= maxRadius) { startFadeOut(); return }
                while (i-- >= 0) {
                    val r = radiusAt(i, radius)
                    if (!(r >= minR)) break
                    drawCircle(canvas, r / maxRadius, r + startRadius + strokeWidth / 2)
                }
            }
        }

        private fun drawCircle(canvas: Canvas, ratio: Float, radius: Float) {
            // Opacity is 255 at the start radius and falls linearly to 0 at maxRadius.
            paint.alpha = (255 * (1 - ratio)).toInt()
            paint.strokeWidth = this.strokeWidth
            canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), radius, paint)
        }

        private fun radiusAt(index: Int, base: Float) = base + index * spacing
    }

    // direction 0 fades the ring in, 1 fades it out
    inner class FadeAnimator(private var duration: Long, private var direction: Int) {
        private var startTime = 0L
        var isRunning = false
        /**
         * drawRing reads progress as the ring's 0–1 opacity while the animator runs.
         */
        var progress = if (direction == 0) 0f else 1f

        fun start() { startTime = System.currentTimeMillis(); isRunning = true; invalidateSelf() }
        fun update() {
            val elapsed = System.currentTimeMillis() - startTime
            if (direction == 0) {
                // Past the duration the ring stays fully opaque and the ripple begins; alpha here
                // is the enclosing drawable's field.
                if (elapsed > duration) { progress = 1f; alpha = 1f; startRipple(); isRunning = false; return }
                // 270 * elapsed / duration is Long division, so the angle moves in whole degrees.
                // |sin| rises, falls to 0 and rises again. Example: with duration 900, 300 ms
                // gives 1, 600 ms gives 0 and 900 ms gives 1.
                progress = Math.abs(Math.sin(((270 * elapsed / duration).toDouble() * 3.141592653589793 / 180.0).toFloat().toDouble()).toFloat())
                invalidateSelf()
            } else {
                // Completion returns to idle and redraws once without the ring or border.
                if (elapsed > duration) { progress = 0f; alpha = 0f; reset(); isRunning = false; invalidateSelf(); return }
                // cos over 0–90 degrees falls smoothly from 1 to 0.
                progress = Math.cos(((90 * elapsed / duration).toDouble() * 3.141592653589793 / 180.0).toFloat().toDouble()).toFloat()
                invalidateSelf()
            }
        }
    }

    companion object {
        fun create(w: Int, h: Int) = CircleDrawable(w, h)

        fun toBitmap(drawable: Drawable): Bitmap? {
            // A BitmapDrawable's own bitmap is returned, not a copy.
            if (drawable is BitmapDrawable) return drawable.bitmap
            // An intrinsic size of -1 (no size) becomes 1, so createBitmap gets valid dimensions.
            val w = drawable.intrinsicWidth.coerceAtLeast(1)
            val h = drawable.intrinsicHeight.coerceAtLeast(1)
            // Any exception while creating or drawing the bitmap yields null.
            return try {
                val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bmp)
                // This changes the drawable's bounds; for a CircleDrawable it also rebuilds its
                // layout rects.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bmp
            } catch (e: Exception) { null }
        }
    }
}
