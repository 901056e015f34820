/*
 * Declares a CSV body and its header text for exportable data.
 */
package app.export

interface CsvExport {

    val csv: String

    val headers: String

}
