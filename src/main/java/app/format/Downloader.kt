package app.format

import android.os.Environment
import b0.a.a.c
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URI
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Downloader{

    fun download(url: String, listener: DownloadListener):Int {
        // Backslashes become slashes before parsing. URI.path drops any query string, so the file
        // name is the last path segment.
        val fileName = URI(
            url.replace(
                "\\",
                "/",
                false
            )
        ).path.substringAfterLast('/')

        val directoryPath =
            "${Environment.getExternalStorageDirectory().absolutePath}/Example Staff"


        val request = r.b.n.a(r.b.n.d(url, directoryPath, fileName))
        request.n = StartListener(listener)
        request.l = ProgressListener(listener)
        request.o = PauseListener(listener)
        request.m = CompleteListener(listener)

        /*The download id is the hash code of the MD5 hex digest of url, directory and file name*/
        val key = request.c + File.separator + request.d + File.separator + request.e
        val digest = try {
            // MD5 and UTF-8 are available on every Java platform. The checked exceptions are
            // rethrown as RuntimeException.
            MessageDigest.getInstance("MD5").digest(key.toByteArray(charset("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("NoSuchAlgorithmException", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UnsupportedEncodingException", e)
        }
        // Each byte becomes two lowercase hex digits, with a leading zero below 16, e.g. 0x0a
        // gives "0a".
        val builder = StringBuilder(digest.size * 2)
        for (value in digest) {
            val unsigned = value.toInt() and 0xff
            if (unsigned < 16) {
                builder.append("0")
            }
            builder.append(Integer.toHexString(unsigned))
        }
        // The id depends only on the key, so the same URL, directory and file name always give the
        // same id.
        request.p = builder.toString().hashCode()

        /*Queue the request and submit it to the download executor*/
        val queue = r.b.m.b.a()
        queue.a.put(request.p, request)
        request.r = r.b.h.QUEUED
        request.f = queue.b.incrementAndGet()
        (r.b.i.a.a().a as r.b.i.b).a.submit(r.b.m.c(request))
        return request.p
    }

    /*This listener is should be used by the host object*/
    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: r.b.g)
        fun onPause()
        fun onComplete2()
        fun onError(e: r.b.a)
    }

    /*Listener Implementations*/
    class StartListener(private val listener: DownloadListener) : r.b.e {

        override fun b() {
            listener.onStart()
            c.a("setOnStartOrResumeListener()")
        }

    }

    class ProgressListener(private val listener: DownloadListener) : r.b.d {

        override fun a(progress: r.b.g) {
            listener.onProgress(progress)
            c.a("setOnProgressListener() $progress")
        }

    }

    class PauseListener(private val listener: DownloadListener) : r.b.c {

        override fun onPause() {
            listener.onPause()
            c.a("setOnPauseListener()")
        }

    }

    class CompleteListener(private val listener: DownloadListener) : r.b.b {

        override fun a() {
            listener.onComplete2()
            c.a("onDownloadComplete()")
        }

        override fun a(e: r.b.a) {
            listener.onError(e)
            c.a("onError()")

        }

    }
}
