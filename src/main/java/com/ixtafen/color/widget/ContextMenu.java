/*
 * Popup button bar, inflated from a layout, that shows the buttons chosen in activeMenu and
 * reports each click to one listener with the bound item position. Callers set the listener, bind
 * a position and pick the actions; the ButterKnife click binding is made when the view attaches to
 * a window. After any handled click the menu asks ContextMenuManager to hide it. The print button
 * first goes through AppUtils to check and request the print feature.
 */
package com.ixtafen.color.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.R;
import com.ixtafen.color.util.AppUtils;

import java.util.EnumSet;

public class ContextMenu extends LinearLayout {

    private OnMenuItemClickListener listener;
    /**
     * Stays -1 until bindToItem is called and is passed back unchanged with every action.
     */
    private int itemPosition = -1;

    public ContextMenu(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.context_menu, this, true);
        // Uses wrap content both ways, so the bar is only as large as its visible buttons.
        setLayoutParams(new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only makes buttons visible and never hides those shown by earlier calls; the one exception
     * is DELETE_ONLY, which hides the share button.
     */
    public void activeMenu(EnumSet<MenuAction> actions) {
        for (MenuAction action : actions) {
            switch (action){
                case WALLPAPER:
                    findViewById(R.id.setWallpaperButton).setVisibility(VISIBLE);
                    break;
                case SHARE:
                    findViewById(R.id.shareButton).setVisibility(VISIBLE);
                    break;
                case NEW:
                    findViewById(R.id.newButton).setVisibility(VISIBLE);
                    break;
                case COPY:
                    findViewById(R.id.copyButton).setVisibility(VISIBLE);
                    break;
                case DELETE:
                    findViewById(R.id.deleteButton).setVisibility(VISIBLE);
                    break;
                case SAVE:
                    findViewById(R.id.saveButton).setVisibility(VISIBLE);
                    break;
                case PRINT:
                    findViewById(R.id.printButton).setVisibility(VISIBLE);
                    break;
                case PRINT_VIP:
                    findViewById(R.id.printVipButton).setVisibility(VISIBLE);
                    break;
                case FEEDBACK:
                    findViewById(R.id.feedbackButton).setVisibility(VISIBLE);
                    break;
                // An EnumSet iterates in declaration order and DELETE_ONLY comes after SHARE, so a
                // set holding both ends with the share button hidden.
                case DELETE_ONLY:
                    findViewById(R.id.shareButton).setVisibility(GONE);
                    break;
            }
        }
    }

    public void bindToItem(int position) {
        this.itemPosition = position;
    }

    /**
     * Must be called only while the menu has a parent, which is cast to ViewGroup.
     */
    public void dismiss() {
        ((ViewGroup)getParent()).removeView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Wires the click handlers once attached, which relies on the layout inflated in the
        // constructor.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.shareButton, R.id.newButton, R.id.copyButton, R.id.deleteButton, R.id.saveButton,
            R.id.setWallpaperButton, R.id.feedbackButton, R.id.printButton, R.id.printVipButton})
    public void onClick(View v) {
        // Each button maps to its matching MenuAction with the bound position, so the listener
        // must be set before any click.
        switch (v.getId()) {
            case R.id.shareButton:
                listener.onAction(MenuAction.SHARE, itemPosition);
                break;
            case R.id.newButton:
                listener.onAction(MenuAction.NEW, itemPosition);
                break;
            case R.id.copyButton:
                listener.onAction(MenuAction.COPY, itemPosition);
                break;
            case R.id.deleteButton:
                listener.onAction(MenuAction.DELETE, itemPosition);
                break;
            case R.id.saveButton:
                listener.onAction(MenuAction.SAVE, itemPosition);
                break;
            case R.id.setWallpaperButton:
                listener.onAction(MenuAction.WALLPAPER, itemPosition);
                break;
            case R.id.feedbackButton:
                listener.onAction(MenuAction.FEEDBACK, itemPosition);
                break;
            // Printing needs AppUtils.canPrint and an Activity context; otherwise only a toast is
            // shown. When the feature is granted (a rewarded video's reward), the listener receives
            // PRINT_VIP, the same action as the VIP button.
            case R.id.printButton:
                if (!AppUtils.canPrint() || !(getContext() instanceof Activity)) {
                    Toast.makeText(v.getContext(), R.string.watermark_removed, Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.requestFeature((Activity)getContext(), AppUtils.Feature.PRINT, this::notifyPrintRequested);
                }
                break;
            case R.id.printVipButton:
                listener.onAction(MenuAction.PRINT_VIP, itemPosition);
                break;
        }
        // Runs for every handled id, including print after its toast or feature request.
        ContextMenuManager.getInstance().hideContextMenu();
    }

    /**
     * Reads itemPosition when called, so a bindToItem made before the feature callback changes
     * which item is reported.
     */
    public void notifyPrintRequested() {
        listener.onAction(MenuAction.PRINT_VIP, itemPosition);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives each chosen action with the position given to bindToItem.
     */
    public interface OnMenuItemClickListener{

        void onAction(MenuAction action, int position);

    }

    /**
     * WALLPAPER through FEEDBACK each select a button in activeMenu, while DELETE_ONLY instead
     * hides the share button.
     */
    public enum MenuAction{
        SHARE,
        NEW,
        COPY,
        DELETE,
        SAVE,
        WALLPAPER,
        PRINT,
        PRINT_VIP,
        DELETE_ONLY,
        FEEDBACK,
    }

}
