/*
 * Binds CommentShopActivity's layout views to its fields by id and wires three of them to its
 * onViewClicked method. The constructor looks up every view in source and fails, naming the field,
 * if one is missing or has the wrong type. It keeps the three clickable views so that unbind can
 * detach their listeners later. unbind clears every field and listener and may run only once.
 */
package com.velriria.dly.ui.main.me.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.willy.ratingbar.ScaleRatingBar;

public class CommentShopActivity_ViewBinding<T extends CommentShopActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Kept here because unbind nulls the target's fields before removing listeners and still needs
   * these views to do so.
   */
  private View boundLocation2View;

  private View boundCall2View;

  private View boundCommentView;

  public CommentShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", RTextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", RTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLocation2, "field 'btLocation2' and method 'onViewClicked'");
    target.btLocation2 = Utils.castView(view, R.id.btLocation2, "field 'btLocation2'", LinearLayout.class);
    boundLocation2View = view;
    // DebouncingOnClickListener filters repeated clicks that come in quick succession before
    // passing the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCall2, "field 'btCall2' and method 'onViewClicked'");
    target.btCall2 = Utils.castView(view, R.id.btCall2, "field 'btCall2'", LinearLayout.class);
    boundCall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.btLocation, "field 'btLocation'", LinearLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", ScaleRatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", ScaleRatingBar.class);
    target.btNowLocation = Utils.findRequiredViewAsType(source, R.id.btNowLocation, "field 'btNowLocation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btComment, "field 'btComment' and method 'onViewClicked'");
    target.btComment = Utils.castView(view, R.id.btComment, "field 'btComment'", RTextView.class);
    boundCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since this.target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvWait = null;
    target.tvJoined = null;
    target.ratingBar = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.btLocation2 = null;
    target.btCall2 = null;
    target.btLocation = null;
    target.tvCarName = null;
    target.btChangeCar = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.btNowLocation = null;
    target.btComment = null;
    target.etComment = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listeners hold through target.
    boundLocation2View.setOnClickListener(null);
    boundLocation2View = null;
    boundCall2View.setOnClickListener(null);
    boundCall2View = null;
    boundCommentView.setOnClickListener(null);
    boundCommentView = null;

    this.target = null;
  }
}
