/*
 * Attaches the two button click handlers of ForceOrRecommendUpdateActivity and stores the Not now
 * button in its field so its visibility can be changed. unbind reverses this and may run only
 * once.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForceOrRecommendUpdateActivity_ViewBinding implements Unbinder {
  private ForceOrRecommendUpdateActivity target;

  private View btnNotNowView;

  private View btnUpdateView;

  @UiThread
  public ForceOrRecommendUpdateActivity_ViewBinding(ForceOrRecommendUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceOrRecommendUpdateActivity_ViewBinding(final ForceOrRecommendUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNotNow, "field 'btnNotNow' and method 'startDashboard'");
    target.btnNotNow = view;
    btnNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDashboard();
      }
    });
    // The update button has no field in the activity, so only this binding keeps a reference to
    // it, used later to remove its listener.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'startPlayStore'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlayStore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForceOrRecommendUpdateActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNotNow = null;

    btnNotNowView.setOnClickListener(null);
    btnNotNowView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
