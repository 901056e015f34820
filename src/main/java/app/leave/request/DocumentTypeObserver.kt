/*
 * Fills the document type dropdown from a document type response. The fragment's documentTypes
 * list and the adapter's strings are kept in the same order, so one spinner position indexes both.
 */
package app.leave.request

import androidx.lifecycle.Observer
import app.log.AppLog
import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity
import np.net.dynamic.hrm.data.remote.ResponseWrapper

class DocumentTypeObserver(val fragment: LeaveRequestFragment) : Observer<Any> {
    override fun onChanged(t: Any) {
        val observable = t as ResponseWrapper<List<DocumentTypeEntity>>
        AppLog.i("document types response ... $observable")
        // On failure both lists stay as they are.
        if (!observable.wasFailure()) {
            val documentTypes = fragment.addPlaceholderDocumentType(observable.obj
                    ?: emptyList())
            for (type in documentTypes)
                AppLog.i("Document Types for UI -> ${type.name}")
            // This adds to what is already there rather than replacing it, so each successful
            // emission appends more entries.
            fragment.documentTypes.addAll(documentTypes)
            fragment.documentTypeAdapter.addAll(fragment.viewModel.toStringList(documentTypes))
        }
    }
}
