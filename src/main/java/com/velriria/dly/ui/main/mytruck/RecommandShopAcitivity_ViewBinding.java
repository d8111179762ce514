/*
 * Finds tvCarName and sends btChangeCar clicks to changeCar through a debouncing listener, and
 * unbind clears both. btChangeCar has no matching field on the activity, so only this class keeps
 * that view, which lets unbind remove its listener.
 */
package com.velriria.dly.ui.main.mytruck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriria.dly.R;

public class RecommandShopAcitivity_ViewBinding<T extends RecommandShopAcitivity> implements Unbinder {
  protected T target;

  private View btChangeCarView;

  public RecommandShopAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btChangeCar, "method 'changeCar'");
    btChangeCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCar();
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because the first call nulls the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarName = null;

    btChangeCarView.setOnClickListener(null);
    btChangeCarView = null;

    this.target = null;
  }
}
