/*
 * Lazily builds one shared Retrofit instance for the app's API calls, with the base URL from
 * AppUtils, Gson for response bodies, two-minute connect and read timeouts and callbacks posted to
 * the main thread.
 */
package app.emoji.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import base.utils.AppUtils;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(2L, TimeUnit.MINUTES);
        builder.readTimeout(2L, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();

        // Only a call that finds retrofit null builds it. Later calls return the cached instance,
        // so their context and newly built client are not used.
        if (retrofit == null) {
            String baseUrl = AppUtils.getBaseUrl(context);
            // If no base URL is found, this throws and retrofit stays null, so the next call tries
            // again.
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            Gson gson = new Gson();
            // Callbacks are delivered on the main thread, as the platform executor does on Android
            Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
            // Retrofit rejects a base URL whose path does not end in a slash.
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).callbackExecutor(callbackExecutor).build();
        }
        return retrofit;
    }
}
