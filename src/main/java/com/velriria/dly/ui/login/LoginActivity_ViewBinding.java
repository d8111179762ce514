/*
 * Wires LoginActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in source, fills seven activity fields, and attaches a debouncing click listener
 * to eight views. Four of them (login, forget, register, protocol) go to onViewClicked, and four
 * (checkbox, agreement row, privacy link, user-agreement link) go to onXieyi. Each clickable View
 * is also kept in a private field so that unbind can detach its listener. unbind clears everything
 * and may run only once.
 */
package com.velriria.dly.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null. unbind uses that null to detect a second
   * call.
   */
  protected T target;

  private View btLoginView;

  private View btForgetView;

  private View btRegisterView;

  private View ivCheckView;

  private View btXieyiView;

  private View btProtocalView;

  private View btYinsiView;

  private View btYonghuView;

  /**
   * Every lookup uses findRequiredView or findRequiredViewAsType, which throw when an id is absent
   * from source. A layout missing any of these ids therefore fails during binding rather than
   * later in a click handler.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The two text inputs have no click handler, so they are only cast and assigned.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    View view;
    // The same View is looked up once and then used for both the typed field and the click
    // listener. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btForget, "field 'btForget' and method 'onViewClicked'");
    target.btForget = Utils.castView(view, R.id.btForget, "field 'btForget'", TextView.class);
    btForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRegister, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.btRegister, "field 'btRegister'", TextView.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox image and the agreement row are routed to onXieyi rather than onViewClicked.
    // The activity keeps them in separate switch statements.
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onXieyi'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onXieyi(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btXieyi, "field 'btXieyi' and method 'onXieyi'");
    target.btXieyi = Utils.castView(view, R.id.btXieyi, "field 'btXieyi'", LinearLayout.class);
    btXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onXieyi(clicked);
      }
    });
    // btProtocal, btYinsi and btYonghu have click handlers but no activity field. Only the private
    // View references below keep them for unbinding.
    view = Utils.findRequiredView(source, R.id.btProtocal, "method 'onViewClicked'");
    btProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btYinsi, "method 'onXieyi'");
    btYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onXieyi(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btYonghu, "method 'onXieyi'");
    btYonghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onXieyi(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the seven fields set in the constructor are cleared here. The three views without
    // fields exist only in this binding.
    target.etUserName = null;
    target.etPwd = null;
    target.btLogin = null;
    target.btForget = null;
    target.btRegister = null;
    target.ivCheck = null;
    target.btXieyi = null;

    // Removing each listener drops the view's reference back to the activity through target. The
    // private View fields are then nulled.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    btForgetView.setOnClickListener(null);
    btForgetView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    btXieyiView.setOnClickListener(null);
    btXieyiView = null;
    btProtocalView.setOnClickListener(null);
    btProtocalView = null;
    btYinsiView.setOnClickListener(null);
    btYinsiView = null;
    btYonghuView.setOnClickListener(null);
    btYonghuView = null;

    this.target = null;
  }
}
