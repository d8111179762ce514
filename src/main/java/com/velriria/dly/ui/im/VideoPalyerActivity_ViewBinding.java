/*
 * Binds NoticeActivity's video view: it finds the JzvdStd view by id in the source and assigns it
 * to jzVideo. unbind clears that field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.velriria.dly.ui.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velriria.dly.R;

public class VideoPalyerActivity_ViewBinding<T extends VideoPalyerActivity> implements Unbinder {
  protected T target;

  public VideoPalyerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jzVideo = null;

    this.target = null;
  }
}
