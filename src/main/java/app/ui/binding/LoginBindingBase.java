/*
 * Declares the login screen's kept views and its three bound variables, with getters and abstract
 * setters. The constructor receives thirteen views but stores only the first button as
 * loginButton, the switch as rememberSwitch and the first of its two text views as titleView; the
 * rest are dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.hrm.data.local.kojo.User;

public abstract class LoginBindingBase extends ViewDataBinding {
  public final Button loginButton;

  public final SwitchCompat rememberSwitch;

  public final TextView titleView;

  /**
   * These fields are protected, so outside code reads them through the getters and changes them
   * through the setters. The setters are the only way to set the dirty bits that refresh the
   * views.
   */
  protected User user;

  protected Boolean loading;

  protected String title;

  public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CircleImageView imageView2, Button loginButton2, TextInputLayout lfPass,
      SwitchCompat rememberSwitch, TextInputLayout lfUser, AppCompatRadioButton radioAdmin,
      RadioGroup radioGroup, AppCompatRadioButton radioSalesman, TextView textView8,
      TextView textView9, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.rememberSwitch = rememberSwitch;
    this.titleView = textView8;
  }

  public User getUser() {
    return user;
  }

  public Boolean getLoading() {
    return loading;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Implementations must mark their dirty bit and request a rebind. A plain field assignment would
   * leave the form showing the old values.
   */
  public abstract void setTitle(String title);

  public abstract void setUser(User user);

  public abstract void setLoading(Boolean loading);
}
