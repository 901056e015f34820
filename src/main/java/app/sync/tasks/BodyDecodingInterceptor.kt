package app.sync.tasks

import app.format.NotificationHelper2
import r.e.j1

class BodyDecodingInterceptor(private val body: j1?) : q.i.e.j {
    override fun a(chain: q.i.e.i): q.i.e.i {
        // If body or its JSON is missing, or its "body" field is empty, chain is returned
        // unchanged.
        val jsonObject = body?.a?.a()

        jsonObject?.let {
            val dirtyBody = it.getString("body")
            if(dirtyBody.isNotEmpty()){
                val decodedJsonString = NotificationHelper2.stripHtml(dirtyBody)
                val newBody = q.i.e.h()
                newBody.a(decodedJsonString)
                chain.a(decodedJsonString)
                chain.a(newBody)
            }
        }

        return chain
    }

}
