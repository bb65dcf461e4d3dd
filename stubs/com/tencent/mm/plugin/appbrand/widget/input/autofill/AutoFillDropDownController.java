package com.tencent.mm.plugin.appbrand.widget.input.autofill;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for the mini-program runtime host: shows an input field's auto-fill list under it.
 * The list is attached while shown; a pick clears the field's focus, which closes the list.
 */
public class AutoFillDropDownController {
    private final View inputView;
    private final AutoFillListPopupWindow popup;
    private AutoFillAdapter adapter;
    private PopupWindow.OnDismissListener dismissListener;

    public AutoFillDropDownController(View inputView) {
        this.inputView = inputView;
        this.popup = new AutoFillListPopupWindow(inputView.getContext());
        popup.setAnchorView(inputView);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    void setAdapter(AutoFillAdapter newAdapter) {
        if (adapter != null) {
            adapter.onDetached(this);
        }
        adapter = newAdapter;
        popup.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.onAttached(this);
        }
    }

    public void show() {
        popup.show();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void clearInputFocus() {
        inputView.clearFocus();
        popup.dismiss();
    }
}
