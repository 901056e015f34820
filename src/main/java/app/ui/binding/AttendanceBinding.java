/*
 * Binds an attendance screen's views to five variables: a location wrapper, a user, and three
 * Boolean flags for checked in, checked out and loading. Each setter stores its value, ORs a bit
 * into dirtyFlags and requests a rebind. The location and user objects are also registered, so
 * their field notifications come back through onFieldChange and set further bits. executeBindings
 * takes and clears the flags under the lock, then recomputes and writes only the views whose bits
 * are set. invalidateAll sets 0x200, which every mask in executeBindings includes, so the first
 * pass after construction writes every bound view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.hrm.BR;
import np.net.dynamic.hrm.data.local.kojo.LocationWrapper;
import np.net.dynamic.hrm.data.local.kojo.User;
import np.net.dynamic.hrm.goodLife.R;

public class AttendanceBinding extends AttendanceBindingBase {
  /**
   * Maps layout ids of the views that have no binding expression to slots 8 to 13 of the bindings
   * array. Slots 0 to 7 hold the root and the bound views whose tags the constructor clears.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.fa_date, 8);
    VIEWS_WITH_IDS.put(R.id.imageView3, 9);
    VIEWS_WITH_IDS.put(R.id.textView4, 10);
    VIEWS_WITH_IDS.put(R.id.cardView, 11);
    VIEWS_WITH_IDS.put(R.id.fa_show_attendance_log, 12);
    VIEWS_WITH_IDS.put(R.id.progress_bar, 13);
  }

  // Dirty flag bits: 0x1 progress status, 0x2 location, 0x4 user, 0x8 checkedIn,
  // 0x10 checkedOut, 0x20 loading, 0x40/0x80/0x100 observed field changes, 0x200 rebind all
  public long dirtyFlags = -1L;

  // views
  public final ScrollView rootView;

  public AttendanceBinding(DataBindingComponent bindingComponent, View root) {
    // The array has 14 slots: 0 to 7 for the root and bound views, and 8 to 13 from
    // VIEWS_WITH_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
  }

  private AttendanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 matches the registration slots onFieldChange handles: 0 for
    // progress, 1 for location and 2 for user. Each array slot must line up with the base
    // constructor's parameter order; for example, slot 5 becomes checkInButton and slot 7 becomes
    // attendanceLogButton.
    super(bindingComponent, root, 3, (CardView) bindings[11], (Button) bindings[5], (TextView) bindings[8], (TextView) bindings[4], (Button) bindings[12], (TextView) bindings[3], (TextView) bindings[2], (CircleImageView) bindings[9], (ProgressBar) bindings[13], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[10], (Button) bindings[7]);
    this.checkInButton.setTag(null);
    this.addressView.setTag(null);
    this.timeView.setTag(null);
    this.nameView.setTag(null);
    this.rootView = (ScrollView) bindings[0];
    this.rootView.setTag(null);
    this.statusView.setTag(null);
    this.greetingView.setTag(null);
    this.attendanceLogButton.setTag(null);
    // Stores this binding on the root view's dataBinding tag so it can be found from the view
    // later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending. After executeBindings clears the flags to 0 this returns
      // false until a setter or a field change sets a bit again.
      return dirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
       // This is an assignment rather than an OR, so pending bits are replaced. Nothing is lost,
       // because 0x200 is part of every mask and rewrites every bound view.
       dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false. A value of the wrong type for a known id fails its cast with a
    // ClassCastException.
    switch (variableId) {
      case BR.location: setLocation((LocationWrapper) variable); return true;
      case BR.checkedIn: setCheckedIn((Boolean) variable); return true;
      case BR.loading: setLoading((Boolean) variable); return true;
      case BR.user: setUser((User) variable); return true;
      case BR.checkedOut: setCheckedOut((Boolean) variable); return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: setLocation uses slot 1 and setUser
    // uses slot 2.
    switch (localFieldId) {
      case 0 :
        return onProgressChanged(fieldId);
      case 1 :
        return onLocationFieldChanged(fieldId);
      case 2 :
        return onUserChanged(fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means the whole object changed and sets 0x1, while field 21 sets 0x40. Both bits
   * only feed the 0x241 mask that rewrites statusView.
   */
  public final boolean onProgressChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 21: {
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Both 0x2 and 0x80 fall inside the 0x282 mask, so either one refreshes only the address text.
   */
  public final boolean onLocationFieldChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 16: {
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * A whole-object change (0x4) refreshes time, name and greeting through the 0x304 and 0x204
   * masks. Field 28 (0x100) is in 0x304 only, so it refreshes just the time.
   */
  public final boolean onUserChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 28: {
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared in one locked step. A change that arrives during this pass
    // therefore sets fresh bits and schedules another pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads every variable into a local once, so the whole pass works from one consistent
    // snapshot.
    Boolean checkedIn = this.checkedIn;
    LocationWrapper location = this.location;
    Boolean checkedOut = this.checkedOut;
    User user = this.user;
    Boolean loading = this.loading;
    String locationAddress = (dirtyFlags & 0x282L) != 0 && location != null
        ? location.getLocationAddress() : null;

    boolean checkedOutValue;
    int rowVisibility;
    // 0x238 combines checkedIn 0x8, checkedOut 0x10, loading 0x20 and rebind-all 0x200. safeUnbox
    // turns a null checkedOut into false.
    if ((dirtyFlags & 0x238L) != 0) {
      checkedOutValue = ViewDataBinding.safeUnbox(checkedOut);
      if ((dirtyFlags & 0x210L) != 0) {
        // Bits above 0x200 are scratch marks on the local copy only and are never written back to
        // the field.
        dirtyFlags |= checkedOutValue ? 0x2000L : 0x1000L;
      }
      // 0x8000 marks that the loading state has to be read below
      dirtyFlags |= checkedOutValue ? 0x4000L : 0x8000L;
      if ((dirtyFlags & 0x210L) != 0) {
        // The log button is hidden only when checkedOut is TRUE. Visibility is decided only when
        // checkedOut or rebind-all is dirty; otherwise the view is not touched.
        rowVisibility = checkedOutValue ? View.GONE : View.VISIBLE;
      } else {
        rowVisibility = View.VISIBLE;
      }
    } else {
      checkedOutValue = false;
      rowVisibility = View.VISIBLE;
    }

    String userTime = null;
    String userGreeting = null;
    String userName = null;
    // With only 0x100 set, the inner test fails, so name and greeting stay null and just the time
    // is read.
    if ((dirtyFlags & 0x304L) != 0) {
      if ((dirtyFlags & 0x204L) != 0 && user != null) {
        userGreeting = user.getGreeting();
        userName = user.getName();
      }
      if (user != null) {
        userTime = user.getTime();
      }
    }

    // The check-in button ends up enabled only when checkedOut is not true, loading (the GPS
    // provider is on) is true and checkedIn is true. With any other combination it is disabled.
    boolean gpsOn = (dirtyFlags & 0x8000L) != 0 && ViewDataBinding.safeUnbox(loading);
    long checkInFlags = dirtyFlags & 0x238L;
    if (checkInFlags != 0) {
      if (checkedOutValue) {
        gpsOn = false;
      }
      dirtyFlags |= gpsOn ? 0x800L : 0x400L;
    } else {
      gpsOn = false;
    }
    // Worked example: with checkedOut null, loading TRUE and checkedIn TRUE, checkedOutValue is
    // false, so 0x8000 is set, gpsOn is true and the button is enabled. If checkedIn is null
    // instead, it unboxes to false and the button is disabled.
    boolean checkInButtonEnabled = checkInFlags != 0
        && ViewDataBinding.safeUnbox(Boolean.valueOf(gpsOn ? ViewDataBinding.safeUnbox(checkedIn) : false));

    if (checkInFlags != 0) {
        this.checkInButton.setEnabled(checkInButtonEnabled);
    }
    if ((dirtyFlags & 0x282L) != 0) {
        TextViewBindingAdapter.setText(this.addressView, locationAddress);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        TextViewBindingAdapter.setText(this.timeView, userTime);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        TextViewBindingAdapter.setText(this.nameView, userName);
        TextViewBindingAdapter.setText(this.greetingView, userGreeting);
    }
    if ((dirtyFlags & 0x241L) != 0) {
        TextViewBindingAdapter.setText(this.statusView, (CharSequence)(null));
    }
    if ((dirtyFlags & 0x210L) != 0) {
        this.attendanceLogButton.setVisibility(rowVisibility);
    }
  }

  @Override
  public void setLocation(LocationWrapper Location) {
    // Registering slot 1 before the field is assigned makes later field changes on this object
    // report back with localFieldId 1. Passing a new object replaces the old registration.
    updateRegistration(1, Location);
    this.location = Location;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setCheckedIn(Boolean CheckedIn) {
    // Boolean values are not observable, so only this setter marks 0x8. Changing the field any
    // other way would not refresh the button.
    this.checkedIn = CheckedIn;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setLoading(Boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
        dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setUser(User User) {
    updateRegistration(2, User);
    this.user = User;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setCheckedOut(Boolean CheckedOut) {
    this.checkedOut = CheckedOut;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
}
