/*
 * Starts a PRDownloader download into a fixed folder under external storage, naming the file after
 * the last path segment of the URL. Wrapper classes forward each library callback to one
 * caller-supplied DownloadListener and log it. Before starting, the request gets an id derived
 * from an MD5 digest of its url, folder and file name, so repeating the same download gives the
 * same id. download returns the id that start gives back.
 */
package app.format

import android.os.Environment
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import com.downloader.Progress
import timber.log.Timber
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URI
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Downloader{

    /**
     * Backslashes are turned into slashes before URI parsing so the last segment is found;
     * unencoded characters such as spaces make the URI constructor throw.
     */
    fun download(url: String, listener: DownloadListener):Int {
        val fileName = URI(
            url.replace(
                "\\",
                "/",
                false
            )
        ).path.substringAfterLast('/')

        val directoryPath =
            "${Environment.getExternalStorageDirectory().absolutePath}/Example Staff"


        val request = PRDownloader.download(url, directoryPath, fileName).build()
        request.setOnStartOrResumeListener(StartListener(listener))
        request.setOnProgressListener(ProgressListener(listener))
        request.setOnPauseListener(PauseListener(listener))

        /*The download id is the hash code of the MD5 hex digest of url, directory and file name*/
        val key = request.url + File.separator + request.dirPath + File.separator + request.fileName
        val digest = try {
            MessageDigest.getInstance("MD5").digest(key.toByteArray(charset("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("NoSuchAlgorithmException", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UnsupportedEncodingException", e)
        }
        // Each digest byte becomes two hex digits, padding values below 16 with a zero, e.g. 0x0a
        // gives "0a", so the 16-byte digest gives 32 characters.
        val builder = StringBuilder(digest.size * 2)
        for (value in digest) {
            val unsigned = value.toInt() and 0xff
            if (unsigned < 16) {
                builder.append("0")
            }
            builder.append(Integer.toHexString(unsigned))
        }
        // The id is the String hashCode of the hex text, so equal url, folder and name always give
        // equal ids.
        request.downloadId = builder.toString().hashCode()

        /*Queue the request and submit it to the download executor*/
        return request.start(CompleteListener(listener))
    }

    /*This listener is should be used by the host object*/
    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Progress)
        fun onPause()
        fun onComplete()
        fun onError(e: Error?)
    }

    /*Listener Implementations*/
    class StartListener(private val listener: DownloadListener) : OnStartOrResumeListener {

        /**
         * The library uses one callback for both start and resume, so onStart fires on every
         * resume too.
         */
        override fun onStartOrResume() {
            listener.onStart()
            Timber.d("setOnStartOrResumeListener()")
        }

    }

    class ProgressListener(private val listener: DownloadListener) : OnProgressListener {

        override fun onProgress(progress: Progress) {
            listener.onProgress(progress)
            Timber.d("setOnProgressListener() $progress")
        }

    }

    class PauseListener(private val listener: DownloadListener) : OnPauseListener {

        override fun onPause() {
            listener.onPause()
            Timber.d("setOnPauseListener()")
        }

    }

    /**
     * Unlike the other wrappers, this one is given to start, not set on the request.
     */
    class CompleteListener(private val listener: DownloadListener) : OnDownloadListener {

        override fun onDownloadComplete() {
            listener.onComplete()
            Timber.d("onDownloadComplete()")
        }

        override fun onError(e: Error) {
            listener.onError(e)
            Timber.d("onError()")

        }

    }
}
