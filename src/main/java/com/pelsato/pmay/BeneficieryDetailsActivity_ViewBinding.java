/*
 * Connects BeneficieryDetailsActivity's annotated fields to views in its layout and routes clicks
 * on the add-survey button to addSurvey; unbind undoes all of it. The one-argument constructor
 * uses the window's decor view as the root, so the content view must already be set. Each lookup
 * throws if the id is absent from the layout or has the wrong type, and the error message names
 * the field.
 */
package com.pelsato.pmay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BeneficieryDetailsActivity_ViewBinding implements Unbinder {
  private BeneficieryDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been cleared.
   */
  private View btnAddSurveyView;

  @UiThread
  public BeneficieryDetailsActivity_ViewBinding(BeneficieryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeneficieryDetailsActivity_ViewBinding(final BeneficieryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAddSurvey, "field 'btnAddSurvey' and method 'addSurvey'");
    target.btnAddSurvey = Utils.castView(view, R.id.btnAddSurvey, "field 'btnAddSurvey'", Button.class);
    btnAddSurveyView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls addSurvey once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSurvey();
      }
    });
    target.tvAadharNumberValue = Utils.findRequiredViewAsType(source, R.id.tvAadharNumberValue, "field 'tvAadharNumberValue'", TextView.class);
    target.tvBeneficieryNameValue = Utils.findRequiredViewAsType(source, R.id.tvBeneficieryNameValue, "field 'tvBeneficieryNameValue'", TextView.class);
    target.tvHFNameValue = Utils.findRequiredViewAsType(source, R.id.tvHFNameValue, "field 'tvHFNameValue'", TextView.class);
    target.tvBeneficieryIdValue = Utils.findRequiredViewAsType(source, R.id.tvBeneficieryIdValue, "field 'tvBeneficieryIdValue'", TextView.class);
    target.tvWardNoValue = Utils.findRequiredViewAsType(source, R.id.tvWardNoValue, "field 'tvWardNoValue'", TextView.class);
    target.tvDateOfAgreementValue = Utils.findRequiredViewAsType(source, R.id.tvDateOfAgreementValue, "field 'tvDateOfAgreementValue'", TextView.class);
    target.tvFillingNumberValue = Utils.findRequiredViewAsType(source, R.id.tvFillingNumberValue, "field 'tvFillingNumberValue'", TextView.class);
    target.tvULBNameValue = Utils.findRequiredViewAsType(source, R.id.tvULBNameValue, "field 'tvULBNameValue'", TextView.class);
    target.tvPhaseValue = Utils.findRequiredViewAsType(source, R.id.tvPhaseValue, "field 'tvPhaseValue'", TextView.class);
    target.tvBeneficiaryVisitLabel = Utils.findRequiredViewAsType(source, R.id.tvBeneficiaryVisitLabel, "field 'tvBeneficiaryVisitLabel'", TextView.class);
    target.rvVisitItems = Utils.findRequiredViewAsType(source, R.id.rvVisitItems, "field 'rvVisitItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeneficieryDetailsActivity target = this.target;
    // A second unbind throws, because the first one nulled target. Nulling the fields and the
    // listener lets the activity be released from these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddSurvey = null;
    target.tvAadharNumberValue = null;
    target.tvBeneficieryNameValue = null;
    target.tvHFNameValue = null;
    target.tvBeneficieryIdValue = null;
    target.tvWardNoValue = null;
    target.tvDateOfAgreementValue = null;
    target.tvFillingNumberValue = null;
    target.tvULBNameValue = null;
    target.tvPhaseValue = null;
    target.tvBeneficiaryVisitLabel = null;
    target.rvVisitItems = null;

    btnAddSurveyView.setOnClickListener(null);
    btnAddSurveyView = null;
  }
}
