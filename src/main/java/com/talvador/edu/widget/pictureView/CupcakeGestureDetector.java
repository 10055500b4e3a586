/*
 * Turns single-pointer touch events into drag and fling callbacks on the attached listener.
 * ACTION_DOWN records the start point and opens a VelocityTracker. ACTION_MOVE passes deltas to
 * onDrag once the finger has moved at least touchSlop from the last recorded point. ACTION_UP
 * reports onFling when the release speed reaches the system minimum. The tracker lives only from
 * DOWN until UP or CANCEL. setOnGestureListener must be called before any move passes the slop,
 * because listener is used without a null check.
 */
package com.talvador.edu.widget.pictureView;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * @function 图片移动手势的探测
 */
public class CupcakeGestureDetector implements CustomGestureDetector {

	/**
	 * Point of the last reported drag, so each onDrag delta is measured from the previous report;
	 * before dragging starts it stays at the down point.
	 */
	public float lastX;                         //上一次的触摸位置
	public float lastY;
	/**
	 * Both thresholds are scaled for the device density by ViewConfiguration, so they are in
	 * pixels, and the fling value is in pixels per second.
	 */
	public final float touchSlop;               //触摸距离根据手机的配置可变
	public final float minimumFlingVelocity;
	public OnGestureListener listener;          //监听手势实现接口来接收事件处理移动手势

	// 监听获取速度变化回应OnTouch
	private VelocityTracker velocityTracker;
	private boolean isDragging;     //图片是否正在拖动

	private static final String TAG = "CupcakeGestureDetector";

	/**初始化探测器，读取最小抛动速度和触摸滑动距离
	 */
	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**根据触摸动作处理拖动和抛动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			} else {
				Log.i(TAG, "Velocity tracker is null");
			}

			lastX = getPointerX(ev); 
			lastY = getPointerY(ev);
			isDragging = false;     
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = getPointerX(ev);
			final float y = getPointerY(ev);
			final float dx = x - lastX;
			final float dy = y - lastY;

			// Until the slop is crossed, lastX/lastY stay at the down point, so small moves add
			// up. For example, with touchSlop 8, a move to x+5 does not start a drag, but a later
			// move to x+10 does and reports dx 10.
			if (!isDragging) {      
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (isDragging) {       
				listener.onDrag(dx, dy);
				lastX = x;          
				lastY = y;

				// Samples are added only while dragging, so the fling velocity at UP reflects drag
				// motion only.
				if (null != velocityTracker) {        
					velocityTracker.addMovement(ev);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:     //停止跟踪移动
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				if (null != velocityTracker) {
					lastX = getPointerX(ev);    //当前X
					lastY = getPointerY(ev);

                    //计算抬起时的速度
					velocityTracker.addMovement(ev);
					// Units of 1000 give velocity in pixels per second, which matches
					// minimumFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();
                    //速度达到阈值时触发抛动
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
						// Velocities are passed with their signs flipped, opposite to the finger's
						// direction of motion.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// The tracker is recycled on every UP, whether or not a fling fired, so each gesture
			// gets a fresh one at the next DOWN.
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		default:
			break;
		}

		return true;
	}


	/**设置手势回调
	 */
	@Override
	public void setOnGestureListener(OnGestureListener listener) {
		this.listener = listener;
	}

	/**是否正在缩放，此探测器不处理缩放
	 */
	@Override
	public boolean isScaling() {
		return false; 
	}

	public float getPointerX(MotionEvent ev) {
		//返回收到这个事件相对于X位置视图
		return ev.getX();
	}

	public float getPointerY(MotionEvent ev) {
		//返回已收到该事件相对于Y位置视图
		return ev.getY();
	}
}
