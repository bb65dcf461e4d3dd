/*
 * Looks up the check box and label in the source view and assigns them to the target's fields,
 * requiring both to be present. unbind clears them and may run once.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zhengwu.wuhan.R;

import unnamed.ViewFinder;

public class SimpleCheckItemView_ViewBinding<T extends SimpleCheckItemView> implements Unbinder {
  protected T target;

  public SimpleCheckItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mCheckTv = ViewFinder.findRequiredViewAsType(source, com.tencent.R.id.check_text, "field 'mCheckTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBox = null;
    target.mCheckTv = null;

    this.target = null;
  }
}
