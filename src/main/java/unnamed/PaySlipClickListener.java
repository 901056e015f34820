/*
 * Handles the two pay slip buttons of the fragment, with kind choosing the action. For kind 0 it
 * reads the year and month spinners, builds a Bikram Sambat date and enqueues a pay slip request
 * through the view model's endpoints, with a callback that feeds a new LiveData observed by the
 * fragment's observer. For kind 1 it rebuilds the path of the last opened file inside a fixed
 * folder of external storage and opens it with the fragment's context.
 */
package unnamed;

import timber.log.Timber;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import app.base.BaseViewModel;
import app.payslip.PaySlipCallback;
import app.payslip.PaySlipFragment;
import app.picker.date.BsDateConverter;
import app.picker.date.NepaliDate;

import java.io.File;
import java.util.Calendar;

import np.net.dynamic.hrm.data.remote.params.PaySlipParam;
import np.net.dynamic.hrm.network.ApiEndpoints;

import androidx.lifecycle.MutableLiveData;

import util.files.FilesKt;

/** kind 0 requests the pay slip for the selected month, kind 1 opens the downloaded PDF. */
public final class PaySlipClickListener implements View.OnClickListener {
    /**
     * 0 requests the slip and 1 opens the file; any other value throws a NullPointerException.
     */
    public final int kind;
    public final Object fragment;

    public PaySlipClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            ((PaySlipFragment) this.fragment).showSnackbar("Opening PDF");
            // Only the file name of the last opened path is kept; for example "/x/slip.pdf" gives
            // "slip.pdf", which is then looked up in the fixed folder.
            String name = new File(((PaySlipFragment) this.fragment).getLastOpenedPath()).getName();
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String path = externalStorageDirectory.getAbsolutePath() + "/Example Staff/" + name;
            Timber.d("we have " + path);
            // only open when a file name was actually present
            if (!path.equals(externalStorageDirectory.getAbsolutePath() + "/Example Staff/")) {
                FilesKt.openFile(((PaySlipFragment) this.fragment).requireContext(), new File(path));
            }
            return;
        }
        Spinner spYear = ((PaySlipFragment) this.fragment).yearSpinner;
        // Integer.parseInt throws NumberFormatException if the selected year text is not a number.
        int year = Integer.parseInt(spYear.getSelectedItem().toString());
        Spinner spMonth = ((PaySlipFragment) this.fragment).monthSpinner;
        int month = BsDateConverter.INSTANCE.monthNumber(spMonth.getSelectedItem().toString());
        BaseViewModel viewModel = ((PaySlipFragment) this.fragment).viewModel;
        MutableLiveData liveData = new MutableLiveData<>();
        Calendar instance = Calendar.getInstance();
        NepaliDate forDate;
        if (month == 0 && year == 0) {
            // nothing selected: use today's date
            forDate = new NepaliDate(instance.get(1), instance.get(2) + 1, instance.get(5)).toBsDate();
        } else {
            // A chosen month always asks for the slip dated the first of that month.
            forDate = new NepaliDate(year, month, 1);
        }
        ApiEndpoints endpoints = viewModel.getApiEndpoints();
        endpoints.getPaySlip(PaySlipParam.Companion.getFor(forDate)).enqueue(new PaySlipCallback(liveData));
        // LiveData hands a value already set to an observer once it becomes active, so observing
        // after the enqueue does not miss a quick response.
        liveData.observe(((PaySlipFragment) this.fragment).getViewLifecycleOwner(), ((PaySlipFragment) this.fragment).getObserver());
    }
}
