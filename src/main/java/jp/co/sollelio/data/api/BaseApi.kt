/*
 * Builds a Retrofit client that converts bodies with Gson and returns RxJava 3 types. It runs over
 * an OkHttp client that keeps cookies in memory. createNetworkClient builds the HTTP client first,
 * then passes it to the Retrofit builder.
 */
package jp.co.sollelio.data.api

import java.net.CookieHandler
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.JavaNetCookieJar
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun createNetworkClient(baseUrl: String, debug: Boolean = false): Retrofit {
  return retrofitClient(baseUrl, httpClient(debug))
}

private fun retrofitClient(baseUrl: String, httpClient: OkHttpClient): Retrofit {
  return Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(httpClient)
      .addConverterFactory(GsonConverterFactory.create())
      .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
      .build()
}

private fun httpClient(debug: Boolean): OkHttpClient {
  val clientBuilder = OkHttpClient.Builder()
  val logging = HttpLoggingInterceptor()
  val cookieHandler: CookieHandler = CookieManager()
  // Each client gets its own CookieManager, so cookies from one response are sent on later calls
  // made through that same client.
  clientBuilder.cookieJar(JavaNetCookieJar(cookieHandler))
      .connectTimeout(60, TimeUnit.SECONDS)
      .readTimeout(60, TimeUnit.SECONDS)
  clientBuilder.addInterceptor { chain ->
    val request = chain.request().newBuilder()
    request.header("Content-Type", "application/json")
    request.header("Accept", "application/json")
    chain.proceed(request.build())
  }
  // Full body logging is on only in debug. It is added after the header interceptor, so the log
  // shows the headers set above.
  if (debug) {
    logging.level = HttpLoggingInterceptor.Level.BODY
    clientBuilder.addInterceptor(logging)
  }
  return clientBuilder.build()
}
