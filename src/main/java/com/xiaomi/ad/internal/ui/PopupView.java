/*
 * A FrameLayout that is the whole content of its own PopupWindow. It wraps a caller-supplied view
 * and forwards sizing, background and show or dismiss calls to the window. The window is created
 * in the constructor, content is added with setContent, and the popup is then shown with
 * showAsDropDown or showAtLocation. The view is attached when the window appears and detached when
 * it goes, so those callbacks drive the listener's onShow and onDismiss. Dismiss, show, update and
 * isShowing print and swallow any exception.
 */
package com.xiaomi.ad.internal.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PopupView extends FrameLayout implements DialogInterface {

    protected Context mContext;
    protected PopupWindow popupWindow;
    protected View contentView;

    protected int offsetX = 0;
    protected int offsetY = 0;

    protected int layoutGravity;

    private PopupListener listener;

    public PopupView(Context context) {
        super(context);
        init();
    }

    /**
     * Setting this view as the window's content is what ties the window's lifecycle to
     * onAttachedToWindow and onDetachedFromWindow. A non-null background, together with focusable
     * and outside-touchable, lets a touch outside the popup dismiss it.
     */
    private PopupWindow createPopupWindow(Context context){
        PopupWindow window = null;
        if (contentView != null){
            window = new PopupWindow(contentView);
        }else{
            window = new PopupWindow(context);
        }
        window.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawable(new ColorDrawable());
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        window.setContentView(this);
        return window;
    }

    private void init() {
        this.mContext = getContext();
        this.popupWindow = createPopupWindow(mContext);
    }

    /**
     * Each call adds another child, and the previous content view is not removed.
     */
    public final PopupView setContent(View contentView) {
        this.contentView = contentView;
        addView(this.contentView);
        return this;
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    /**
     * Both flags decide whether outside touches dismiss the popup. On a window already showing,
     * the change applies on the next show or update().
     */
    public void setDismissible(boolean dismissible) {
        popupWindow.setFocusable(dismissible);
        popupWindow.setOutsideTouchable(dismissible);
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void dismiss() {
        try{
            popupWindow.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setLayoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
    }

    public boolean isShowing() {
        boolean showing = false;
        try{
            showing = popupWindow.isShowing();
        }catch (Exception e){
            e.printStackTrace();
        }
        return showing;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    /**
     * Redirects the background to the popup window instead of this view. popupWindow is null until
     * init runs after the superclass constructor, so any earlier call is ignored.
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable){
        if (popupWindow != null){
            popupWindow.setBackgroundDrawable(drawable);
        }
    }

    public void setHeight(int height){
        if (popupWindow != null){
            popupWindow.setHeight(height);
        }
    }

    public void setWidth(int width){
        if (popupWindow != null){
            popupWindow.setWidth(width);
        }
    }

    public final void showAsDropDown(View anchor,int xoff, int yoff){
        try{
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void showAtLocation(View anchor,int gravity, int x,int y){
        try{
            popupWindow.showAtLocation(anchor,gravity, x,y);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void update(){
        try{
            popupWindow.update();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
