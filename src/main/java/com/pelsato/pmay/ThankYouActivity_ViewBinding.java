/*
 * Binds the activity's single tvThankYou field to its layout view, found through the window's
 * decor view by default, and nulls it again on unbind.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThankYouActivity_ViewBinding implements Unbinder {
  private ThankYouActivity target;

  @UiThread
  public ThankYouActivity_ViewBinding(ThankYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankYouActivity_ViewBinding(ThankYouActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a TextView.
    target.tvThankYou = Utils.findRequiredViewAsType(source, R.id.tvThankYou, "field 'tvThankYou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankYouActivity target = this.target;
    // A second unbind throws, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThankYou = null;
  }
}
