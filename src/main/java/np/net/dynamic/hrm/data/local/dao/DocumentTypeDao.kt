/*
 * Room DAO for document types. It adds a count, a full listing and a lookup by id to BasicDao's
 * writes.
 */
package np.net.dynamic.hrm.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import np.net.dynamic.hrm.data.local.entity.DocumentTypeEntity

@Dao
interface DocumentTypeDao : BasicDao<DocumentTypeEntity?> {
    @Query("select count(*) from documenttypes")
    fun count(): Long

    @Query("SELECT * FROM documentTypes")
    fun getAll(): List<DocumentTypeEntity>

    /**
     * Being an operator allows dao[id]. Returns null when no documentTypeId matches.
     */
    @Query("SELECT * FROM documentTypes WHERE documentTypeId =:id")
    operator fun get(id: Int): DocumentTypeEntity?
}
