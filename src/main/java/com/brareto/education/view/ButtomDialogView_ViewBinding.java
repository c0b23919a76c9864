/*
 * A ButterKnife binder that copies the required epv_h view from a source view into the dialog's
 * epvH field and clears that field again on unbind.
 */
package com.brareto.education.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.education.R;

public class ButtomDialogView_ViewBinding<T extends ButtomDialogView> implements Unbinder {
  protected T target;

  @UiThread
  public ButtomDialogView_ViewBinding(T target, View source) {
    this.target = target;

    target.epvH = Utils.findRequiredViewAsType(source, R.id.epv_h, "field 'epvH'", EasyPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.epvH = null;

    this.target = null;
  }
}
