/*
 * Drives an ImageView's image matrix so the user can zoom and pan the picture. The drawn matrix is
 * always baseMatrix, the centred fit, followed by suppMatrix, the user's zoom and pan. Gestures
 * edit suppMatrix, and checkMatrixBounds then re-centres or pins it and records scrollEdge. Touch
 * events enter through onTouch and go both to the scale-and-drag detector, which calls back
 * onDrag, onFling and onScale, and to a GestureDetector for double taps. Animated zooms and flings
 * are Runnables posted on the view, which repost themselves once per animation frame until done.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 给 ImageView 加上缩放、拖动、抛动和双击缩放。
 * The picture first fits the view (centred). A pinch scales it up to getMaximumScale(), a drag moves
 * it inside its bounds, a fling keeps it moving, and a double tap steps through the medium, maximum
 * and minimum scales (DefaultOnDoubleTapListener). At the left or right edge a sideways drag goes to
 * the parent, so a pager can turn the page. Call update() after the ImageView gets a new drawable.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The scale bounds are compared with getScale(), which reads suppMatrix only, so 1.0 means the
     * picture exactly as updateBaseMatrix fitted it.
     */
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final int ZOOM_DURATION = 200;

    /**
     * These record which horizontal edge the picture was last pulled back to; EDGE_BOTH means it
     * is no wider than the view.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final float minScale = DEFAULT_MIN_SCALE;
    private final float midScale = DEFAULT_MID_SCALE;
    private final float maxScale = DEFAULT_MAX_SCALE;

    /**
     * With a weak reference the view can be collected while the attacher still exists, so every
     * method fetches it and stops on null.
     */
    private final WeakReference<ImageView> imageViewRef;
    private final GestureDetector gestureDetector;
    private final CustomGestureDetector scaleDragDetector;

    /**
     * base fits the drawable into the view; supp holds the user's zoom and pan; draw is both.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * drawMatrix is a reused buffer that getDrawMatrix refills on each call, so a returned
     * reference is only current until the next call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    /**
     * The view's bounds at the last fit, checked in onGlobalLayout. They start at 0, so the first
     * layout at non-zero bounds triggers a refit.
     */
    private int ivTop, ivRight, ivBottom, ivLeft;
    private FlingRunnable currentFlingRunnable;
    /**
     * Starting at EDGE_BOTH means that before any bounds check a drag lets the parent intercept.
     */
    private int scrollEdge = EDGE_BOTH;

    public PhotoViewAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
        imageView.setOnTouchListener(this);
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(this);
        }
        // ImageView applies setImageMatrix only in MATRIX scale type, so without this the matrices
        // would have no visible effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        // scaleDragDetector reports back to this object through OnGestureListener. The
        // GestureDetector's plain listener ignores single-finger gestures, so only its double-tap
        // listener acts.
        scaleDragDetector = GestureDetectorFactory.create(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new DefaultOnDoubleTapListener(this));
        // If the view has no size yet, the base stays the identity, and onGlobalLayout refits once
        // the view is laid out.
        update();
    }

    public ImageView getImageView() {
        return imageViewRef.get();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public float getScale() {
        // This is the length of suppMatrix's first column, which stays correct even with rotation
        // or skew. For example, a pure zoom of 2 gives sqrt(2² + 0²) = 2. The base fit is not
        // included.
        return (float) Math.sqrt(Math.pow(getValue(suppMatrix, Matrix.MSCALE_X), 2)
                + Math.pow(getValue(suppMatrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * The rectangle the picture covers now, in view coordinates; null without a drawable.
     */
    public RectF getDisplayRect() {
        // The bounds check runs first and may shift suppMatrix, so the rect reflects the corrected
        // position. The RectF returned is the shared displayRect field, overwritten by the next
        // call.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    /**
     * Zooms to scale around focalX, focalY, animated or at once.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        // Targets outside [minScale, maxScale] are dropped without any change.
        if (scale < minScale || scale > maxScale) {
            return;
        }
        if (animate) {
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            // setScale replaces suppMatrix outright rather than composing with it, so any pan is
            // lost; the bounds check then re-centres or pins the result.
            suppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplayMatrix();
        }
    }

    /**
     * Fits the current drawable again and drops the user's zoom and pan.
     */
    public void update() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // While pinching, finger movement only zooms.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();

        // At an edge the sideways drag belongs to the parent (the pager turns the page).
        ViewParent parent = imageView.getParent();
        // EDGE_BOTH releases any sideways drag. EDGE_LEFT releases only when dx ≥ 1, meaning the
        // finger moves right toward an edge that has no more to show; EDGE_RIGHT releases only
        // when dx ≤ -1. For example, dx = -5 at EDGE_LEFT keeps the parent blocked and just pans
        // the picture.
        if (parent != null && !scaleDragDetector.isScaling()) {
            if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f)
                    || (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        currentFlingRunnable = new FlingRunnable(imageView.getContext());
        // Velocities are truncated to whole pixels per second, and the picture's range is measured
        // in the padded content size.
        currentFlingRunnable.fling(getImageViewWidth(imageView), getImageViewHeight(imageView), (int) velocityX, (int) velocityY);
        imageView.post(currentFlingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The test uses the scale before the step, so at 2.9 a factor of 1.1 lands at 3.19 and
        // only then stops further growth. Shrinking is never blocked here; going below minScale is
        // undone on ACTION_UP in onTouch.
        if (getScale() < maxScale || scaleFactor < 1f) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ImageView imageView = getImageView();
        if (imageView == null || imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep the gesture until onDrag decides the parent may have it.
                ViewParent parent = v.getParent();
                if (parent != null) {
                    // This blocks the parent from intercepting for the rest of the gesture unless
                    // onDrag later releases it. cancelFling makes a touch stop a moving picture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Zoomed out below the minimum: spring back.
                if (getScale() < minScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        // The zoom back is centred on the picture's current centre, so the picture
                        // settles where it already sits.
                        v.post(new AnimatedZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
                        handled = true;
                    }
                }
                break;
            default:
                break;
        }
        // Both detectors see every event, even one already handled above; the result is true if
        // any step used the event.
        if (scaleDragDetector.onTouchEvent(ev)) {
            handled = true;
        }
        if (gestureDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onGlobalLayout() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        int top = imageView.getTop();
        int right = imageView.getRight();
        int bottom = imageView.getBottom();
        int left = imageView.getLeft();
        // The view's size changed: fit the picture to the new size.
        if (top != ivTop || bottom != ivBottom || left != ivLeft || right != ivRight) {
            // All four edges are compared, so a move without a resize also refits, and
            // updateBaseMatrix then clears the user's zoom and pan.
            updateBaseMatrix(imageView.getDrawable());
            ivTop = top;
            ivRight = right;
            ivBottom = bottom;
            ivLeft = left;
        }
    }

    private void cancelFling() {
        if (currentFlingRunnable != null) {
            currentFlingRunnable.cancelFling();
            // Clearing the reference makes a second call do nothing.
            currentFlingRunnable = null;
        }
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after the base fit, so its pan and zoom are in view
        // pixels, not drawable pixels.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void checkAndDisplayMatrix() {
        // checkMatrixBounds returns false only without a view or a drawable, and then the view's
        // matrix is left unchanged.
        if (checkMatrixBounds()) {
            setImageViewMatrix(getDrawMatrix());
        }
    }

    /**
     * Keeps the picture centred where it is smaller than the view and against the edges where it
     * is larger, and records which horizontal edge it touches.
     */
    private boolean checkMatrixBounds() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return false;
        }
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;

        int viewHeight = getImageViewHeight(imageView);
        // A picture shorter than the view is centred: with a view height of 1000, a height of 600
        // and a top of 100, deltaY = 200 - 100 = 100. A taller picture is pulled back only if a
        // gap shows at its top or bottom.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        int viewWidth = getImageViewWidth(imageView);
        // This follows the same rules as the vertical case. The edge is recorded only when the
        // picture had gone past that edge and is pulled back: with a view width of 1000, a width
        // of 1500 and a left of 50, deltaX is -50 and the edge is EDGE_LEFT. A picture that
        // exactly touches an edge gets EDGE_NONE.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            scrollEdge = EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }

        // The correction goes into suppMatrix, so it persists into later gestures; getDrawMatrix
        // must be called again to see it.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private RectF getDisplayRect(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The drawable's own intrinsic bounds are mapped through the matrix to get its place in
        // view coordinates.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    private void setImageViewMatrix(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * Fits the drawable into the view, centred, and clears the user's zoom and pan.
     */
    private void updateBaseMatrix(Drawable drawable) {
        ImageView imageView = getImageView();
        if (imageView == null || drawable == null) {
            return;
        }
        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // Without a laid-out view or a drawable with an intrinsic size, the base stays the
        // identity. Otherwise a 2000×1000 drawable in a 1000×1000 view is scaled by 0.5 to
        // 1000×500 and moved down 250.
        if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Resetting suppMatrix drops the user's zoom and pan, so the new fit is shown at scale 1.
        suppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkAndDisplayMatrix();
    }

    private int getImageViewWidth(ImageView imageView) {
        // This is the content size inside the padding; fitting, bounds checks and flings are all
        // measured against it.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * 点击图片区域的回调，x、y 为点击点在图片宽高中的比例（0 到 1）。
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * 点击图片以外区域的回调，x、y 为控件坐标。
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private class AnimatedZoomRunnable implements Runnable {
        private final float focalX, focalY;
        private final long startTime;
        private final float zoomStart, zoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            ImageView imageView = getImageView();
            if (imageView == null) {
                return;
            }
            // t is the fraction of ZOOM_DURATION that has passed, capped at 1. The final frame
            // therefore uses an interpolation of 1 and lands exactly on zoomEnd.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            t = interpolator.getInterpolation(t);
            float scale = zoomStart + t * (zoomEnd - zoomStart);
            // Dividing by the current scale turns the absolute target into a relative step. For
            // example, going from 1 to 1.75 with an interpolated t of 0.5 targets 1.375; at a
            // current scale of 1.2 the step is about 1.146.
            float deltaScale = scale / getScale();
            suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndDisplayMatrix();
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    private class FlingRunnable implements Runnable {
        private final ScrollerCompat scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = ScrollerCompat.create(context);
        }

        void cancelFling() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // The scroller's x is how far the view has scrolled into the picture, which is minus
            // the picture's left. A picture 2000 wide in a view 1000 wide can range over 0 to
            // 1000. A picture no wider than the view gets a zero-width range at its current
            // position, so it cannot move that way.
            int startX = Math.round(-rect.left);
            int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            // Nothing to fling when the picture fits the view both ways.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // Once the scroller has finished or been cancelled, the runnable stops and does not
            // repost.
            if (scroller.isFinished()) {
                return;
            }
            ImageView imageView = getImageView();
            if (imageView != null && scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // When the scroller position grows by 10, the picture moves 10 the other way. No
                // bounds check runs per frame; the range passed to the scroller, with zero
                // overscroll, limits the motion.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                setImageViewMatrix(getDrawMatrix());
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
