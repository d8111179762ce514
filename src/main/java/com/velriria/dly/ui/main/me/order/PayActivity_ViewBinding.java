/*
 * Binds the pay screen's views into a PayActivity. The constructor looks up each required view in
 * source, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners to the pay button and the three payment-option rows. The pay button calls the
 * no-argument onViewClicked, while the option rows pass the clicked view to onViewClicked(View),
 * so one handler receives which row was tapped. unbind() undoes all of this once: it nulls the
 * fields, detaches the four listeners and clears target.
 */
package com.velriria.dly.ui.main.me.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Set by the constructor and held until unbind(); a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps a clicked view so unbind() can detach its listener after the
   * target's fields are nulled.
   */
  private View btPayView;

  private View btWechatView;

  private View btAlipayView;

  private View btCashView;

  /**
   * Each lookup throws if the id is missing from source or its view has the wrong type, and the
   * description string names the field and method in that error.
   */
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first so the same reference can be kept in btPayView for
    // unbind() and also cast into target.btPay.
    view = Utils.findRequiredView(source, R.id.btPay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.btPay, "field 'btPay'", RTextView.class);
    btPayView = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread has handled the first,
    // so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutMark = Utils.findRequiredView(source, R.id.layoutMark, "field 'layoutMark'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", SelectableRoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPeijian = Utils.findRequiredViewAsType(source, R.id.tvPeijian, "field 'tvPeijian'", TextView.class);
    target.tvGongshi = Utils.findRequiredViewAsType(source, R.id.tvGongshi, "field 'tvGongshi'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.ivWechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btWechat, "field 'btWechat' and method 'onViewClicked'");
    target.btWechat = Utils.castView(view, R.id.btWechat, "field 'btWechat'", LinearLayout.class);
    btWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so wechat, alipay and cash all share one handler that
        // receives which row was clicked.
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.ivAlipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btAlipay, "field 'btAlipay' and method 'onViewClicked'");
    target.btAlipay = Utils.castView(view, R.id.btAlipay, "field 'btAlipay'", LinearLayout.class);
    btAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCash = Utils.findRequiredViewAsType(source, R.id.ivCash, "field 'ivCash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btCash, "field 'btCash' and method 'onViewClicked'");
    target.btCash = Utils.castView(view, R.id.btCash, "field 'btCash'", LinearLayout.class);
    btCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMark = Utils.findRequiredViewAsType(source, R.id.etMark, "field 'etMark'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of this method, only the first call succeeds and any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btPay = null;
    target.layoutMark = null;
    target.ivLogo = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.tvPeijian = null;
    target.tvGongshi = null;
    target.ivWechat = null;
    target.btWechat = null;
    target.ivAlipay = null;
    target.btAlipay = null;
    target.ivCash = null;
    target.btCash = null;
    target.etMark = null;

    // Listeners are removed through the saved views because the target's fields have just been set
    // to null.
    btPayView.setOnClickListener(null);
    btPayView = null;
    btWechatView.setOnClickListener(null);
    btWechatView = null;
    btAlipayView.setOnClickListener(null);
    btAlipayView = null;
    btCashView.setOnClickListener(null);
    btCashView = null;

    this.target = null;
  }
}
