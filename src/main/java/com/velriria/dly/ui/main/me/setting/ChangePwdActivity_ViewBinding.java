/*
 * Connects ChangePwdActivity to its layout. The constructor finds and casts each annotated view
 * into the activity's fields and routes btCommit's clicks to onViewClicked; unbind clears those
 * fields and the listener. All lookups finish inside the constructor. So even though etCode is
 * bound after the click listener is set, every field is filled before a tap can be dispatched.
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

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  private View btCommitView;

  @UiThread
  public ChangePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.btSendCode = Utils.findRequiredViewAsType(source, R.id.btSendCode, "field 'btSendCode'", SendCodeButton.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.etSurePwd, "field 'etSurePwd'", EditText.class);
    // The commit view is looked up once and kept in btCommitView so that unbind can remove its
    // listener. The debouncing listener ignores a tap that closely follows another.
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", RTextView.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btSendCode = null;
    target.etPhone = null;
    target.etNewPwd = null;
    target.etSurePwd = null;
    target.btCommit = null;
    target.etCode = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;

    this.target = null;
  }
}
