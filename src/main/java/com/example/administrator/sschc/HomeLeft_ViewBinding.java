/*
 * Wires the finish view of a HomeLeft to its onViewClicked method and removes that wiring on
 * unbind. The constructor looks up the required view, keeps it in a field and attaches a
 * debouncing listener. unbind clears the listener and both references, and a second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.sschc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeLeft_ViewBinding<T extends HomeLeft> implements Unbinder {
  protected T target;

  private View view2131230807;

  @UiThread
  public HomeLeft_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131230807.setOnClickListener(null);
    view2131230807 = null;

    this.target = null;
  }
}
