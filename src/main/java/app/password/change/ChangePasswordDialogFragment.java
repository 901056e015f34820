/*
 * A change-password dialog. onCreateDialog builds an AlertDialog from a custom layout and
 * validates the three fields when the change button is pressed. onActivityCreated obtains a
 * fragment-scoped ResponseViewModel and observes its response. A valid form for an employee is
 * sent through the view model's API endpoints with a CommonResponseCallback. showResponse passes a
 * success message to callback and shows any other message as a toast. Callers must set callback
 * and userType on the instance, and for any user type other than EMPLOYEE nothing is sent.
 */
package app.password.change;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.log.AppLog;

import com.google.android.material.textfield.TextInputLayout;

import np.net.dynamic.hrm.data.remote.params.ChangePasswordParam;
import np.net.dynamic.hrm.data.remote.response.CommonResponse;
import np.net.dynamic.hrm.goodLife.R;

public class ChangePasswordDialogFragment extends DialogFragment {

    public ResponseViewModel viewModel;

    public interface Callback {
        void showMessage(String message);
    }

    /**
     * Must be set before a successful response arrives, because showResponse calls it without a
     * null check.
     */
    public Callback callback;
    public UserType userType;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is returned, and none of the fields or buttons are
        // wired.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // The parent is null because the AlertDialog supplies the container when setView is
        // called.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.change_password_fragment, null);

        final TextInputLayout passwordCurrent = view.findViewById(R.id.cpfPasswordCurrent);
        final TextInputLayout password = view.findViewById(R.id.cpfPasswordOne);
        final TextInputLayout rePassword = view.findViewById(R.id.cpfPasswordTwo);
        Button changePasswordButton = view.findViewById(R.id.cpfChangePassword);
        Button cancelButton = view.findViewById(R.id.cpfCancel);

        changePasswordButton.setOnClickListener(v -> {
            // Blank means empty after trimming, so "   " fails here; the new password fields below
            // are not trimmed.
            boolean isCurrentPasswordBlank = passwordCurrent != null && passwordCurrent.getEditText() != null
                    && passwordCurrent.getEditText().getText().toString().trim().isEmpty();
            if (isCurrentPasswordBlank) {
                passwordCurrent.setErrorEnabled(true);
                passwordCurrent.setError(getString(R.string.error_message));
                return;
            }
            passwordCurrent.setErrorEnabled(false);
            boolean isPasswordMatched = false;
            if (password != null && rePassword != null) {
                EditText passwordText = password.getEditText();
                EditText rePasswordText = rePassword.getEditText();
                if (passwordText != null && rePasswordText != null) {
                    String pass = passwordText.getText().toString();
                    String rePass = rePasswordText.getText().toString();

                    // Both entries must be non-empty and identical. "abc" and "abc" pass, while
                    // "abc" and "abd", or "abc" and "", fail, and " abc" against "abc" also fails
                    // because nothing is trimmed.
                    if (!(pass.isEmpty() || rePass.isEmpty())) {
                        isPasswordMatched = pass.equals(rePass);
                    }
                }
            }
            if (!isPasswordMatched) {
                // The mismatch error is shown on the first new-password field only.
                password.setErrorEnabled(true);
                password.setError(getString(R.string.error_password_do_not_match));
                return;
            }
            password.setErrorEnabled(false);

            if (password.getEditText() != null) {
                EditText currentPassword = passwordCurrent.getEditText();
                if (currentPassword == null) {
                    Toast.makeText(getActivity(), "Cannot change password an internal error occurred.", Toast.LENGTH_SHORT).show();

                    AppLog.rootTree.v("this should not happen ... please change the validation message.");
                    return;
                }
                String newPassword = password.getEditText().getText().toString();
                String currentPasswords = currentPassword.getText().toString();
                // Only EMPLOYEE sends a request; SALESMAN, ADMIN and an unset userType only log.
                if (userType == UserType.EMPLOYEE) {
                    ResponseViewModel model = viewModel;
                    ChangePasswordParam param = ChangePasswordParam.Companion.get(currentPasswords, newPassword);
                    // Relies on viewModel having been set in onActivityCreated. enqueue runs the
                    // request asynchronously, so this click handler returns at once and the dialog
                    // stays open.
                    model.getApiEndpoints().changePassword(param).enqueue(new CommonResponseCallback(model));
                } else {

                    AppLog.rootTree.v("UserType not specified, You forgot to instantiate this class with .newInstance(); do that now!");
                }
            }
        });
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
        // title and custom content view of the dialog
        alertDialog.setTitle(R.string.change_password);
        alertDialog.setView(view);
        final Dialog dialog = alertDialog.create();
        dialog.setCancelable(true);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button belongs to the custom layout rather than the AlertDialog, so
                // it has to dismiss the dialog itself.
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the model lives as long as the fragment does, and the
        // observer is removed when the fragment is destroyed.
        viewModel = new ViewModelProvider(this).get(ResponseViewModel.class);
        viewModel.getResponse().observe(this, this::showResponse);
    }

    public final void showResponse(CommonResponse response) {
        // Expects a non-null response. Its message is shown either way: through callback on
        // success, or as a short toast otherwise.
        if (response.isSuccess()) {
            callback.showMessage(response.getResponseMSG());
        } else {
            Toast.makeText(getContext(), response.getResponseMSG(), Toast.LENGTH_SHORT).show();
        }
    }

    public enum UserType {
        SALESMAN, ADMIN, EMPLOYEE
    }

}
