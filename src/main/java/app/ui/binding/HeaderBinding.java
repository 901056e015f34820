/*
 * Shows or hides a header's subtitle and action button together, based on one Boolean variable.
 * setVisible stores the value, sets bit 0x1 and requests a rebind. executeBindings clears the
 * flags and, when 0x1 or rebind-all 0x2 is set, applies one visibility to both views. No
 * observable objects are registered (the local field count is 0), so onFieldChange always returns
 * false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.hrm.BR;
import np.net.dynamic.hrm.goodLife.R;

public class HeaderBinding extends HeaderBindingBase {
  /**
   * Puts three views without binding expressions into slots 3 to 5. Slots 0 to 2 are the root, the
   * subtitle and the action button.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.imageView, 3);
    VIEWS_WITH_IDS.put(R.id.header_subtitle, 4);
    VIEWS_WITH_IDS.put(R.id.textView2, 5);
  }

  // Dirty flag bits: 0x1 visible, 0x2 rebind all
  public long dirtyFlags = -1L;

  // views
  public final ConstraintLayout rootLayout;

  public HeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
  }

  private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Of the five views passed up, the base class keeps only slot 1 as subtitleView and slot 2 as
    // actionButton.
    super(bindingComponent, root, 0, (TextView) bindings[4], (CircleImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (Button) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.actionButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
       // 0x2 is covered by the 0x3 mask, so a full invalidation always rewrites both views'
       // visibility.
       dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.visible) {
      setVisible((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean visible = this.visible;
    int rowVisibility = View.VISIBLE;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null value unboxes to false, which leaves both views VISIBLE.
      boolean hidden = ViewDataBinding.safeUnbox(visible);
      // 0x4 and 0x8 only mark the local copy for this pass and are never stored.
      dirtyFlags |= hidden ? 0x8L : 0x4L;
      if (hidden) {
        rowVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.subtitleView.setVisibility(rowVisibility);
      this.actionButton.setVisibility(rowVisibility);
    }
  }

  @Override
  public void setVisible(Boolean Visible) {
    this.visible = Visible;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
}
