/*
 * Supplies the app's Retrofit endpoints, built on an OkHttp client with 60-second timeouts and a
 * custom socket factory. The trust manager passed with that factory comes from the platform
 * default trust store. The endpoints are built once and cached. In demo builds each access
 * compares the current base URL with the one in use and rebuilds the endpoints if they differ.
 */
package app.network.retrofit

import app.format.AppUtils
import app.network.ssl.AppSslSocketFactory
import np.net.dynamic.hrm.data.ErrorHandlingAdapter
import np.net.dynamic.hrm.network.ApiEndpoints
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ApiClient {
    companion object ApiClientCompanion {
        /**
         * Passing a null KeyStore makes the default TrustManagerFactory use the system's default
         * trust store.
         */
        val trustManagers: Array<TrustManager> =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
        lateinit var retrofit: Retrofit
        private lateinit var endpoints: ApiEndpoints
        /**
         * Every read builds a new OkHttp client and a new Retrofit, and overwrites retrofit as a
         * side effect. Read api instead unless a fresh build is needed.
         */
        val endpointsValue: ApiEndpoints
            get() {
                val client = OkHttpClient.Builder()
                client.connectTimeout(60, TimeUnit.SECONDS)
                client.readTimeout(60, TimeUnit.SECONDS)
                client.writeTimeout(60, TimeUnit.SECONDS)
                client.sslSocketFactory(
                    AppSslSocketFactory(),
                    trustManagers[0] as X509TrustManager
                )
                val builder: Retrofit.Builder = Retrofit.Builder()
                    .client(client.build())
                    .addCallAdapterFactory(ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AppUtils.getBaseUrl())
                retrofit = builder.build()
                return retrofit.create(ApiEndpoints::class.java)
            }
        val api: ApiEndpoints
            get() {
                // The first access goes through endpointsValue, which also sets retrofit. That is
                // why retrofit is always initialised before the demo check below reads it.
                if (!::endpoints.isInitialized) {
                    endpoints = endpointsValue
                }
                // Demo builds may switch the base URL at runtime, so rebuild when it changed.
                if (AppUtils.isDemoBuild()) {
                    if (retrofit.baseUrl().toString() != AppUtils.getBaseUrl()) {
                        // endpointsValue on the next line replaces this retrofit again with a
                        // fully rebuilt instance.
                        retrofit = retrofit.newBuilder().baseUrl(AppUtils.getBaseUrl()).build()
                        endpoints = endpointsValue
                    }
                }
                return endpoints
            }
    }
}
