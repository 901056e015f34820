package unnamed;

import android.view.View;
import android.widget.EditText;

import java.io.File;

import app.leave.approval.LeaveApprovalAdapter.ApprovalViewHolder;

import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi;
import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalTypeUi;

import util.files.FilesKt;

/**
 * kind 0: opens the row's downloaded attachment;
 * kind 1: takes the approval type from the row's spinner and the remarks from its field, then
 * hands the row to the holder's listener.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object approval;

    public ToggleClickListener(int kind, Object holder, Object approval) {
        this.kind = kind;
        this.holder = holder;
        this.approval = approval;
    }

    @Override
    public final void onClick(View view) {
        ApprovalViewHolder approvalViewHolder = (ApprovalViewHolder) this.holder;
        LeaveRequestApprovalListUi leaveRequestApprovalListUi = (LeaveRequestApprovalListUi) this.approval;
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Object selected = approvalViewHolder.getApprovalTypeSpinner().getSelectedItem();
            if (selected instanceof LeaveRequestApprovalTypeUi) {
                LeaveRequestApprovalTypeUi type = (LeaveRequestApprovalTypeUi) selected;
                leaveRequestApprovalListUi.setApprovedType(type.getId());
                leaveRequestApprovalListUi.setApprovedTypeName(type.getName());
            }
            leaveRequestApprovalListUi.setSelectedApprovalTypeIndex(approvalViewHolder.getApprovalTypeSpinner().getSelectedItemPosition());
            EditText editText = approvalViewHolder.getRemarksLayout().getEditText();
            leaveRequestApprovalListUi.setApprovedRemarks(editText == null ? "" : editText.getText().toString());
            approvalViewHolder.getListener().onApprovalAction(leaveRequestApprovalListUi, approvalViewHolder.getAdapterPosition());
            return;
        }
        FilesKt.openFile(view.getContext(), new File(leaveRequestApprovalListUi.getLastDownloadPath()));
    }
}
