/*
 * Declares the attendance screen's view references and its five bound variables, with getters and
 * abstract setters through which the subclass marks dirty bits and requests a rebind. The
 * constructor receives thirteen views but keeps nine as fields; the card, profile image, progress
 * bar and headline are accepted and dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.hrm.data.local.kojo.LocationWrapper;
import np.net.dynamic.hrm.data.local.kojo.User;

public abstract class AttendanceBindingBase extends ViewDataBinding {
  public final Button checkInButton;

  public final TextView dateView;

  public final TextView addressView;

  public final Button checkOutButton;

  public final TextView timeView;

  public final TextView nameView;

  public final TextView statusView;

  public final TextView greetingView;

  public final Button attendanceLogButton;

  // Not public: Kotlin's `binding.user = x` then goes through the setters below, which rebind.
  protected LocationWrapper location;

  protected Boolean checkedIn;

  protected Boolean checkedOut;

  protected Boolean loading;

  protected User user;

  public AttendanceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Button checkInButton, TextView dateView, TextView addressView,
      Button checkOutButton, TextView timeView, TextView nameView, CircleImageView userProfileImage,
      ProgressBar progressBar, TextView statusView, TextView greetingView, TextView headline,
      Button attendanceLogButton) {
    // _localFieldCount sets how many observable registration slots the binding has; the subclass
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInButton = checkInButton;
    this.dateView = dateView;
    this.addressView = addressView;
    this.checkOutButton = checkOutButton;
    this.timeView = timeView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.greetingView = greetingView;
    this.attendanceLogButton = attendanceLogButton;
  }

  /**
   * The getters return the last value set, even if a rebind using it has not run yet.
   */
  public LocationWrapper getLocation() { return location; }

  public User getUser() { return user; }

  public Boolean getCheckedIn() { return checkedIn; }

  public Boolean getLoading() { return loading; }

  public Boolean getCheckedOut() { return checkedOut; }

  /**
   * Each implementation must set its dirty bit and request a rebind. Assigning the protected field
   * directly would leave the views stale.
   */
  public abstract void setLocation(LocationWrapper location);

  public abstract void setUser(User user);

  public abstract void setCheckedIn(Boolean checkedIn);

  public abstract void setLoading(Boolean loading);

  public abstract void setCheckedOut(Boolean checkedOut);
}
