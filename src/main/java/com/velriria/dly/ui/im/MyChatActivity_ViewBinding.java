/*
 * Connects MyChatActivity's annotated fields and click handlers to the inflated layout. The
 * constructor finds each required view by id, stores it on the target and attaches debounced click
 * listeners that call onViewClicked. The clickable views are also kept in this object's own
 * fields, so unbind can clear the target's fields and then detach those listeners. unbind can be
 * called only once.
 */
package com.velriria.dly.ui.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class MyChatActivity_ViewBinding<T extends MyChatActivity> implements Unbinder {
  protected T target;

  private View btSendView;

  private View btAlbumView;

  private View btCameraView;

  private View btVideoView;

  /**
   * Each required lookup fails with an error naming the field when its id is missing from the
   * layout.
   */
  public MyChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", DropDownListView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSend, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.btSend, "field 'btSend'", RTextView.class);
    btSendView = view;
    // btSend calls the no-argument overload, while the three media buttons pass the clicked view
    // so the target's switch can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.btAlbum, "field 'btAlbum' and method 'onViewClicked'");
    target.btAlbum = Utils.castView(view, R.id.btAlbum, "field 'btAlbum'", ImageView.class);
    btAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCamera, "field 'btCamera' and method 'onViewClicked'");
    target.btCamera = Utils.castView(view, R.id.btCamera, "field 'btCamera'", ImageView.class);
    btCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btVideo, "field 'btVideo' and method 'onViewClicked'");
    target.btVideo = Utils.castView(view, R.id.btVideo, "field 'btVideo'", ImageView.class);
    btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.etContent = null;
    target.btSend = null;
    target.rootView = null;
    target.btAlbum = null;
    target.btCamera = null;
    target.btVideo = null;

    // Listeners are removed from the cached views because each one holds the target, so the views
    // stop referencing the activity after unbinding.
    btSendView.setOnClickListener(null);
    btSendView = null;
    btAlbumView.setOnClickListener(null);
    btAlbumView = null;
    btCameraView.setOnClickListener(null);
    btCameraView = null;
    btVideoView.setOnClickListener(null);
    btVideoView = null;

    this.target = null;
  }
}
