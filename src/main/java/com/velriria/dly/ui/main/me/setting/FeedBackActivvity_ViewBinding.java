/*
 * Connects FeedBackActivvity to its layout. The constructor fills the activity's etContent,
 * etContact and btCommit fields from the view tree and routes btCommit clicks to onViewClicked.
 * unbind nulls those fields and detaches the listener.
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

public class FeedBackActivvity_ViewBinding<T extends FeedBackActivvity> implements Unbinder {
  protected T target;

  private View btCommitView;

  @UiThread
  public FeedBackActivvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    // Both the field and the click method need this view, so it is looked up once and kept in
    // btCommitView for unbind.
    view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", RTextView.class);
    btCommitView = view;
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
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.etContact = null;
    target.btCommit = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;

    this.target = null;
  }
}
