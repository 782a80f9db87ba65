/*
 * Generated ButterKnife binding for AadharSearchActivity. The constructor looks up each bound view
 * by id and assigns it to the activity's fields, and it wires ibClose clicks to onClickListClose.
 * unbind undoes this by nulling the fields and removing the click listener. ButterKnife.bind(this)
 * in the activity's onCreate reaches the one-argument constructor.
 */
package com.pelsato.pmay.aadharsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsato.pmay.R;

public class AadharSearchActivity_ViewBinding implements Unbinder {
  private AadharSearchActivity target;

  private View ibCloseView;

  @UiThread
  public AadharSearchActivity_ViewBinding(AadharSearchActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AadharSearchActivity_ViewBinding(final AadharSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type;
    // the description string names the field in that error.
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tvOr2 = Utils.findRequiredViewAsType(source, R.id.tvOr2, "field 'tvOr2'", TextView.class);
    target.etAadharNumber = Utils.findRequiredViewAsType(source, R.id.etAadharNumber, "field 'etAadharNumber'", EditText.class);
    target.tilAadharNumber = Utils.findRequiredViewAsType(source, R.id.tilAadharNumber, "field 'tilAadharNumber'", TextInputLayout.class);
    target.etBeneficieryName = Utils.findRequiredViewAsType(source, R.id.etBeneficieryName, "field 'etBeneficieryName'", EditText.class);
    target.tilBeneficieryName = Utils.findRequiredViewAsType(source, R.id.tilBeneficieryName, "field 'tilBeneficieryName'", TextInputLayout.class);
    target.etBeneficieryId = Utils.findRequiredViewAsType(source, R.id.etBeneficieryId, "field 'etBeneficieryId'", EditText.class);
    target.tilBeneficieryId = Utils.findRequiredViewAsType(source, R.id.tilBeneficieryId, "field 'tilBeneficieryId'", TextInputLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.tvAadharBeneficieryLabel = Utils.findRequiredViewAsType(source, R.id.tvAadharBeneficieryLabel, "field 'tvAadharBeneficieryLabel'", TextView.class);
    target.tvAadharBeneficieryValue = Utils.findRequiredViewAsType(source, R.id.tvAadharBeneficieryValue, "field 'tvAadharBeneficieryValue'", TextView.class);
    // ibClose is fetched as a plain View because it is used both as a field and as a click source;
    // it is kept in ibCloseView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onClickListClose'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // Clicks pass through ButterKnife's debouncing listener, so rapid repeated taps do not run
    // onClickListClose several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListClose();
      }
    });
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.cLyt = Utils.findRequiredViewAsType(source, R.id.cLyt, "field 'cLyt'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AadharSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views after unbinding.
    target.tvOr = null;
    target.tvOr2 = null;
    target.etAadharNumber = null;
    target.tilAadharNumber = null;
    target.etBeneficieryName = null;
    target.tilBeneficieryName = null;
    target.etBeneficieryId = null;
    target.tilBeneficieryId = null;
    target.btnSearch = null;
    target.tvAadharBeneficieryLabel = null;
    target.tvAadharBeneficieryValue = null;
    target.ibClose = null;
    target.rvItems = null;
    target.llParent = null;
    target.cLyt = null;

    // Detaching the listener removes its reference to the activity.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
