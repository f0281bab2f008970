/*
 * Draws a round roulette wheel cut into equal sectors, one per player, each filled with a radial
 * gradient and showing a circular avatar two thirds of the way out from the centre. setPlayers
 * turns player models into view players, hands out color sets in turn, starts avatar loads and
 * redraws. Loaded image references sit in a URL-keyed cache that is filled only while the view is
 * attached, and is closed and emptied on detach. onDraw moves the canvas origin to the view
 * centre, so all geometry is worked out around (0,0), starting at -90 degrees (the top) and
 * sweeping clockwise.
 */
package com.calviren.frame.commonui.widget.roulette

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import app.resource.ResourceUtils
import app.log.Logger2
import roulette.model.RoulettePlayer
import roulette.model.RoulettePlayerColor
import roulette.model.RouletteViewPlayer
import com.app.core.module.image.ImageListener
import app.refresh.ImageLoader
import app.util.DisplayUtils

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage

import com.calviren.frame.commonui.R

import kotlin.math.cos
import kotlin.math.sin

class RouletteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Half the width left after horizontal padding, set in onSizeChanged; it stays zero until the
     * first layout.
     */
    private var radius = 0f
    private var paint = Paint()
    private var center = Point(0, 0)
    /**
     * Square around the wheel in translated coordinates, refreshed on every draw from radius.
     */
    private val bounds = RectF()
    private var colorSets = defaultColors
    private var players = mutableListOf<RouletteViewPlayer>()
    /**
     * Keyed by avatar URL; the view owns each stored reference and closes it when it is replaced
     * or when the view is detached.
     */
    private val avatarCache: HashMap<String, CloseableReference<CloseableImage>> = HashMap()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching empties the cache, so avatars for the current players are requested again on
        // reattach.
        loadAvatars()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        avatarCache.forEach { (_, croppedAvatarRef) ->
            croppedAvatarRef.close()
        }
        // Emptying after closing keeps getAvatarBitmap from handing out a bitmap whose reference
        // is already closed.
        avatarCache.clear()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.translate(center.x.toFloat(), center.y.toFloat())
        // Kotlin's indexed assignment calls RectF.set(left, top, right, bottom), giving (-radius,
        // -radius, radius, radius).
        bounds[-radius, -radius, radius] = radius
        if (players.size == 0) {
            drawEmptyState(canvas)
            return
        }
        // -90 is the top of the circle; with 4 players the sectors start at -90, 0, 90 and 180,
        // each sweeping 90.
        var prevDegree = -90f
        for (i in 0 until playerCount) {
            drawSector(canvas, i, prevDegree)
            drawAvatar(canvas, i, prevDegree)
            prevDegree += eachPlayerDegree
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
        // Only width and horizontal padding count, e.g. width 300 with 10 padding on each side
        // gives radius 140; height is not read.
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }

    private val eachPlayerDegree: Float
        get() = if (playerCount > 0) {
            360f / playerCount
        } else 360f

    private val playerCount: Int
        get() = players.size

    fun drawSector(canvas: Canvas?, index: Int, prevDegree: Float) {
        // The colors and positions lists go to RadialGradient together, so they must have the same
        // length.
        val (colors, positions) = players[index].playerColor
        val gradient = RadialGradient(
            0f, 0f, radius, colors.toIntArray(), positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // The shader stays on the paint until drawSpoke resets it.
        paint.shader = gradient
        paint.isAntiAlias = true
        canvas?.drawArc(bounds, prevDegree, eachPlayerDegree, true, paint)
        // Both edges are drawn, so each shared edge is stroked by both neighbouring sectors; a
        // single player gets no spokes and, since the rim is drawn in drawSpoke, no rim either.
        if (playerCount > 1) {
            drawSpoke(canvas, prevDegree)
            drawSpoke(canvas, prevDegree + eachPlayerDegree)
        }
    }

    /**
     * A wide inner-color line is overlaid by a narrower outer-color line, e.g. 1dp spoke and 1dp
     * rim give a 4dp line under a 2dp line, leaving a 1dp border on each side; the rim circle is
     * redrawn on every call.
     */
    fun drawSpoke(canvas: Canvas?, degree: Float) {
        val radian = degree.toRadians()
        val sx = radius * cos(radian)
        val sy = radius * sin(radian)

        // inner spoke
        paint.reset()
        paint.style
        paint.color = innerBorderColor
        paint.isAntiAlias = true
        paint.strokeWidth = 2 * spokeWidth + 2 * rimWidth
        canvas?.drawLine(0f, 0f, sx.toFloat(), sy.toFloat(), paint)

        // outer spoke
        paint.reset()
        paint.color = outerBorderColor
        paint.isAntiAlias = true
        paint.strokeWidth = 2 * spokeWidth
        canvas?.drawLine(0f, 0f, sx.toFloat(), sy.toFloat(), paint)

        // inner rim
        paint.reset()
        paint.color = innerBorderColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = rimWidth
        // The stroke is centred on the path, so the rim covers radius - 1.5 rimWidth to radius -
        // 0.5 rimWidth.
        canvas?.drawCircle(0f, 0f, radius - rimWidth, paint)
    }

    private fun Float.toRadians(): Double {
        // For example 90f becomes PI / 2.
        return this * Math.PI / 180
    }

    fun drawEmptyState(canvas: Canvas?) {
        val (colors, positions) = emptyColor
        val gradient = RadialGradient(
            0f, 0f, radius, colors.toIntArray(), positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.shader = gradient
        paint.isAntiAlias = true
        // A full 360 sweep with useCenter fills the whole disc.
        canvas?.drawArc(bounds, 0f, 360f, true, paint)
    }

    private fun drawAvatar(canvas: Canvas?, index: Int, prevDegree: Float) {
        val avatarCenterRadius = avatarSize / 2

        // Middle of the sector; with 3 players the first sector runs from -90 to 30, so its avatar
        // sits at -30 degrees.
        val radian = (prevDegree + eachPlayerDegree / 2).toRadians()

        val x = (radius * 2 / 3 * cos(radian)).toFloat()
        val y = (2 * radius / 3 * sin(radian)).toFloat()
        // Adding radius shifts the point from the translated origin to the top-left of bounds;
        // getPlayerPoint sees the value written by the latest draw.
        players[index].avatarCenter = PointF(x + radius, y + radius)
        val l = x - avatarCenterRadius
        val t = y - avatarCenterRadius
        val r = x + avatarCenterRadius
        val b = y + avatarCenterRadius
        val rect = RectF(l, t, r, b)
        val avatarUrl = players[index].avatarUrl
        var maskedAvatar = getAvatarBitmap(avatarUrl)
        // Uses the bundled default avatar until a load finishes or if the bitmap is recycled; it
        // is decoded again on every draw.
        if (maskedAvatar == null || maskedAvatar.isRecycled) {
            maskedAvatar = BitmapFactory.decodeResource(
                resources,
                R.drawable.commonui_default_avatar_ic
            )
        }
        // white avatar border
        canvas?.save()
        paint.reset()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DisplayUtils.dpToPx(2f).toFloat()
        canvas?.drawCircle(rect.centerX(), rect.centerY(), avatarCenterRadius, paint)
        // draw avatar
        paint.reset()
        paint.isAntiAlias = true
        // The separate layer lets SRC_IN blend only against the mask drawn inside it, not against
        // the wheel below.
        val checkpoint = canvas?.saveLayer(l, t, r, b, paint, Canvas.ALL_SAVE_FLAG)
        // The corner radius is far larger than half the avatar size, so the mask comes out as a
        // circle.
        canvas?.drawRoundRect(RectF(rect), radius, radius, paint)
        // SRC_IN keeps bitmap pixels only where the mask is opaque, which crops the avatar to the
        // circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        if (maskedAvatar != null && canvas != null) {
            canvas.drawBitmap(maskedAvatar, null, RectF(rect), paint)
        }
        paint.xfermode = null
        if (checkpoint != null) {
            canvas?.restoreToCount(checkpoint)
        }
        // restoreToCount drops the layer; this restore then undoes the save made before the
        // border.
        canvas?.restore()
    }

    fun setPlayers(players: List<RoulettePlayer>, colorSets: List<RoulettePlayerColor>?) {
        this.colorSets = colorSets ?: defaultColors
        this.players.clear()
        players.forEachIndexed { index, player ->
            val color = this.colorSets[index % this.colorSets.size]
            this.players.add(RouletteViewPlayer(player.playerId, player.avatarUrl, color))
        }
        loadAvatars()
        invalidate()
    }

    fun loadAvatars() {
        // A URL still loading is not yet cached, so calling this again requests it again.
        players.forEach { player ->
            if (avatarCache.containsKey(player.avatarUrl)) {
                return@forEach
            }
            ImageLoader.load(player.avatarUrl, object : ImageListener {
                override fun onFailure() {
                    super.onFailure()
                }

                override fun onSuccess(reference: CloseableReference<CloseableImage>) {
                    super.onSuccess(reference)
                    if (!isAttachedToWindow) {
                        // Once detached, nothing would close a stored reference, so it is released
                        // at once.
                        reference.close()
                        return
                    }
                    // put returns any reference already stored for the URL, and closing it keeps
                    // only one per URL.
                    avatarCache.put(player.avatarUrl, reference)?.close()
                    invalidate()
                }
            })
        }
    }

    private fun getAvatarBitmap(url: String): Bitmap? {
        // Returns the bitmap behind the cached reference without taking a new reference, so it is
        // only good while that entry stays open.
        val imageRef = avatarCache[url] ?: return null
        val resultImage = imageRef.get()
        if (resultImage is CloseableBitmap) {
            return resultImage.underlyingBitmap
        }
        return null
    }

    fun getPlayerIds(): List<Long> = players.map { it.playerId }

    fun getPlayerPoint(playerId: Long): PointF? =
        players.find { it.playerId == playerId }?.avatarCenter

    fun getPlayerAngle(playerId: Long): Float? =
        players.indexOfFirst {
            it.playerId == playerId
        }.takeIf { it >= 0 }?.let { index -> eachPlayerDegree * (index + 0.5f) }

    /**
     * The avatar cache is left as it is; entries are closed only on detach or replacement.
     */
    fun clearPlayers() {
        players.clear()
        invalidate()
    }

    fun removePlayer(playerId: Long) {
        Logger2.debug("RouletteView", "weepOutPlayer:$playerId")
        players.find {
            it.playerId == playerId
        }?.let {
            // The other players keep their colors; the remaining sectors widen on the next draw.
            players.remove(it)
            invalidate()
        }
    }

    companion object {
        val defaultColors = listOf(
            RoulettePlayerColor(
                listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(Color.parseColor("#FFFFD0AD"), Color.parseColor("#FFFF872E")),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(Color.parseColor("#FFFFBDAD"), Color.parseColor("#FFFF3E2E")),
                listOf(0f, 1f)
            )
        )

        val emptyColor = RoulettePlayerColor(
            listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")),
            listOf(0f, 1f)
        )

        /**
         * These values are read once, when the companion object is first initialised.
         */
        val innerBorderColor = ResourceUtils.getColor(R.color.roulette_inner_border)
        val outerBorderColor = ResourceUtils.getColor(R.color.roulette_outer_border)
        val spokeWidth = DisplayUtils.dpToPx(1f).toFloat()
        val rimWidth = DisplayUtils.dpToPx(1f).toFloat()
        val avatarSize = DisplayUtils.dpToPx(40f).toFloat()
    }
}
