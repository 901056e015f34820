/*
 * An Anko async task body that writes the given remarks back through the repository's DAO update.
 * The receiver is unused.
 */
package app.repository

import np.net.dynamic.hrm.data.local.entity.Remarks
import org.jetbrains.anko.AnkoAsyncContext

class UpdateRemarksAction(
    private val repository: RemarksRepository,
    private val remarks: Remarks
) : (AnkoAsyncContext<RemarksRepository>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<RemarksRepository>) {
        repository.remarksDao.update(remarks)
    }
}
