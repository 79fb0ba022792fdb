/*
 * Each public request helper builds a full URL and hands it to send. send wraps the URL in an
 * anonymous Volley Request, turns any body into UTF-8 JSON, and queues the request on one queue
 * shared across the whole process, with no cache and no retries. Replies are decoded in
 * parseNetworkResponse on Volley's worker thread and passed to the one OnDataResultInterface held
 * by this instance. Errors are turned into a GenericalError by describe. The listener field is
 * read only when a reply arrives, so a result that comes back while it is null is dropped.
 * openWebPage stands apart from this path and only launches a viewer.
 */
package atpl.cc.collegeone.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import CollegeOneSDK.Auth.CollegeOneAuth;
import atpl.cc.collegeone.apiCall.ApiClient;
import atpl.cc.collegeone.restClasses.GenericalError;

/**
 * Calls the school's backend with Volley. Endpoints are relative to CollegeOneAuth.urlApi, bodies
 * go out as JSON, and each answer is parsed with Gson into the class asked for (String.class keeps
 * the raw body). The listener is called on the main thread.
 */
public class NetHelper {
    /**
     * Shared by every NetHelper instance. It is created lazily by queue(Context) and replaced
     * whenever a different application context is seen.
     */
    private static RequestQueue queue;
    /**
     * The application context the current queue was built for; it is compared by identity to
     * decide whether to rebuild.
     */
    private static Context queueContext;
    /**
     * Used only to reach the application context when getting the queue.
     */
    private final Context context;
    /**
     * One listener per instance. The request callbacks read this field when each request finishes,
     * not when it is sent, so every pending reply goes to whichever listener is set at that
     * moment.
     */
    private OnDataResultInterface onDataResultInterface;

    /**
     * OnResultOk receives the object parsed as the responseClass given for that request, so
     * callers cast it; a String.class request gets the raw body text.
     */
    public interface OnDataResultInterface {
        void OnResultOk(Object result);

        void OnError(GenericalError error);
    }

    /**
     * Any Context works here, since the queue is only ever tied to its application context.
     */
    public NetHelper(Context context) {
        this.context = context;
    }

    /**
     * Can be called again to redirect later results; passing null silences both callbacks.
     */
    public void setOnDataResultInterface(OnDataResultInterface onDataResultInterface) {
        this.onDataResultInterface = onDataResultInterface;
    }

    /**
     * Builds a GET URL as CollegeOneAuth.urlApi followed by the endpoint, then appends each entry
     * of params as a query parameter, which Uri.Builder encodes. For example, endpoint "marks"
     * with {semester=2} gives the base followed by "marks?semester=2". params must not be null,
     * because it is iterated directly.
     */
    public void getRequestWithParams(Class<?> responseClass, String endpoint, Map<String, ?> params, HashMap<String, String> headers) {
        Uri.Builder url = Uri.parse(CollegeOneAuth.urlApi + endpoint).buildUpon();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than skipping the
            // parameter.
            url.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        send(Request.Method.GET, url.build().toString(), null, responseClass, headers);
    }

    /**
     * Sends a GET to url exactly as given, without prefixing urlApi, and with no body.
     */
    public void getRequestWithCustomUrl(String url, Class<?> responseClass, HashMap<String, String> headers) {
        send(Request.Method.GET, url, null, responseClass, headers);
    }

    /**
     * body may be any object Gson can serialize; a null body leaves the request without one.
     */
    public void postRequestWithParams(Object body, String endpoint, Class<?> responseClass, HashMap<String, String> headers) {
        send(Request.Method.POST, CollegeOneAuth.urlApi + endpoint, body, responseClass, headers);
    }

    /**
     * Follows the same path as the POST helper with the DELETE method; the body is prepared the
     * same way.
     */
    public void deleteRequestWithParams(Object body, String endpoint, Class<?> responseClass, HashMap<String, String> headers) {
        send(Request.Method.DELETE, CollegeOneAuth.urlApi + endpoint, body, responseClass, headers);
    }

    /**
     * Opens a file or page in a viewer; a path without a scheme is taken as relative to the server.
     */
    public static void openWebPage(String url, Context context) {
        Uri uri = Uri.parse(url);
        // A value such as "/files/a.pdf" has no scheme, so its leading slash is dropped and it is
        // appended to BASE_URL, giving BASE_URL followed by "files/a.pdf". A full https URL passes
        // through unchanged.
        if (uri.getScheme() == null) {
            uri = Uri.parse(CollegeOneAuth.BASE_URL + url.replaceFirst("^/", ""));
        }
        // startActivity throws ActivityNotFoundException when no installed app can view the URI,
        // and nothing here catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Declared synchronized so two threads cannot both build a queue at the same time. It returns
     * the shared queue, creating one if none exists yet.
     */
    private static synchronized RequestQueue queue(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilds when no queue exists yet or when the stored application context is a different
        // object.
        if (queue == null || queueContext != app) {
            if (queue != null) {
                // Stops the old queue's dispatcher threads before the queue is dropped; requests
                // still waiting in it are not moved to the new queue.
                queue.stop();
            }
            // NoCache means nothing is kept on disk, and BasicNetwork over HurlStack sends
            // requests through HttpURLConnection. start() must run before any request is
            // dispatched.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
            queueContext = app;
        }
        return queue;
    }

    private void send(int method, String url, Object body, Class<?> responseClass, HashMap<String, String> headers) {
        // A fresh Gson is made for each call and used both for the body and for the reply.
        Gson gson = new Gson();
        // The body is serialized once, up front. A null body leaves json null, and getBody then
        // returns nothing to write.
        byte[] json = body == null ? null : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        // Network, HTTP and parse failures all reach this listener on the main thread, and
        // describe chooses the text shown.
        Request<Object> request = new Request<Object>(method, url, error -> {
            if (onDataResultInterface != null) {
                onDataResultInterface.OnError(new GenericalError(describe(error)));
            }
        }) {
            @Override
            protected Response<Object> parseNetworkResponse(NetworkResponse response) {
                // The body is decoded as UTF-8 whatever charset the server declares.
                String text = new String(response.data, StandardCharsets.UTF_8);
                try {
                    // String.class returns the text untouched; any other class goes through Gson,
                    // which yields null for an empty body, so OnResultOk can receive null.
                    Object result = responseClass == String.class ? text : gson.fromJson(text, responseClass);
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    // Malformed JSON or a type mismatch becomes a ParseError, which goes to the
                    // error listener instead of OnResultOk.
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(Object response) {
                // Runs on the main thread; the result is dropped if no listener is set at that
                // moment.
                if (onDataResultInterface != null) {
                    onDataResultInterface.OnResultOk(response);
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Copies the caller's map so that removing Content-Type leaves it untouched, and
                // the content type comes only from getBodyContentType. A null headers map throws
                // here.
                HashMap<String, String> sent = new HashMap<>(headers);
                sent.remove("Content-Type");
                return sent;
            }

            @Override
            public String getBodyContentType() {
                // Always JSON in UTF-8, matching how send encodes the body.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return json;
            }
        };
        // Marks the request as uncacheable; the queue itself also uses NoCache.
        request.setShouldCache(false);
        // A 30000 ms timeout with zero retries and a backoff multiplier of 1: a slow server fails
        // once after 30 seconds, and Volley never sends a POST twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
        // Returns at once; the result arrives later through the listener.
        queue(context).add(request);
    }

    /**
     * The server's message for an error answer, else what went wrong on the way.
     */
    private static String describe(VolleyError error) {
        // Only taken when the server actually answered with a body. A timeout or a missing
        // connection has no networkResponse and drops to the last line.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // If the body is a JSON object that holds the ApiClient.ERROR_MESSAGE key, that
                // key's value, such as "Card declined", becomes the message.
                JsonObject body = new Gson().fromJson(new String(error.networkResponse.data, StandardCharsets.UTF_8), JsonObject.class);
                // body is null for an empty response. JSON that is not an object makes fromJson
                // throw, and the catch below handles it.
                if (body != null && body.has(ApiClient.ERROR_MESSAGE)) {
                    // getAsString throws if the value is an object, an array or a JSON null; that
                    // case is caught below too.
                    return body.get(ApiClient.ERROR_MESSAGE).getAsString();
                }
            } catch (RuntimeException ignored) {
                // not a JSON error body: fall through to the status line
            }
            // For example, an HTML error page with status 500 gives "Server Error 500".
            return "Server Error " + error.networkResponse.statusCode;
        }
        // With no response at all, Volley's own message is used, or plain "Server Error" when
        // Volley gives none.
        return error.getMessage() != null ? error.getMessage() : "Server Error";
    }
}
