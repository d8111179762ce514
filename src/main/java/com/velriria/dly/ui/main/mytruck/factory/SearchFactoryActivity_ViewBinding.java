/*
 * Uses Butter Knife helpers to look up SearchFactoryActivity's views in a source view, assign them
 * to its fields and route clicks on btBack and btSearch to onViewClicked. unbind undoes all of
 * this and may be called only once.
 */
package com.velriria.dly.ui.main.mytruck.factory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

public class SearchFactoryActivity_ViewBinding<T extends SearchFactoryActivity> implements Unbinder {
  protected T target;

  private View btBackView;

  private View btSearchView;

  public SearchFactoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or its view has another type, so the
    // layout must hold all six ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    btBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", RTextView.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btLeft = Utils.findRequiredViewAsType(source, R.id.btLeft, "field 'btLeft'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btBack = null;
    target.etSearch = null;
    target.btSearch = null;
    target.btLeft = null;
    target.toolbar = null;

    // Clearing the listeners drops their references to the target activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;

    this.target = null;
  }
}
