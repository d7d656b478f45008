/*
 * Butter Knife binding layered on the parent class's binding. The superclass constructor binds its
 * views first, and this constructor then fills mRelativeLayoutContainer from
 * frame_layout_container. unbind clears that field before delegating to the superclass, and throws
 * if the bindings were already cleared.
 */
package com.a54.perspectives;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

@SuppressWarnings("ALL")
public class MainBaseActivity_ViewBinding extends ScrollingMenuBaseActivity_ViewBinding {
  private MainBaseActivity target;

  public MainBaseActivity_ViewBinding(MainBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainBaseActivity_ViewBinding(MainBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRelativeLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frame_layout_container, "field 'mRelativeLayoutContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutContainer = null;

    super.unbind();
  }
}
