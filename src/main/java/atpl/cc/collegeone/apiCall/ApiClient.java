/*
 * Holds the error key names and a shared OkHttp client with five-minute connect, read and write
 * timeouts, retry on connection failure, and one interceptor that passes every request on
 * unchanged after reading the auth flag. The server URL comes from CollegeOneAuth.BASE_URL.
 */
package atpl.cc.collegeone.apiCall;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Context;

import atpl.cc.collegeone.utils.SharedPref;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    public static  final String ERROR_CODE = "error";
    public static  final String ERROR_MESSAGE = "message";

    public static String getServerUrl(){
        return CollegeOneAuth.BASE_URL;
    }


    /**
     * Built once when the class loads and shared by every user of this static field.
     */
    static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .readTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The request is rebuilt from a copy of the original, so it goes on with the
                    // same URL, headers and body.
                    Request.Builder builder = chain.request().newBuilder();
                    // The auth state is read but no header is added here
                    SharedPref.isAuth(getContext()).booleanValue();
                    return chain.proceed(builder.build());
                }
            })
            .build();


    /**
     * Returns null, which is the value the interceptor passes to SharedPref.isAuth.
     */
    protected static Context getContext(){
        return null;
    }

}
