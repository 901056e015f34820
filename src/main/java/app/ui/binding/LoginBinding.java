/*
 * Binds a login form in two directions. The username, password and remember switch are written
 * from a User, and user edits are copied back into it; the title and the login button's visibility
 * follow one-way variables. Setters store a value, set a dirty bit and request a rebind, and the
 * user is also registered in slot 0 so its whole-object notifications set 0x1. executeBindings
 * clears the flags and pushes changed values into the views. Only on a rebind-all pass (0x8) does
 * it attach the three inverse listeners that copy edits into whichever user is bound at the time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.hrm.BR;
import np.net.dynamic.hrm.data.local.kojo.User;
import np.net.dynamic.hrm.goodLife.R;

public class LoginBinding extends LoginBindingBase {
  /**
   * Puts ten views without binding expressions into slots 6 to 15. Slots 0 to 5 are the root, the
   * two inputs, the switch, the login button and the title.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.view3, 6);
    VIEWS_WITH_IDS.put(R.id.lf_user, 7);
    VIEWS_WITH_IDS.put(R.id.lf_pass, 8);
    VIEWS_WITH_IDS.put(R.id.imageView2, 9);
    VIEWS_WITH_IDS.put(R.id.radioGroup, 10);
    VIEWS_WITH_IDS.put(R.id.radio_admin, 11);
    VIEWS_WITH_IDS.put(R.id.radio_salesman, 12);
    VIEWS_WITH_IDS.put(R.id.lf_login, 13);
    VIEWS_WITH_IDS.put(R.id.textView9, 14);
    VIEWS_WITH_IDS.put(R.id.view4, 15);
  }

  // Inverse Binding Event Handlers
  public InverseBindingListener rememberListener = new InverseBindingListener() {
    // Each of the three listeners reads its view when it fires and writes into the user bound at
    // that moment. If no user is bound, the value is dropped.
    @Override
    public void onChange() {
      boolean checked = rememberSwitch.isChecked();
      User user = LoginBinding.this.user;
      if (user != null) {
        user.setRemembered(checked);
      }
    }
  };
  public InverseBindingListener usernameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String username = usernameInput.getText().toString();
      User user = LoginBinding.this.user;
      if (user != null) {
        user.setUsername(username);
      }
    }
  };
  public InverseBindingListener passwordListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String password = passwordInput.getText().toString();
      User user = LoginBinding.this.user;
      if (user != null) {
        user.setPassword(password);
      }
    }
  };

  // Dirty flag bits: 0x1 user, 0x2 loading, 0x4 title, 0x8 rebind all
  public long dirtyFlags = -1L;

  // views
  public final ScrollView rootView;
  public final TextInputEditText usernameInput;
  public final TextInputEditText passwordInput;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    // The array has 16 slots: 0 to 5 for tagged views and 6 to 15 from VIEWS_WITH_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEWS_WITH_IDS));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 gives the single registration slot 0 that setUser uses.
    super(bindingComponent, root, 1, (Button) bindings[4], (CircleImageView) bindings[9], (Button) bindings[13], (TextInputLayout) bindings[8], (SwitchCompat) bindings[3], (TextInputLayout) bindings[7], (AppCompatRadioButton) bindings[11], (RadioGroup) bindings[10], (AppCompatRadioButton) bindings[12], (TextView) bindings[5], (TextView) bindings[14], (View) bindings[6], (View) bindings[15]);
    this.loginButton.setTag(null);
    this.rememberSwitch.setTag(null);
    this.rootView = (ScrollView) bindings[0];
    this.rootView.setTag(null);
    // The two text inputs are kept by this class rather than the base, because the listeners and
    // executeBindings refer to them directly.
    this.usernameInput = (TextInputEditText) bindings[1];
    this.usernameInput.setTag(null);
    this.passwordInput = (TextInputEditText) bindings[2];
    this.passwordInput.setTag(null);
    this.titleView.setTag(null);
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
       // 0x8 is included in the 0xa, 0x9 and 0xc masks and is the only bit that attaches the
       // listeners. Each invalidateAll therefore rewrites everything and reattaches them.
       dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case BR.user: setUser((User) variable); return true;
      case BR.loading: setLoading((Boolean) variable); return true;
      case BR.title: setTitle((String) variable); return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onUserChanged(fieldId);
    }
    return false;
  }

  /**
   * Only whole-object notifications (field id 0) set 0x1. Any other field id returns false and
   * leaves the flags unchanged, so a single-property change on the user does not refresh the form.
   */
  public final boolean onUserChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means changes made during the pass set new bits for a
    // later pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean loading = this.loading;
    User user = this.user;
    String title = this.title;
    // These defaults apply when the user is null. A user pass then unchecks the switch and clears
    // both inputs.
    boolean userRemembered = false;
    int rowVisibility;

    // 0xa covers loading and rebind-all, and a null loading value unboxes to false.
    if ((dirtyFlags & 0xaL) != 0) {
      boolean loading2 = ViewDataBinding.safeUnbox(loading);
      // 0x10 and 0x20 are scratch bits on the local copy only.
      dirtyFlags |= loading2 ? 0x20L : 0x10L;
      // The login button is only shown while the flag is set
      rowVisibility = loading2 ? View.VISIBLE : View.GONE;
    } else {
      rowVisibility = View.VISIBLE;
    }
    long userFlags = dirtyFlags & 0x9L;
    String userUsername;
    String userPassword;
    // Example: setUser(null) sets 0x1, so userFlags is nonzero but the getters are skipped. The
    // views then receive false and nulls.
    if (userFlags != 0 && user != null) {
      userRemembered = user.isRemembered();
      userUsername = user.getUsername();
      userPassword = user.getPassword();
    } else {
      userPassword = null;
      userUsername = null;
    }
    // 0xc covers title and rebind-all.
    long titleFlags = dirtyFlags & 0xcL;
    if ((dirtyFlags & 0xaL) != 0) {
        this.loginButton.setVisibility(rowVisibility);
    }
    if (userFlags != 0) {
        CompoundButton rememberSwitch = this.rememberSwitch;
        // Comparing first avoids calling setChecked with an unchanged state, which would fire the
        // change listener and write the same value back into the user.
        if (rememberSwitch.isChecked() != userRemembered) {
          rememberSwitch.setChecked(userRemembered);
        }
        TextViewBindingAdapter.setText(this.usernameInput, userUsername);
        TextViewBindingAdapter.setText(this.passwordInput, userPassword);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        CompoundButton rememberSwitch = this.rememberSwitch;
        // rememberListener is a public, non-final field and can be set to null. In that case the
        // switch's checked-change listener is removed.
        if (rememberListener == null) {
          rememberSwitch.setOnCheckedChangeListener(null);
        } else {
          CompoundButtonBindingAdapter.setListeners(rememberSwitch, null, rememberListener);
        }
        // Only the after-change callback is supplied, so each edit to a field runs its listener
        // and copies the text into the user.
        TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameListener);
        TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordListener);
    }
    if (titleFlags != 0) {
        TextViewBindingAdapter.setText(this.titleView, title);
    }
  }

  @Override
  public void setUser(User User) {
    // Slot 0 here matches case 0 in onFieldChange. Passing a new user replaces the previous
    // registration.
    updateRegistration(0, User);
    this.user = User;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  @Override
  public void setLoading(Boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
}
