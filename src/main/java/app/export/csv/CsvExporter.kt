/*
 * Writes a list of CSV rows to a new file under a fixed folder on external storage. The file is
 * named after the current time. The first row's headers are written once, then every row's csv
 * text, each followed by a newline. The target folder is built from the companion's directory
 * string.
 */
package app.export.csv

import android.os.Environment
import app.export.CsvExport
import java.io.BufferedWriter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CsvExporter {
    fun exportToCsv(data: List<CsvExport>): Boolean {
        // The time is formatted as dd-MM-yy_hh-mm. hh is the 12-hour clock and the pattern has no
        // AM/PM field, so an afternoon export and a morning export at the same clock time get the
        // same name.
        val date = System.currentTimeMillis()
        val sdf = SimpleDateFormat("dd-MM-yy_hh-mm", Locale.ENGLISH)
        val dateString: String = sdf.format(Date(date))
        val csvPath = "$csvDirectory/$dateString.csv"
        val csvFile = File(csvPath)
        // Creates the parent folder if it is missing, because File.bufferedWriter throws when the
        // directory does not exist.
        val file = File(csvFile.parentFile.absolutePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // use closes the writer even if a write throws. Exceptions are not caught, so on an I/O
        // error the method throws instead of returning false.
        BufferedWriter(csvFile.bufferedWriter()).use { csvWriter: BufferedWriter ->
            if (data.isNotEmpty()) {
                csvWriter.write(data.get(0).headers)
                for (csvExport in data) {
                    csvWriter.write(csvExport.csv)
                    csvWriter.newLine()
                    // Each row is flushed as soon as it is written, so the rows written before a
                    // failure are already in the file.
                    csvWriter.flush()
                }
            }
        }
        // Every path that does not throw ends here, so the result is always true.
        return true
    }

    companion object {
        @JvmField
        val csvDirectory: String = Environment.getExternalStorageDirectory()
            .toString() + "/Acme Soft/" + appFolderName + "/CSV/"

        @JvmStatic
        val appFolderName: String
            get() = String.format("Sunny Path", "")
    }
}
