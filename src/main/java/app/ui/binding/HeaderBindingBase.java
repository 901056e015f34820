/*
 * Holds the header's two kept views and its visibility variable. The constructor takes five views
 * but stores only the last two, as subtitleView and actionButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HeaderBindingBase extends ViewDataBinding {
  public final TextView subtitleView;

  public final Button actionButton;

  /**
   * This field is public, so writing it directly sets no dirty bit. Only setVisible triggers a
   * refresh of the views.
   */
  public Boolean visible;

  public HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerSubtitle, CircleImageView imageView, TextView textView2, TextView userTitle,
      Button userTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = userTitle;
    this.actionButton = userTypeText;
  }

  public abstract void setVisible(Boolean visible);
}
