/*
 * Handles taps for a PhotoViewAttacher. A double tap steps the zoom from below medium to medium,
 * from medium up to maximum, and from maximum or above back to minimum, each animated around the
 * tap point. A confirmed single tap inside the displayed image goes to the photo tap listener with
 * coordinates relative to the image. Otherwise it goes to the view tap listener. Each callback
 * returns early when no attacher is set.
 */
package com.talvador.edu.widget.pictureView;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 双击在中等、最大和最小缩放之间循环切换
 * 单击时回调点击监听
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    //当前要处理的图片控件
    private PhotoViewAttacher photoViewAttacher;

    public DefaultOnDoubleTapListener(PhotoViewAttacher photoViewAttacher) {
        //设置图片控件
        setPhotoViewAttacher(photoViewAttacher);
    }
    
    //设置图片控件
    public void setPhotoViewAttacher(PhotoViewAttacher newPhotoViewAttacher) {
        this.photoViewAttacher = newPhotoViewAttacher;
    }


    //双击事件监听
    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if(photoViewAttacher == null) return false;
        try{
                        //获取当前的缩放比例
            final float scale = photoViewAttacher.getScale(); 
            final float x = ev.getX();	//获取相对于手触摸屏幕的事件的X坐标
            final float y = ev.getY();	//获取相对于手触摸屏幕的事件的Y坐标

            // Example: with minimum 1, medium 1.75 and maximum 3, a scale of 1 goes to 1.75, 1.75
            // goes to 3, and 3 goes back to 1.
            if (scale < photoViewAttacher.getMediumScale()){   //当图片缩放小于中等时则使用当前x坐标位置的中等缩放值
            	photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
            }
            else if(scale >= photoViewAttacher.getMediumScale() && scale < photoViewAttacher.getMaximumScale()
                    ){
            	photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
            } else {// 恢复到最小缩放
            	photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // 忽略
        }
        
        // The double tap is reported as consumed even when scaling threw and the exception was
        // ignored.
        return true;
    }

    //双击事件确认
    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        // Returning false leaves the down, move and up events of the double tap to other handlers.
        return false;
    }

    //单击事件确认
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
    	if(photoViewAttacher == null) return false;
        ImageView imageView = photoViewAttacher.getImageView();

        if (null != photoViewAttacher.getOnPhotoTapListener()) {
            final RectF displayRect = photoViewAttacher.getDisplayRect();

            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                if (displayRect.contains(x, y)) {
                    // Gives the tap as fractions of the displayed image. For a rect with left 100
                    // and width 400, a tap at x 300 gives 0.5.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    photoViewAttacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                    return true;
                }
            }
        }
        // Reached when there is no photo listener, no display rect, or the tap falls outside the
        // image. The method then returns false, so the tap is not treated as consumed.
        if (photoViewAttacher.getOnViewTapListener() != null) {
            photoViewAttacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
        }

        return false;
    }
}
