/*
 * Connects SignInActivity's annotated fields to views in a layout and routes sign-in button clicks
 * to signIn. The constructor looks up each view by id and fails with a message naming the field if
 * the view is missing or of the wrong type. unbind reverses this by nulling every field and
 * removing the click listener, and it can succeed only once per binding.
 */
package com.pelsato.pmay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsato.pmay.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View btnSignInView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the view source, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'signIn'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    // The button view is kept so unbind can still detach its listener after the field is nulled.
    btnSignInView = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, which limits
    // repeated sign-in submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.cLyt = Utils.findRequiredViewAsType(source, R.id.cLyt, "field 'cLyt'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForgotPassword = null;
    target.btnSignIn = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tilEmail = null;
    target.tilPassword = null;
    target.cLyt = null;

    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
  }
}
