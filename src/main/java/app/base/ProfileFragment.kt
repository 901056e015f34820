/*
 * Shows the signed-in employee's profile from the login data stored in preferences. The layout is
 * inflated in onCreateView, and every TextView and the circular image view are looked up in
 * onViewCreated. onActivityCreated, which the framework calls after both, parses the stored JSON
 * and fills them. The photo is loaded by Picasso only when a photo path is present, and if parsing
 * yields null the views keep their layout defaults.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.session.prefs.AppPreferences
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import app.log.AppLog
import np.net.dynamic.hrm.data.remote.LoginResponse
import np.net.dynamic.hrm.goodLife.R

class ProfileFragment : BaseFragment() {
    /**
     * All of these are lateinit: they are assigned in onViewCreated and read in onActivityCreated,
     * so filling them any earlier would throw.
     */
    private lateinit var employeeCodeView: TextView
    private lateinit var nameView: TextView
    private lateinit var emailView: TextView
    private lateinit var officeContactView: TextView
    private lateinit var personalContactView: TextView
    private lateinit var addressView: TextView
    private lateinit var branchView: TextView
    private lateinit var hodView: TextView
    private lateinit var designationView: TextView
    private lateinit var departmentView: TextView
    private lateinit var gradeView: TextView
    private lateinit var enrollNumberView: TextView
    private lateinit var profileImageView:CircleImageView
    private lateinit var headQuarterView:TextView
    private lateinit var supervisor1View:TextView
    private lateinit var supervisor2View:TextView
    private lateinit var supervisor3View:TextView
    private lateinit var companyNameView:TextView


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Parses the preference entry itself rather than using getLoginResponse, so each call sees
        // the value currently stored.
        val prefs: AppPreferences = AppPreferences()
        val json: String = prefs.getString("LF.login.model")
        val gson: Gson = Gson()
        val loginResponse: LoginResponse? =
            gson.fromJson(json, LoginResponse::class.java)
        // Every field below is set only when parsing produced an object; otherwise the screen
        // keeps what the layout defines.
        loginResponse?.let {
            employeeCodeView.text = loginResponse.empCode
            nameView.text = loginResponse.name
            emailView.text = loginResponse.emailId
            officeContactView.text = loginResponse.officeContactNo
            personalContactView.text = loginResponse.personalContactNo
            addressView.text = loginResponse.address
            branchView.text = loginResponse.branch
            hodView.text = loginResponse.hod
            gradeView.text = loginResponse.grade
            designationView.text = loginResponse.designation
            departmentView.text = loginResponse.department
            // enrollNumber is converted with toString before it is shown.
            enrollNumberView.text = loginResponse.enrollNumber.toString()
            headQuarterView.text = loginResponse.headQuarter
            supervisor1View.text = loginResponse.superVisor1
            supervisor2View.text = loginResponse.superVisor2
            supervisor3View.text = loginResponse.superVisor3
            companyNameView.text = loginResponse.companyName
            AppLog.i("headquarter = ${loginResponse.headQuarter}")
            // Only a non-empty photoPath triggers a load, but the image is fetched from
            // fullPhotoPath. No callback is passed, so success or failure is not reported here.
            if (loginResponse.photoPath.length > 0) {
                val request = Picasso.get().load(loginResponse.fullPhotoPath)
                request.into(profileImageView, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        employeeCodeView = view.findViewById(R.id.fp_txtEmployeeNumber)
        nameView = view.findViewById(R.id.fp_txtName)
        emailView = view.findViewById(R.id.fp_txtEmailid)
        officeContactView = view.findViewById(R.id.fp_txtOfficeContactNumber)
        personalContactView = view.findViewById(R.id.fp_txtPersonalContactNumber)
        addressView = view.findViewById(R.id.fp_txtAddress)
        branchView = view.findViewById(R.id.fp_txtBranch)
        hodView = view.findViewById(R.id.tv_hod)
        gradeView = view.findViewById(R.id.tv_grade)
        designationView = view.findViewById(R.id.fp_txtDesignation)
        departmentView = view.findViewById(R.id.fp_txtDepartment)
        enrollNumberView = view.findViewById(R.id.fp_txtEnrollNumber)
        profileImageView = view.findViewById(R.id.fp_imgProfile)
        headQuarterView = view.findViewById(R.id.fp_txtHeadQuarter)
        supervisor1View = view.findViewById(R.id.tv_sup_1)
        supervisor2View = view.findViewById(R.id.tv_sup2)
        supervisor3View = view.findViewById(R.id.tv_sup3)
        // The company name is bound to the view with the id textView68.
        companyNameView = view.findViewById(R.id.textView68)
    }

    /**
     * No views are released here; the lateinit fields keep their references until onViewCreated
     * assigns new ones.
     */
    override fun releaseViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
