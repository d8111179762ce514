/*
 * Fills UserInfoActivity's four view fields from the inflated layout, and any missing id or wrong
 * view type throws during construction. unbind nulls those fields, removes the listeners and
 * throws on a second call because target is already null.
 */
package com.velriria.dly.ui.main.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.velriria.dly.R;

/**
 * Binds the profile views and wires three click targets to onViewClicked, editName and editPhone.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View btFaceView;

  private View btShopNameView;

  private View btPhoneView;

  /**
   * target is final so the listeners can capture it; they call it directly, so clicks keep
   * reaching the activity until unbind removes them.
   */
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.ivFace, "field 'ivFace'", SelectableRoundedImageView.class);
    // btFace is both stored as a field and used as the click target for changing the picture.
    view = Utils.findRequiredView(source, R.id.btFace, "field 'btFace' and method 'onViewClicked'");
    target.btFace = Utils.castView(view, R.id.btFace, "field 'btFace'", LinearLayout.class);
    btFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The name and phone rows are only click targets, so there is no cast and no activity field;
    // this row calls editName, which opens the edit dialog with type 1.
    view = Utils.findRequiredView(source, R.id.btShopName, "method 'editName'");
    btShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPhone, "method 'editPhone'");
    btPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editPhone();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFace = null;
    target.btFace = null;
    target.tvPhone = null;
    target.tvName = null;

    // Removing the listeners drops the reference each anonymous listener keeps to the activity.
    btFaceView.setOnClickListener(null);
    btFaceView = null;
    btShopNameView.setOnClickListener(null);
    btShopNameView = null;
    btPhoneView.setOnClickListener(null);
    btPhoneView = null;

    this.target = null;
  }
}
