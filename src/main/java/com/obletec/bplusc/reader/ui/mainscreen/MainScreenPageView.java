/*
 * Base view for pages hosted on the main screen, combining FrameLayout with the PageLifecycle and
 * PageVariableHolder callbacks. Most hint and error helpers forward to the parent
 * SuperAbstractActivity and do nothing when it is null. The view tracks whether it is resumed
 * through onPause, onResume and setResumed, and it starts out resumed. Touch events go to the
 * children from the topmost down and are always reported as consumed. Subclasses must implement
 * handleResult and may override the empty refresh, page-variable and context-menu hooks.
 */
package com.obletec.bplusc.reader.ui.mainscreen;

import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * 
 * MainScreenPageView基础类
 * 
 */
public abstract class MainScreenPageView extends FrameLayout implements PageLifecycle, PageVariableHolder {
    /**
     * 消息handle类型 
     */
    protected static final int HANDLER_ONSTOP = -99;
    protected static final int HANDLER_ONRESUME = 0;
    
    /**
     * 返回状态值
     */
    protected static final int NOT_GET = -1;
    protected static final int GETTING = 2;
    protected static final int SUCCESS = 0;
    protected static final int ERROR = 1;

    public SuperAbstractActivity mParent;
    private Button mButton;
    /**
     * True from construction until onPause or setResumed(false) clears it; hasResumed reports it.
     */
    private boolean mHasResumed;

    public MainScreenPageView(Context context, SuperAbstractActivity activity) {
        super(context);
        this.mParent = activity;
        mHasResumed = true;
        
        requestDisallowInterceptTouchEvent(true);
    }
    
    public abstract boolean handleResult(int status);
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // topmost child first; stop at the first child that consumes the event
        for (int i = this.getChildCount() - 1; i >=0; i--) {
            // A child returning true ends the loop, so lower children never see that event.
            if (this.getChildAt(i).dispatchTouchEvent(event)) {
                break;
            }
        }
        // Returned even when no child consumed the event, so the parent treats every touch as
        // handled here.
        return true;
    }
    
    @Override
    public void onPause() {
        mHasResumed = false;
    }
    @Override
    public void onResume() {
        mHasResumed = true;
    }
    
    public boolean hasResumed() {
        return mHasResumed;
    }
    
    public boolean requestFocusComb() {
        return requestFocus();
    }
    
    public void requestLayoutComb() {
        requestLayout();
    }

    public Button getmButton() {
        return mButton;
    }
    
    /**
     * Returns null when there is no parent activity, and callers must handle that.
     */
    protected View getLoadingHintView() {
         return (mParent != null) ? mParent.getLoadingHintView() : null; 
    }
    
    public void showLoadingHint() {
        showLoadingHint(null);
    }
    
    public void showLoadingHint(LoadingHintListener l) {
        if (mParent != null) {
            mParent.showLoadingHint(l);
        }
    }
    
    public void hideLoadingHint(){
        if (mParent != null) {
            mParent.hideLoadingHint();
        }
    }
    
    protected View getLoginLoadingHintView() {
        return (mParent != null) ? mParent.getLoginLoadingHintView() : null;
    }

    protected void showLoginLoadingHintView() {
        showLoginLoadingHintView(null);
    }
    
    public void showLoginLoadingHintView(LoadingHintListener l) {
        if (mParent != null) {
            mParent.showLoginLoadingHint(l);
        }
    }
    
    public void hideLoginLoadingHintView() {
        if (mParent != null) {
            mParent.hideLoginLoadingHint();
        }
    }

    protected void showErrorView() {
        if (mParent != null) {
            mParent.showErrorView();
        }
    }
    
    protected void hideErrorView() {
        if (mParent != null) {
            mParent.hideErrorView();
        }
    }
    
    public void showCancelView() {
        if (mParent != null) {
            // The cancel button is fetched from the parent on each call and kept in mButton, so
            // getmButton returns null until this has run with a parent.
            mButton = mParent.getCancelButton();
            mButton.setOnClickListener(new CancelButtonListener(this));
            mParent.showCancelView();
        }
    }
    
    public void hideCancelView() {
        if (mParent != null) {
            // Hiding the cancel view also hides the error view.
            mParent.hideCancelView();
            mParent.hideErrorView();
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    
    /**
     * refresh the view
     */
    public void refresh() {
        
    }

    @Override
    public void savePageVariables() {
        
    }
    
    @Override
    public void setResumed(boolean resumed) {
        // Lets the host set the resumed state directly, without going through onPause or onResume.
        this.mHasResumed = resumed;
    }
    
    @Override
    public void updatePageVariables(HashMap variables) {
    }
}
