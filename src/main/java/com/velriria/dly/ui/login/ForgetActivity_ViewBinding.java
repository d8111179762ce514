/*
 * Wires ForgetActivity's views and click handlers for ButterKnife. The constructor finds each
 * required view in source, stores it in the activity's fields, and routes clicks on send-code,
 * commit and back to onViewClicked. unbind reverses all of this by clearing the fields and
 * listeners. A binding can be unbound only once.
 */
package com.velriria.dly.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. null marks that the bindings are cleared.
   */
  protected T target;

  private View btSendCodeView;

  private View btCommitView;

  private View btBackView;

  /**
   * Each findRequired call throws if the id is missing from source. The description string names
   * the field or method that needed the view.
   */
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btSendCode, "field 'btSendCode' and method 'onViewClicked'");
    target.btSendCode = Utils.castView(view, R.id.btSendCode, "field 'btSendCode'", TextView.class);
    btSendCodeView = view;
    // The debouncing listener drops a second click that arrives before the first one is processed,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", TextView.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btBack has a click handler but no field. Only the View is kept, so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btBack, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.btSendCode = null;
    target.etCode = null;
    target.etPwd = null;
    target.btCommit = null;

    // Detaching the listeners drops the views' references to the activity through target.
    btSendCodeView.setOnClickListener(null);
    btSendCodeView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;

    this.target = null;
  }
}
