/*
 * Finds the views of PayActivity's layout by id, stores them in its fields and wires its click
 * handlers. btPay calls the no-argument onViewClicked, while the WeChat, Alipay and cash rows call
 * onViewClicked(View) with the tapped row. The constructor must run before PayActivity touches any
 * of these fields. It keeps each clickable view so that unbind can detach its listener and then
 * clear the target's fields. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.velriria.dly.ui.main.me.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
  protected T target;

  /**
   * These four stored views exist only so that unbind can remove their click listeners.
   */
  private View btPayView;

  private View btWechatView;

  private View btAlipayView;

  private View btCashView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing from the layout, naming the field and
    // method in its message. castView then checks that the view is an RTextView.
    view = Utils.findRequiredView(source, R.id.btPay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.btPay, "field 'btPay'", RTextView.class);
    btPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. This adds to the guard in
    // onViewClicked, which disables btPay.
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
    // All three pay rows share one handler, which tells them apart by the id of the view p0 it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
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

    // The listeners are removed before the references are dropped, so the views stop calling back
    // into the activity.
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
