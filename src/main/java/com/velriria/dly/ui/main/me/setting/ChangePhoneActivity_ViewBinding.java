/*
 * Connects ChangePhoneActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's field, and wires btCommit's clicks to onViewClicked; unbind reverses
 * all of this. The binding keeps the target and the commit view so that unbind can detach the
 * listener and drop the references.
 */
package com.velriria.dly.ui.main.me.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.ui.widget.SendCodeButton;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View btCommitView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails at bind time rather than later.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.btSendCode = Utils.findRequiredViewAsType(source, R.id.btSendCode, "field 'btSendCode'", SendCodeButton.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", RTextView.class);
    btCommitView = view;
    // The debouncing listener ignores a tap that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd = null;
    target.etPhone = null;
    target.btSendCode = null;
    target.etCode = null;
    target.btCommit = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;

    this.target = null;
  }
}
