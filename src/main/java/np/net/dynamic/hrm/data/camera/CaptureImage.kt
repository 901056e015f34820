/*
 * Launches the device camera from a Fragment so the full-size photo is written into a new file in
 * the app's external Pictures directory. openCameraToTakePicture checks that some activity handles
 * the capture intent and creates that file through createMaxResImageFile, which records the file's
 * path in mCurrentPhotoPath. It then passes the file's URI as EXTRA_OUTPUT, and the result returns
 * to the Fragment under REQUEST_IMAGE_CAPTURE.
 */
package np.net.dynamic.hrm.data.camera

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CaptureImage(val context: Fragment) {
    companion object {
        const val IMG_PREFIX = "IMG"
        /**
         * Shared by every instance; it holds the last file's path, set before the camera opens, so
         * it keeps that path even when the capture is cancelled.
         */
        var mCurrentPhotoPath: String = ""
        const val REQUEST_IMAGE_CAPTURE = 1
    }

    @Throws(IOException::class)
    private fun createMaxResImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val storageDir: File = context.activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // createTempFile adds random digits between prefix and suffix, so two calls within the
        // same second still get distinct files.
        return File.createTempFile(
            "${IMG_PREFIX}_$timeStamp", ".jpg", storageDir
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    fun openCameraToTakePicture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        context.activity?.let {
            it.packageManager?.let { packageManager -> takePictureIntent.resolveActivity(packageManager) }?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createMaxResImageFile()
                } catch (ex: IOException) {
                    null
                }

                // Continue only if the File was successfully created
                context.activity?.let { activity ->
                    photoFile?.also {
                        val photoURI: Uri = if (Build.VERSION.SDK_INT <= 19) {
                            Uri.fromFile(it)
                        } else {
                            FileProvider.getUriForFile(
                                activity,
                                "np.net.dynamic.hrm.goodLife.fileprovider",
                                it
                            )
                        }
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        context.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
                    }

                }
            }
        }
    }
}
