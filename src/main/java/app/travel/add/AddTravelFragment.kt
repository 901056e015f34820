/*
 * Lets the user build an employee travel request and send it. When the activity is created, the
 * fragment gets a TravelViewModel, asks the server for travel types, and fills the funding and
 * type spinners from whatever wrapper is posted to the view model's responseLiveData. The add
 * buttons open dialogs whose results are appended to travelParam. The list buttons open dialogs
 * that remove entries from those same lists. The save button validates the form, copies the field
 * values into travelParam and sends it, and clears the form on success.
 */
package app.travel.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.format.DateUtils2.DatePickListener
import app.format.DateUtils2
import app.format.LanguageHelper
import app.log.AppLog
import app.session.prefs.AppPreferences
import app.travel.details.AddDetailDialogFragment
import app.travel.details.DetailsListDialogFragment
import app.travel.details.OnDetailInputCompleteListener
import app.travel.itinerary.AddItineraryDialog
import app.travel.itinerary.ItineraryListDialog
import app.travel.itinerary.OnItineraryInputCompleteListener
import java.util.Calendar
import kotlinx.android.synthetic.main.add_employee_travel_fragment.view.*
import np.net.dynamic.hrm.data.local.kojo.DateKojo
import np.net.dynamic.hrm.data.local.kojo.EmployeeTravelPokoWrapper
import np.net.dynamic.hrm.data.remote.ResponseWrapper
import np.net.dynamic.hrm.data.remote.params.travel.DetailsColl
import np.net.dynamic.hrm.data.remote.params.travel.EmployeeTravelParam
import np.net.dynamic.hrm.data.remote.params.travel.ItineraryColl
import np.net.dynamic.hrm.data.remote.response.CommonResponse
import np.net.dynamic.hrm.data.remote.response.TravelFundingTypeResponse
import np.net.dynamic.hrm.data.remote.response.TravelTypeResponse
import np.net.dynamic.hrm.goodLife.R

class AddTravelFragment : BaseFragment() {

    /**
     * Each adapter reads context on first access, which happens in onViewCreated, when the
     * fragment is already attached.
     */
    private val travelFundingAdapter by lazy {
        ArrayAdapter<TravelFundingTypeResponse>(context, android.R.layout.simple_list_item_1)
    }

    private val travelTypeAdapter by lazy {
        ArrayAdapter<TravelTypeResponse>(context, android.R.layout.simple_list_item_1)
    }

    /**
     * Collects the whole request across the screen. Dialogs append to its itinerary and detail
     * lists, the date picker sets its timestamp, and validateInputs fills the text and id fields
     * before each save.
     */
    private val travelParam by lazy {
        EmployeeTravelParam.getDefault()
    }

    /**
     * Each view lookup runs once, on first access, and the result is kept. The first access
     * happens in onViewCreated or later, when view is already set.
     */
    private val fundingSpinner by lazy {
        view?.aetf_travel_funding
    }

    private val travelTypeSpinner by lazy {
        view?.aetf_travel_type
    }

    private val projectLayout by lazy {
        view?.aetf_project
    }

    private val purposeLayout by lazy {
        view?.aetf_purpose_of_trip
    }

    private val detailsLayout by lazy {
        view?.aetf_detail
    }

    /**
     * Assigned in onActivityCreated, which runs after onViewCreated. The save click reads it, so
     * nothing may touch it before that callback has run.
     */
    lateinit var viewModel: TravelViewModel

    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TravelViewModel::class.java)
        viewModel.apply {
            // TravelTypesCallback receives this same view model instance, so the request's result
            // is handled against it.
            getApiEndpoints().getTravelTypes(basicParam)
                .enqueue(TravelTypesCallback(this))

            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            // Whatever wrapper lands in responseLiveData, from postTravelData or elsewhere,
            // decides whether the spinners are filled or an error is shown.
            responseLiveData.observe(viewLifecycleOwner, object : Observer<EmployeeTravelPokoWrapper> {
                override fun onChanged(wrapper: EmployeeTravelPokoWrapper) {
                    if (wrapper.isSuccess) populateAdapters(wrapper)
                    else showSnackbar("There was a problem while fetching data from server.")
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.add_employee_travel_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters start empty. Until populateAdapters fills them, both spinners report
        // position -1, so validateInputs returns false.
        fundingSpinner?.adapter = travelFundingAdapter
        travelTypeSpinner?.adapter = travelTypeAdapter

        view.aetf_add_itinerary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A new dialog is made for each click. Its listener appends to travelParam's list
                // instead of replacing it, so repeated adds pile up.
                val addItineraryDialog = AddItineraryDialog()

                addItineraryDialog.onItineraryInputCompleteListener = object : OnItineraryInputCompleteListener {
                    override fun onItineraryInputComplete(itineraryColl: ItineraryColl) {
                        travelParam.itineraryColl.add(itineraryColl)
                        AppLog.i("%s", travelParam)
                    }
                }
                addItineraryDialog.show(childFragmentManager, addItineraryDialog.tag)
            }
        })

        view.aetf_add_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val addDetailDialogFragment = AddDetailDialogFragment()
                // As with itineraries, each completed detail is appended to
                // travelParam.detailsColl.
                addDetailDialogFragment.onDetailInputCompleteListener = object : OnDetailInputCompleteListener {
                    override fun onDetailInputComplete(detailsColl: DetailsColl) {
                        travelParam.detailsColl.add(detailsColl)
                        AppLog.i("%s", travelParam)
                    }
                }
                addDetailDialogFragment.show(childFragmentManager, addDetailDialogFragment.tag)
            }
        })

        val entryDate = view.aetf_entry_date
        val dateToSet: String
        // The stored language is copied into LanguageHelper before the format is chosen. Any value
        // other than "nepali" gives the English style.
        LanguageHelper.language = AppPreferences().getString("language")
        when (LanguageHelper.language) {
            "nepali" -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = DateUtils2.now2()
                dateToSet = app.picker.date.NepaliDate(calendar).convert().format()
            }
            else -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = DateUtils2.now2()
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1
                val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

                // month is one-based here, so it indexes adMonthNames directly, and index 0 is
                // used only as a fallback. For example, Calendar.MONTH 0 becomes month 1 and picks
                // adMonthNames[1].
                val monthString = if (month in 1..12) app.picker.date.BsDateConverter.adMonthNames[month] else app.picker.date.BsDateConverter.adMonthNames[0]

                // The day is padded to two digits and the year to four, so day 5 of year 987
                // prints as "05" and "0987" after the month name.
                dateToSet = String.format("%s %02d, %04d", monthString, dayOfMonth, year)
            }
        }
        // Only the label is set here. travelParam.timestamp changes only when a date is picked in
        // the listener below.
        entryDate.text = dateToSet
        entryDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DateUtils2.showDatePicker(context, object : DatePickListener {
                    override fun onDatePicked(kojo: DateKojo) {
                        AppLog.i(DateKojo.from(kojo.timestamp).readableNepali())
                        entryDate.text = kojo.readableDateBasedOnCondition()
                        travelParam.timestamp = kojo.timestamp
                    }
                }, childFragmentManager, false)
            }
        })

        //get itinerary deleted

        view.aetf_list_itinerary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val itineraryListDialog = ItineraryListDialog()
                val itineraries = travelParam.itineraryColl
                // Checking for an empty list first keeps the dialog from opening with nothing to
                // remove.
                if (itineraries.isEmpty()) {
                    showSnackbar("No itinerary found. Add itinerary first")
                } else {
                    val args = Bundle()
                    itineraryListDialog.show(childFragmentManager, itineraryListDialog.tag)
                    args.putParcelableArrayList("itinerary", itineraries)
                    itineraryListDialog.arguments = args
                    // The Bundle and ItineraryRemover both use the ArrayList that travelParam
                    // holds. Removals reported by the dialog therefore shrink the request's own
                    // itinerary list.
                    itineraryListDialog.itineraryListener = ItineraryRemover(itineraries)
                }

            }
        })

        //get details deleted

        view.aetf_list_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val itineraries = travelParam.detailsColl
                if (itineraries.isEmpty()) {
                    showSnackbar("No detail found. Add detail first")
                } else {
                    val detailsListDialogFragment = DetailsListDialogFragment()
                    detailsListDialogFragment.show(childFragmentManager, detailsListDialogFragment.tag)
                    // Like the itinerary list, this Bundle and DetailsRemover use
                    // travelParam.detailsColl itself, so a callback from this dialog deletes that
                    // entry from the request.
                    val args = Bundle().apply { putParcelableArrayList("details", itineraries) }
                    AppLog.i("sent arguments : $args")
                    detailsListDialogFragment.arguments = args
                    detailsListDialogFragment.onDetailInputCompleteListener = DetailsRemover(itineraries)
                }

            }
        })

        // Every save shares this observer. On success it clears the three text fields, resets both
        // spinners to their first entry and focuses the project field. It leaves the itinerary and
        // detail lists in travelParam as they are. The error message is shown whatever the
        // outcome.
        val saveObserver = object : Observer<ResponseWrapper<CommonResponse>> {
            override fun onChanged(responseWrapper: ResponseWrapper<CommonResponse>) {
                if (responseWrapper.wasSuccessful()) {
                    projectLayout?.editText?.setText("")
                    purposeLayout?.editText?.setText("")
                    detailsLayout?.editText?.setText("")
                    travelTypeSpinner?.setSelection(0)
                    fundingSpinner?.setSelection(0)
                    projectLayout?.requestFocus()
                }
                showSnackbar(responseWrapper.errorMessage)
            }
        }

        view.aetf_travel_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (validateInputs()) {
                    // prepare() runs only after validateInputs has copied the form values into
                    // travelParam, just before the request is sent.
                    travelParam.prepare()
                    // Each click gets a new LiveData, so each response goes to its own observer.
                    // That observer is bound to viewLifecycleOwner and is dropped with the view.
                    val saveResult = MutableLiveData<ResponseWrapper<CommonResponse>>()
                    viewModel.getApiEndpoints().putEmployeeTravel(travelParam).enqueue(CommonResponseCallback(saveResult))
                    saveResult.observe(viewLifecycleOwner, saveObserver)
                }
            }
        })
    }

    /**
     * addAll appends without clearing, so every successful wrapper the observer receives adds its
     * entries again.
     */
    private fun populateAdapters(wrapper: EmployeeTravelPokoWrapper) {
        travelFundingAdapter.addAll(wrapper.travelFundingTypeResponse)
        travelTypeAdapter.addAll(wrapper.travelTypeResponse)
    }

    /**
     * Every field is checked, with no stop at the first failure, so all invalid fields show their
     * errors together. Valid text is copied into travelParam as it is checked. Example: if only
     * purpose is blank, project and details are stored, purpose shows its error and the result is
     * false.
     */
    private fun validateInputs(): Boolean {
        // If the layout or its EditText is missing, the block is skipped and the layout keeps its
        // previous error state.
        projectLayout?.editText?.text?.toString()?.let {
            if (it.isBlank()) {
                projectLayout?.isErrorEnabled = true
                projectLayout?.error = "Invalid project value"
            } else {
                travelParam.project = it
                projectLayout?.isErrorEnabled = false
            }
        }

        purposeLayout?.editText?.text?.toString()?.let {
            if (it.isBlank()) {
                purposeLayout?.isErrorEnabled = true
                purposeLayout?.error = "Invalid purpose of trip value"
            } else {
                travelParam.purposeOfTrip = it
                purposeLayout?.isErrorEnabled = false
            }
        }

        detailsLayout?.editText?.text?.toString()?.let {
            if (it.isBlank()) {
                detailsLayout?.isErrorEnabled = true
                detailsLayout?.error = "Invalid details value"
            } else {
                travelParam.details = it
                detailsLayout?.isErrorEnabled = false
            }
        }

        // A negative position means nothing is selected, as with an empty adapter. A null item
        // maps to id -1.
        fundingSpinner?.selectedItemPosition?.takeUnless { it < 0 }?.let {
            travelParam.travelFundingId = travelFundingAdapter.getItem(it)?.travelFundingId ?: -1
        }

        travelTypeSpinner?.selectedItemPosition?.takeUnless { it < 0 }?.let {
            travelParam.travelTypeId = travelTypeAdapter.getItem(it)?.travelTypeId ?: -1
        }

        // Comparing with == false makes a missing layout count as invalid, and a missing spinner
        // counts as position -1.
        return (projectLayout?.isErrorEnabled == false) &&
                (purposeLayout?.isErrorEnabled == false) &&
                (detailsLayout?.isErrorEnabled == false) &&
                (fundingSpinner?.selectedItemPosition ?: -1) >= 0 &&
                (travelTypeSpinner?.selectedItemPosition ?: -1) >= 0
    }

    /**
     * Nothing is released here, so the fragment keeps holding the lazily cached views and
     * adapters.
     */
    override fun releaseViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
