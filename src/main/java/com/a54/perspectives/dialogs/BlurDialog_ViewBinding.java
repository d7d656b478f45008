/*
 * Assigns BlurDialog's grid field the grid_view found under the dialog's decor view or under a
 * given root, and clears it again on unbind. unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.a54.perspectives.dialogs;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a54.perspectives.R;

public class BlurDialog_ViewBinding implements Unbinder {
  private BlurDialog target;

  public BlurDialog_ViewBinding(BlurDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BlurDialog_ViewBinding(BlurDialog target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    BlurDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
