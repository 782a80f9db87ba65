/*
 * Binds the image view and the date-time text view of the image screen, found through the window's
 * decor view by default. On unbind it nulls both so the activity keeps no view references.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewImageActivity_ViewBinding implements Unbinder {
  private ViewImageActivity target;

  @UiThread
  public ViewImageActivity_ViewBinding(ViewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewImageActivity_ViewBinding(ViewImageActivity target, View source) {
    // Any missing id or wrong view type makes the lookups below throw right away.
    this.target = target;

    target.ivImageClicked = Utils.findRequiredViewAsType(source, R.id.ivImageClicked, "field 'ivImageClicked'", ImageView.class);
    target.tvImageClickedDateTime = Utils.findRequiredViewAsType(source, R.id.tvImageClickedDateTime, "field 'tvImageClickedDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewImageActivity target = this.target;
    // Guards against a second unbind: this.target is null after the first one, so the call throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageClicked = null;
    target.tvImageClickedDateTime = null;
  }
}
