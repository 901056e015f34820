package app.notice.download;

import android.content.DialogInterface;

import app.download.ui.dialog.DownloadProgressDialog;
import app.log.AppLog;

import np.net.dynamic.hrm.data.local.entity.DownloadEntity;
import np.net.dynamic.hrm.ui.temp.notice.details.NoticeDetailActivity;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final NoticeDetailActivity activity;

    public DownloadConfirmListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 adds attachments and 1 adds the image. Any other index adds nothing, and the
        // dialog opens with an empty list. The list is cleared first, so repeated confirmations
        // do not accumulate entries.
        activity.downloadList.clear();
        if (which == 0) {
            activity.downloadList.addAll(DownloadEntity.Companion.onlyAttachments(activity.notice.getClone()));
        } else if (which == 1) {
            activity.downloadList.addAll(DownloadEntity.Companion.onlyImage(activity.notice.getClone()));
        }

        AppLog.rootTree.v("%s we will be downloading these %s", activity.notice.getImagePath(), activity.downloadList.size());
        DownloadProgressDialog progressDialog = new DownloadProgressDialog();
        progressDialog.getDownloadList().addAll(activity.downloadList);
        progressDialog.show(activity.getSupportFragmentManager(), progressDialog.getTag());

    }

}
