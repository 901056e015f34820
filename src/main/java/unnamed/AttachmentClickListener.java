/*
 * Handles clicks on a leave-approval row, with kind choosing one of two behaviours and deciding
 * how the two Object fields are cast. For kind 1 it shows the progress views, takes the item's
 * first attached document, records a local path for it and either reveals the open button at once
 * when that file exists or hands the download to the Downloader with a callback bound to the
 * adapter and holder. For kind 0 it copies the remarks text and the spinner's approval choice into
 * the item, flips its expanded flag and asks the adapter to redraw that row.
 */
package unnamed;

import timber.log.Timber;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.format.Downloader;
import app.format.UrlUtils;
import app.leave.approval.LeaveApprovalAdapter;
import app.leave.approval.LeaveApprovalAdapter.ApprovalViewHolder;
import app.leave.approval.PendingDownloadCallback;

import np.net.dynamic.hrm.data.local.kojo.leave.LeaveRequestApprovalListUi;

import kotlin.text.StringsKt;

import util.files.FilesKt;

/**
 * kind 0: stores the remarks and approval type of a row and toggles it;
 * kind 1: opens the row's first attachment, downloading it only when it is missing.
 */
public final class AttachmentClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled; any other value makes onClick throw a NullPointerException.
     */
    public final int kind;
    public final int position;
    public final Object adapter;
    /**
     * The row's view holder for kind 1, or the row's item for kind 0.
     */
    public final Object itemOrHolder;
    /**
     * The row's item for kind 1, or the row's view holder for kind 0.
     */
    public final Object holderOrItem;

    public AttachmentClickListener(int kind, int position, Object adapter, Object itemOrHolder, Object holderOrItem) {
        this.kind = kind;
        this.position = position;
        this.adapter = adapter;
        this.itemOrHolder = itemOrHolder;
        this.holderOrItem = holderOrItem;
    }

    @Override
    public final void onClick(View view) {
        Editable editable = null;
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            ApprovalViewHolder approvalViewHolder = (ApprovalViewHolder) this.itemOrHolder;
            approvalViewHolder.getProgressBar().setVisibility(View.VISIBLE);
            approvalViewHolder.getDownloadingText().setVisibility(View.VISIBLE);
            approvalViewHolder.getProgressGroup().setVisibility(View.VISIBLE);
            LeaveApprovalAdapter leaveApprovalAdapter = (LeaveApprovalAdapter) this.adapter;
            LeaveRequestApprovalListUi leaveRequestApprovalListUi = (LeaveRequestApprovalListUi) this.holderOrItem;
            // Only the first entry of the attachment list is used.
            String attachmentUrl = leaveRequestApprovalListUi.getAttachedDocuments().get(0);
            String attachmentPath = UrlUtils.INSTANCE.stripApiPrefix(attachmentUrl);
            leaveRequestApprovalListUi.setLastDownloadPath(FilesKt.localPathFor(attachmentPath));
            // Rebinds just the one row at position so the stored download path is shown.
            leaveApprovalAdapter.notifyItemRangeChanged(this.position, 1, null);
            // The check uses the local path just stored, so an earlier download of the same
            // attachment skips the network.
            if (FilesKt.fileExists(leaveRequestApprovalListUi.getLastDownloadPath())) {
                Timber.d("we do not have to download the file again.");
                Timber.d("Download complete.");
                approvalViewHolder.getProgressBar().setVisibility(View.GONE);
                approvalViewHolder.getDownloadingText().setVisibility(View.GONE);
                approvalViewHolder.getProgressGroup().setVisibility(View.GONE);
                approvalViewHolder.getOpenButton().setVisibility(View.VISIBLE);
                approvalViewHolder.getOpenButton().setEnabled(true);
            } else {
                Downloader.INSTANCE.download(attachmentPath, new PendingDownloadCallback(leaveApprovalAdapter, approvalViewHolder));
            }
            return;
        }
        LeaveRequestApprovalListUi item = (LeaveRequestApprovalListUi) this.itemOrHolder;
        EditText editText = ((ApprovalViewHolder) this.holderOrItem).getRemarksLayout().getEditText();
        if (editText != null) {
            editable = editText.getText();
        }
        // Saving the trimmed remarks and the spinner choice before the toggle keeps them on the
        // item when notifyItemChanged rebinds the row.
        item.setEtRemarksValue(StringsKt.trim((CharSequence) String.valueOf(editable)).toString());
        item.setSelectedApprovalTypeIndex(((ApprovalViewHolder) this.holderOrItem).getApprovalTypeSpinner().getSelectedItemPosition());
        item.setExpanded(!item.getExpanded());
        ((LeaveApprovalAdapter) this.adapter).notifyItemChanged(this.position);
    }
}
