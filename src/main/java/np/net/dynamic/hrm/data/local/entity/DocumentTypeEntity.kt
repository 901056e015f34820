/*
 * Local document type copied from the remote response, shown as text by its name.
 */
package np.net.dynamic.hrm.data.local.entity

import np.net.dynamic.hrm.data.remote.response.DocumentTypeResponse

data class DocumentTypeEntity(
    var docId: Long = 0,
    var code: String = "",
    var documentTypeId: Int = 0,
    var name: String = ""
) {
    /**
     * Returning name makes any string form of the entity, such as in templates, show only the
     * type's name.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        fun from(documentTypeResponse: DocumentTypeResponse): DocumentTypeEntity {
            return DocumentTypeEntity(
                code = documentTypeResponse.code,
                documentTypeId = documentTypeResponse.documentTypeId,
                name = documentTypeResponse.name
            )
        }
    }
}
