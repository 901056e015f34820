/*
 * Shows one attendance record as a bottom sheet of title/value rows. newInstance packs a count and
 * a ServerAttendanceUiKojo into the fragment arguments. onViewCreated reads the record back and
 * sets the header date according to the language check. It then builds a fixed list of eight
 * ItemModel rows and hands it to DetailsAdapter, which binds each row into an ItemViewHolder.
 */
package g.a.a.a.a.b.o.attendancedialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewIds
import app.format.LanguageHelper
import np.net.dynamic.hrm.data.local.kojo.ServerAttendanceUiKojo
import np.net.dynamic.hrm.goodLife.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttendanceDetailsDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Values go into the arguments Bundle so they come back when the system recreates the
         * fragment, which is why the record has to be Parcelable.
         */
        fun newInstance(itemCount: Int , kojo: ServerAttendanceUiKojo ): AttendanceDetailsDialog {

            return AttendanceDetailsDialog().apply {
                arguments = Bundle().apply {
                    putInt("item_count", itemCount)
                    putParcelable("item_data",kojo)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the custom bottom sheet theme
        // is not applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout must contain the ViewIds.list and ViewIds.fild_title views that
        // onViewCreated looks up, or requireView().findViewById returns null there.
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    inner class ItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_title_value, parent, false)) {

        val titleView = itemView.findViewById<TextView>(ViewIds.itv_title)
        val valueView = itemView.findViewById<TextView>(ViewIds.itv_value)
    }

    /**
     * In color, -1 in either part means no colour, so the default Pair(-1,-1) leaves the value
     * text as the layout styles it.
     */
    data class ItemModel(
        var title:String = "",
        var value:String = "",
        var color:Pair<Int,Int> = Pair(-1,-1)
    )

    inner class DetailsAdapter(private val data: ArrayList<ItemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ItemViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            // The cast holds because onCreateViewHolder only ever creates ItemViewHolder
            // instances.
            val itemViewHolder = holder as ItemViewHolder
            with(itemViewHolder) {

                titleView.text = data[position].title
                valueView.text = data[position].value

                // a colour counts as set only when neither part is -1
                val safeColor = data[position].color.takeIf{ it.first != -1 && it.second != -1 }

                safeColor?.let{

                    // Only the first part becomes the text colour: Pair(c, d) colours the value
                    // with c and ignores d, while Pair(c, -1) sets nothing.
                    valueView.setTextColor(safeColor.first)

                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.list)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // If the arguments or the record are missing, no adapter is set, so the list stays empty
        // and the title keeps its layout text.
        arguments?.let{ arguments->

            val itemData = arguments.getParcelable<ServerAttendanceUiKojo>("item_data")

            itemData?.let{i->

                val items = ArrayList<ItemModel>()

                // The header shows the English day unless the Nepali language is active, in which
                // case it shows the full Nepali date.
                if(LanguageHelper.isNotNepali()){

                    requireView().findViewById<TextView>(ViewIds.fild_title).text = i.getEnglishDayForHumans()
                }else{
                    requireView().findViewById<TextView>(ViewIds.fild_title).text = i.getNepaliFullDate()
                }

                // Rows appear in this fixed order, and only the status row passes a colour; the
                // rest keep the default Pair(-1,-1).
                items.add(ItemModel("Attendance Status", i.getFullStatus(), i.getColor()))
                items.add(ItemModel("Remarks", i.remarks))
                items.add(ItemModel("English Date", i.getEnglishDayForHumans()))
                items.add(ItemModel("Nepali Date",i.nepaliDate))
                items.add(ItemModel("Location In", i.locationIn))
                items.add(ItemModel("Location Out", i.locationOut))
                items.add(ItemModel("Time In", i.getLogInTimeForHumans()))
                items.add(ItemModel("Time Out", i.getLogOutTimeForHumans()))

                requireView().findViewById<RecyclerView>(ViewIds.list).also { rv->

                    rv.adapter = DetailsAdapter(items)
                }


            }
        }

    }

    override fun onDetach() {
        super.onDetach()
    }
}
