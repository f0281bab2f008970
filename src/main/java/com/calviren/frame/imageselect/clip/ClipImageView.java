/*
 * Shows a bitmap under a fixed crop frame, centred vertically, and lets the user drag it with one
 * finger and pinch-zoom it with two. All placement lives in one Matrix of scale and translation,
 * which onDraw applies. initClipArea computes the frame, shadow rectangles, initial cover-fit and
 * pan bounds lazily on the first draw or bounce, from mHorizontalPadding and mWidthHeightRatio, so
 * those setters must run before then. Touch handlers edit the matrix, and on release backToBound
 * animates the translation back inside the bounds while touches are ignored. Cropping maps the
 * frame either onto the view's drawing cache or, through the matrix, onto ratios of the displayed
 * bitmap applied to the decoded, Exif-rotated source file.
 */
package com.calviren.frame.imageselect.clip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import com.calviren.frame.imageselect.R;

import app.log.Logger2;
import app.util.DisplayUtils;
import app.util.ImageUtil;

public class ClipImageView extends AppCompatImageView {

    /**
     * modeNone is 0 by default; these three values are the states stored in mMode.
     */
    public static int modeNone;

    public static int modeDrag = 1;

    public static int modeZoom = 2;

    /**
     * 图片可平移的边界
     */
    public float mMinTranslateX;
    public float mMinTranslateY;
    /**
     * Largest allowed translation: the image's left and top edges may not move right of or below
     * the frame's left and top edges.
     */
    public int mMaxTranslateX;
    public int mMaxTranslateY;
    /**
     * 最小缩放比例
     */
    public float mMinScale;
    /**
     * 裁剪框的颜色和宽度
     */
    public int mBorderColor;
    public float mBorderWidth;
    /**
     * 缩放中心点(图片坐标)
     */
    public float mPinchCenterX;
    public float mPinchCenterY;
    public Bitmap mBitmap;
    public Bitmap mClippedBitmap;
    public float mLastY0;
    /**
     * Frame size in pixels, copied from mClipRect in initClipArea.
     */
    public float mClipWidth;
    public float mLastY1;
    public float mClipHeight;
    /**
     * Size of the displayed, already Exif-rotated bitmap, not of the source file.
     */
    public float mBitmapWidth;
    public float mBitmapHeight;
    /**
     * Pointer whose movement drives single-finger drags; a change of pointer re-bases the drag
     * instead of jumping.
     */
    public int mActivePointerId;
    public float mScaledWidth;
    public float mScaledHeight;
    public float mLastTouchX;
    public float mLastTouchY;
    /**
     * 裁剪框左右两侧的间距(dp)
     */
    public int mHorizontalPadding = 20;
    /**
     * Frame width divided by height; height is derived as width / ratio.
     */
    public double mWidthHeightRatio = 0.75;
    public Context mContext = null;
    /**
     * Stays null until initClipArea runs; onDraw and backToBound use null as the signal to
     * initialise.
     */
    public Matrix mMatrix = null;
    public Rect mViewRect = new Rect();
    public Paint mBorderPaint = new Paint();
    public Path mClipPath = new Path();
    public Rect mClipRect = new Rect();
    public RectF mClipRectF = new RectF();
    public Paint mShadowPaint = new Paint();
    public Rect mShadowTop = new Rect();
    public Rect mShadowBottom = new Rect();
    public Rect mShadowLeft = new Rect();
    public Rect mShadowRight = new Rect();
    /**
     * -1 until initClipArea computes the frame edges.
     */
    public int mClipLeft = -1;
    public int mClipTop = -1;
    public int mClipRight = -1;
    public int mClipBottom = -1;
    /**
     * True while the bounce animation runs; onTouchEvent swallows every event until it ends.
     */
    public boolean isAnimating = false;
    public float mInitTranslateX = -1.0F;
    public float mInitTranslateY = -1.0F;
    /**
     * -1 is a sentinel meaning no previous pinch sample, so the next two-finger move starts a
     * fresh baseline.
     */
    public float mLastX0 = -1.0F;
    public float mLastX1 = -1.0F;
    public float mInitScale = 1.0F;
    /**
     * 根据Exif旋转的角度
     */
    public int mRotation = 0;
    public int mMode = ClipImageView.modeNone;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(context, attrs);
    }

    /**
     * 图片超出裁剪框时回弹到边界
     */
    public final void backToBound() {
        // One array is shared by both animators: each listener writes only its own translation
        // slot and then pushes the whole array, so the X and Y animations combine into one matrix.
        final float[] values = new float[9];
        Bitmap bitmap = this.mBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (this.mMatrix == null) {
                initClipArea();
            }
            this.mMatrix.getValues(values);
            float startX = values[Matrix.MTRANS_X];
            float endX = values[Matrix.MTRANS_X];
            float startY = values[Matrix.MTRANS_Y];
            float endY = values[Matrix.MTRANS_Y];
            boolean outOfBound;
            // With the frame left at 60 and the image translated to 80, the X animation runs from
            // 80 back to 60; when X is already inside the bounds, endX stays equal to startX.
            if (values[Matrix.MTRANS_X] >= mMaxTranslateX) {
                endX = mMaxTranslateX;
                outOfBound = true;
            } else if (values[Matrix.MTRANS_X] <= mMinTranslateX) {
                endX = mMinTranslateX;
                outOfBound = true;
            } else {
                outOfBound = false;
            }
            // This branch never clears outOfBound, so an X overshoot alone still starts the
            // animation.
            if (values[Matrix.MTRANS_Y] >= mMaxTranslateY) {
                endY = mMaxTranslateY;
                outOfBound = true;
            } else if (values[Matrix.MTRANS_Y] <= mMinTranslateY) {
                endY = mMinTranslateY;
                outOfBound = true;
            }
            if (outOfBound) {
                AnimatorSet animatorSet = new AnimatorSet();
                // 200 ms, linear; the start and end callbacks toggle isAnimating, which blocks
                // touches during the bounce.
                animatorSet.setDuration(200L);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        isAnimating = true;
                    }
                });
                ValueAnimator xAnimator = ValueAnimator.ofFloat(startX, endX);
                xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        values[Matrix.MTRANS_X] = value;
                        mMatrix.setValues(values);
                        invalidate();
                    }
                });
                ValueAnimator yAnimator = ValueAnimator.ofFloat(startY, endY);
                yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        values[Matrix.MTRANS_Y] = value;
                        mMatrix.setValues(values);
                        invalidate();
                    }
                });
                animatorSet.play(xAnimator).with(yAnimator);
                animatorSet.start();
            }
        }
    }

    /**
     * 从当前显示内容中截取裁剪框内的图片
     */
    @Deprecated
    public Bitmap getClippedBitmap() {
        logMatrix(this.mMatrix);
        // The crop is inset by the stroke width so the border is not copied: a 960x1280 frame with
        // a 3 px stroke gives a 954x1274 crop.
        int strokeWidth = (int) mBorderPaint.getStrokeWidth();
        int clippedWidth = this.mClipRect.width() - strokeWidth * 2;
        int clippedHeight = this.mClipRect.height() - strokeWidth * 2;
        Rect source = new Rect();
        source.set(mClipRect.left + strokeWidth, mClipRect.top + strokeWidth,
                mClipRect.right - strokeWidth, mClipRect.bottom - strokeWidth);
        Bitmap bitmap = null;
        if (clippedHeight > 0 && clippedWidth > 0) {
            mClippedBitmap = Bitmap.createBitmap(clippedWidth, clippedHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mClippedBitmap);
            // Switching the cache off and on again forces a fresh capture reflecting the current
            // matrix rather than an older cached frame.
            setDrawingCacheEnabled(false);
            setWillNotCacheDrawing(false);
            setDrawingCacheEnabled(true);
            Rect dest = new Rect();
            dest.set(0, 0, clippedWidth, clippedHeight);
            Bitmap drawingCache = getDrawingCache();
            if (drawingCache != null) {
                // Source and destination have the same size, so the frame region of the cache is
                // copied pixel for pixel.
                canvas.drawBitmap(drawingCache, source, dest, null);
            } else {
                mClippedBitmap = null;
            }
            bitmap = mClippedBitmap;
        }
        return bitmap;
    }

    /**
     * 按裁剪框在显示图片中的比例,从原图文件中裁剪
     */
    public Bitmap clipFromFile(String path) {
        logMatrix(this.mMatrix);
        Logger2.info("ClipImageView",
                "\u663e\u793a\u7684Bitmap\u7684\u5927\u5c0f\uff1awidth = " + this.mBitmapWidth + ", height = " + this.mBitmapHeight);
        float[] values = new float[9];
        this.mMatrix.getValues(values);
        // Maps the bitmap corners (0,0) and (width,height) through the matrix to get the displayed
        // bounds; the skew entries stay 0 because only scale and translation are ever set.
        float origin = 0;
        int xStart = (int) (values[0] * origin + values[1] * origin + values[2]);
        int yStart = (int) (values[3] * origin + values[4] * origin + values[5]);
        int xEnd = (int) (values[0] * mBitmapWidth + values[1] * mBitmapHeight + values[2]);
        int yEnd = (int) (values[3] * mBitmapWidth + values[4] * mBitmapHeight + values[5]);
        Logger2.info("ClipImageView",
                "\u5bf9Bitmap\u505a\u53d8\u6362\u4ee5\u540e\u7684\u533a\u57df\uff1axStart = " + xStart + ", xEnd = " + xEnd
                + ", yStart = " + yStart + ", yEnd = " + yEnd);
        int strokeWidth = (int) mBorderPaint.getStrokeWidth();
        Rect clipArea = new Rect();
        clipArea.set(mClipRect.left + strokeWidth, mClipRect.top + strokeWidth,
                mClipRect.right - strokeWidth, mClipRect.bottom - strokeWidth);
        Logger2.info("ClipImageView",
                "\u88c1\u526a\u7684Bitmap\u7684\u533a\u57df\uff1aleft = " + clipArea.left + ", right = " + clipArea.right
                + ", top = " + clipArea.top + ",bottom =" + clipArea.bottom);
        float displayedWidth = xEnd - xStart;
        // Frame edges become fractions of the displayed image. With the image at x from -50 to
        // 1150 (1200 wide) and the inner frame left at 63, the ratio is 113/1200 ≈ 0.094; for a
        // 4000-pixel-wide file the crop then starts at x = 376.
        float xStartRatio = (mClipRect.left + strokeWidth - xStart) / displayedWidth;
        float xEndRatio = (mClipRect.right - strokeWidth - xStart) / displayedWidth;
        float displayedHeight = yEnd - yStart;
        float yStartRatio = (mClipRect.top + strokeWidth - yStart) / displayedHeight;
        float yEndRatio = (mClipRect.bottom - strokeWidth - yStart) / displayedHeight;
        Logger2.info("ClipImageView",
                "\u88c1\u526a\u6bd4\u4f8b xStart = " + xStartRatio + ", xEnd = " + xEndRatio + ", yStart = " + yStartRatio + ", yEnd = " + yEndRatio);
        Pair pair = ImageUtil.getImageSize(path);
        // The file's stored size is in unrotated orientation, so for 90 or 270 degrees width and
        // height are swapped to match the rotated image the ratios refer to.
        if (mRotation == 90 || mRotation == 270) {
            pair = new Pair<>((Integer) pair.second, (Integer) pair.first);
        }
        Logger2.info("ClipImageView",
                "\u539f\u56fe\u7247\u7684\u5927\u5c0f\uff1awidth = " + pair.first + ", height = " + pair.second);
        int sourceLeft = (int) (((Integer) pair.first).intValue() * xStartRatio);
        int sourceRight = (int) (((Integer) pair.first).intValue() * xEndRatio);
        int sourceTop = (int) (((Integer) pair.second).intValue() * yStartRatio);
        int sourceBottom = (int) (((Integer) pair.second).intValue() * yEndRatio);
        Logger2.info("ClipImageView",
                "\u88c1\u526a\u7684\u539f\u56fe\u7247\u7684\u533a\u57df\uff1axStart = " + sourceLeft + ", xEnd = " + sourceRight
                + ", yStart = " + sourceTop + ", yEnd = " + sourceBottom);
        Rect source = new Rect();
        source.set(sourceLeft, sourceTop, sourceRight, sourceBottom);
        Rect dest = new Rect();
        int clippedWidth = sourceRight - sourceLeft;
        int clippedHeight = sourceBottom - sourceTop;
        dest.set(0, 0, clippedWidth, clippedHeight);
        try {
            // Decodes the full-resolution file and rotates it by mRotation so its axes match the
            // displayed bitmap the ratios came from.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (this.mRotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(this.mRotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            mClippedBitmap = Bitmap.createBitmap(clippedWidth, clippedHeight, Bitmap.Config.ARGB_8888);
            new Canvas(mClippedBitmap).drawBitmap(bitmap, source, dest, null);
            return mClippedBitmap;
        } catch (OutOfMemoryError e) {
            Logger2.error("ClipImageView", "clipImage2 OOM!");
            return null;
        }
    }

    /**
     * 计算裁剪框、阴影区域以及图片的初始矩阵
     */
    public final void initClipArea() {
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        // The view's own drawing bounds are the reference for the frame and the shadow rectangles.
        getDrawingRect(this.mViewRect);
        int padding = DisplayUtils.dpToPx(this.mHorizontalPadding);
        mClipLeft = padding;
        // Example: a 1080x1920 view with 20 dp padding at density 3 gives 60 px; the frame is 960
        // wide and, at ratio 0.75, 1280 high. The top is (1920 − 1280) / 2 = 320 and the bottom
        // 1600.
        int clipWidth = mViewRect.right - mViewRect.left - padding * 2;
        int clipHeight = (int) ((double) clipWidth / this.mWidthHeightRatio);
        mClipRight = padding + clipWidth;
        mClipTop = (int) ((double) (mViewRect.bottom - mViewRect.top - clipHeight) / 2.0);
        mClipBottom = mClipTop + clipHeight;
        this.mClipRect.set(mClipLeft, mClipTop, mClipRight, mClipBottom);
        mClipRectF.set(this.mClipRect);
        mClipPath.addRect(mClipRectF, Path.Direction.CW);
        // The four shadow rectangles cover the view outside the frame and are painted with this
        // colour over the image.
        mShadowPaint.setColor(Color.parseColor("#b3000000"));
        mShadowTop = new Rect(mViewRect.left, mViewRect.top, mViewRect.right, mClipRect.top);
        mShadowBottom = new Rect(mViewRect.left, mClipRect.bottom, mViewRect.right, mViewRect.bottom);
        mShadowLeft = new Rect(mViewRect.left, mClipRect.top, mClipRect.left, mClipRect.bottom);
        mShadowRight = new Rect(mClipRect.right, mClipRect.top, mViewRect.right, mClipRect.bottom);
        this.mMatrix = new Matrix();
        this.mClipWidth = this.mClipRect.width();
        this.mClipHeight = this.mClipRect.height();
        this.mBitmapWidth = mBitmap.getWidth();
        this.mBitmapHeight = mBitmap.getHeight();
        Logger2.info("ClipImageView", "mBitmapWidth = " + this.mBitmapWidth + ", mBitmapHeight = " + this.mBitmapHeight);
        // The larger of the two fit ratios makes the image cover the frame. A 4000x3000 bitmap in
        // a 960x1280 frame gives max(0.24, 0.427) = 0.427, so the image is about 1707 wide.
        float scale = Math.max(this.mClipWidth / this.mBitmapWidth, this.mClipHeight / this.mBitmapHeight);
        mInitScale = scale;
        mScaledWidth = this.mBitmapWidth * scale;
        mScaledHeight = this.mBitmapHeight * scale;
        // Centres the scaled image on the frame: 60 − (1707 − 960) / 2 ≈ −313.
        mInitTranslateX = mClipLeft - (mScaledWidth - clipWidth) / 2.0F;
        mInitTranslateY = mClipTop - (mScaledHeight - clipHeight) / 2.0F;
        this.mMatrix.setValues(new float[]{scale, 0.0F, mInitTranslateX, 0.0F, scale, mInitTranslateY, 0.0F, 0.0F, 1.0F});
        // If the bitmap is smaller than the frame in either dimension, zoom-out stops at the
        // initial cover scale. Otherwise it may go down to the smaller fit ratio, 0.24 in the
        // example above.
        if (!(mClipHeight / mBitmapHeight > 1.0F)) {
            if (!(mClipWidth / mBitmapWidth > 1.0)) {
                mMinScale = Math.min(mClipWidth / mBitmapWidth, mClipHeight / mBitmapHeight);
            } else {
                mMinScale = mInitScale;
            }
        } else {
            mMinScale = mInitScale;
        }
        // The maximum bounds are the frame's top-left corner. The minimum bounds let the image's
        // right and bottom edges reach the frame's; in the example, 1080 − 1707 − 60 ≈ −687.
        mMaxTranslateY = mClipTop;
        mMinTranslateY = mMaxTranslateY + this.mClipHeight - this.mBitmapHeight * mInitScale;
        mMaxTranslateX = mClipLeft;
        mMinTranslateX = this.mViewRect.width() - this.mBitmapWidth * mInitScale - mClipLeft;
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClipCorner);
            // Without the attributes the border colour is −1, which is opaque white as an ARGB
            // int, and the width defaults to 3 px.
            mBorderColor = ta.getColor(R.styleable.ClipCorner_ClipBorderColor, -1);
            mBorderWidth = ta.getDimension(R.styleable.ClipCorner_StrokeWidth, 3.0F);
            ta.recycle();
        }
    }

    /**
     * 单指拖动图片
     */
    public final void handleSingleTouch(MotionEvent event) {
        // onTouchEvent routes here only when one pointer is down, so the unmasked action equals
        // the masked one.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                mActivePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger bounces the image back inside the bounds.
                backToBound();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // mMode still holds the previous event's mode, because onTouchEvent sets it after
                // this call. So the first single-finger move after a pinch only re-bases the touch
                // point instead of jumping by the distance between fingers.
                if (event.getPointerId(0) == mActivePointerId && mMode != modeZoom) {
                    if (this.mMatrix != null) {
                        float[] values = new float[9];
                        this.mMatrix.getValues(values);
                        // The finger's movement since the last event is added to the translation;
                        // 15 px right raises MTRANS_X by 15.
                        values[Matrix.MTRANS_X] += x - mLastTouchX;
                        values[Matrix.MTRANS_Y] += y - mLastTouchY;
                        this.mMatrix.setValues(values);
                    }
                }
                if (mActivePointerId != event.getPointerId(0)) {
                    mActivePointerId = event.getPointerId(0);
                }
                // Updated even when the move was not applied, so the next move measures from here.
                mLastTouchX = x;
                mLastTouchY = y;
                invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Logs the 3x3 matrix one row per line.
     */
    public void logMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        for (int row = 0; row < 3; row++) {
            StringBuffer buffer = new StringBuffer();
            for (int column = 0; column < 3; column++) {
                buffer.append(values[row * 3 + column] + "  ");
            }
            Logger2.info("ClipImageView", buffer.toString());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            Bitmap bitmap = this.mBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                if (mMatrix == null) {
                    initClipArea();
                }
                // Order matters: the image first, then the shadows over it, then the border on
                // top; the matrix alone decides where the image lands.
                canvas.drawBitmap(this.mBitmap, mMatrix, null);
                canvas.drawRect(mShadowTop, mShadowPaint);
                canvas.drawRect(mShadowBottom, mShadowPaint);
                canvas.drawRect(mShadowLeft, mShadowPaint);
                canvas.drawRect(mShadowRight, mShadowPaint);
                canvas.drawPath(mClipPath, mBorderPaint);
            }
        } catch (Exception e) {}
    }

    /**
     * 控制图片拖动和缩放
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed but ignored while the bounce runs, so a drag cannot fight the
        // animation.
        if (isAnimating) {
            return true;
        }
        if (event.getPointerCount() == 1) {
            // Clearing the pinch baseline means the next two-finger gesture measures its scale
            // from its own first move.
            mLastX0 = -1.0F;
            mLastX1 = -1.0F;
            handleSingleTouch(event);
            mMode = modeDrag;
        } else {
            handleMultiTouch(event);
            mMode = modeZoom;
        }
        return true;
    }

    /**
     * Only the minimum bounds depend on scale; the maximum bounds stay at the frame's top-left
     * corner.
     */
    public final void updateTranslateBounds(float scale) {
        mMinTranslateY = mClipTop + mClipHeight - mBitmapHeight * scale;
        mMinTranslateX = mViewRect.width() - mBitmapWidth * scale - mClipLeft;
    }

    /**
     * 双指缩放图片
     */
    public final void handleMultiTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Pointer-down events are ignored; the baseline is taken on the first move instead.
        if (action != MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
                mLastX0 = -1.0F;
                mLastX1 = -1.0F;
                // Lifting one finger or cancelling resets the baseline and bounces the image back
                // inside the bounds.
                backToBound();
            }
        } else {
            float x0 = event.getX(0);
            float y0 = event.getY(0);
            float x1 = event.getX(1);
            float y1 = event.getY(1);
            // On the first move the previous positions equal the current ones, so this step's
            // scale is 1.
            if (mLastX0 < 0.0F || mLastX1 < 0.0F) {
                mLastX0 = x0;
                mLastY0 = y0;
                mLastX1 = x1;
                mLastY1 = y1;
            }
            mPinchCenterX = 0.0F;
            mPinchCenterY = 0.0F;
            // Ratio of the current finger distance to the previous one: fingers moving from 300 px
            // apart to 330 px give 1.1.
            float scale = (float) (Math.hypot(x1 - x0, y1 - y0) / Math.hypot(mLastX1 - mLastX0, mLastY1 - mLastY0));
            float[] points = {mLastX0, mLastY0, mLastX1, mLastY1};
            if (mMatrix != null) {
                Matrix inverse = new Matrix();
                // The pinch centre is taken from the previous finger positions mapped into bitmap
                // coordinates, so it names a point of the image, not of the screen.
                if (mMatrix.invert(inverse)) {
                    inverse.mapPoints(points);
                    mPinchCenterX = (points[0] + points[2]) / 2.0F;
                    mPinchCenterY = (points[1] + points[3]) / 2.0F;
                }
                float[] values = new float[9];
                mMatrix.getValues(values);
                // A step that would reach the minimum scale is dropped without storing the finger
                // positions, so the next ratio is measured from the last accepted positions.
                if (values[Matrix.MSCALE_X] * scale <= mMinScale) {
                    return;
                }
                values[Matrix.MSCALE_X] *= scale;
                values[Matrix.MSCALE_Y] *= scale;
                float translateX = values[Matrix.MTRANS_X];
                float remaining = 1.0F - scale;
                // The shift depends on the pinch centre and the step. With an old scale of 1, step
                // 1.1, centre x 500 and translation 0, the new scale is 1.1 and the translation
                // becomes 500 × (−0.1) × 1.1 = −55.
                values[Matrix.MTRANS_X] = translateX + mPinchCenterX * remaining * values[Matrix.MSCALE_X];
                values[Matrix.MTRANS_Y] += remaining * mPinchCenterY * values[Matrix.MSCALE_Y];
                // The pan bounds follow the new scale so that a later bounce targets the right
                // edges.
                updateTranslateBounds(values[Matrix.MSCALE_X]);
                mMatrix.setValues(values);
            }
            mLastX0 = x0;
            mLastY0 = y0;
            mLastX1 = x1;
            mLastY1 = y1;
            invalidate();
        }
    }

    public void setHorizontalPadding(int horizontalPadding) {
        if (horizontalPadding >= 0) {
            this.mHorizontalPadding = horizontalPadding;
        }
    }

    //设置显示的图片,并根据Exif方向旋转
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        // Reset for each new image so an earlier image's rotation cannot carry over.
        mRotation = 0;
        try {
            // The path comes from the hosting ClipImageActivity, so the view only reads Exif
            // inside that activity; any failure, including another context type, is logged and
            // leaves the image unrotated.
            int orientation = new ExifInterface(((ClipImageActivity) mContext).getImagePath()).getAttributeInt("Orientation", -1);
            // Exif orientations 6, 3 and 8 map to 90, 180 and 270 degrees; any other value,
            // including the −1 default for a missing tag, leaves the bitmap as is.
            if (orientation == 6) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90.0F, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                mRotation = 90;
                this.mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else if (orientation == 3) {
                Matrix matrix = new Matrix();
                matrix.setRotate(180.0F, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                mRotation = 180;
                this.mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else if (orientation == 8) {
                Matrix matrix = new Matrix();
                matrix.setRotate(270.0F, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                mRotation = 270;
                this.mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            Logger2.warn("ClipImageView", "error while get image rotation:" + e);
        }
        // onDraw paints mBitmap, the rotated copy, with mMatrix; it does not use the drawable set
        // here.
        super.setImageBitmap(bitmap);
    }


    public void setWidthHeightRatio(double ratio) {
        // Zero or near-zero ratios are ignored, keeping the 0.75 default, which also avoids
        // dividing by zero when the height is derived.
        if (ratio > 1e-06) {
            this.mWidthHeightRatio = ratio;
        }
    }

}
