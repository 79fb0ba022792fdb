/*
 * Sends GET requests that expect a JSON object and hands the result to a MyApiListener given at
 * construction. Each call logs the URL, builds a JsonObjectRequest with its own retry policy and
 * queues it on one lazily created Volley queue shared by all instances; Volley then calls
 * onResponse with the parsed object or onError with a message built from the failure.
 */
package atpl.cc.collegeone.apiCall;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class WebServiceCall {

        String TAG = "WebServiceCall";
        MyApiListener listener;
        private static RequestQueue queue;

        public WebServiceCall(MyApiListener listener) {
            this.listener = listener;
        }

        public void makeCallData(Context ctx,String url) {
            Log.e(TAG,url);
            // One RequestQueue is shared by all calls.
            if (queue == null) queue = Volley.newRequestQueue(ctx.getApplicationContext());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.e(TAG,response.toString());
                    // The listener is used without a null check, so it must be non-null.
                    listener.onResponse(response);

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error : " + error.getMessage());
                    listener.onError("Error : " + error.getMessage());
                }
            });

            // Starts with a 5000 ms timeout and retries up to 10 times, each timeout growing by
            // the default backoff multiplier.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    10,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // add the request object to the queue to be executed
            queue.add(jsObjRequest);

        }

        // Callbacks receiving the result of a request
        public interface MyApiListener {

            public void onResponse(JSONObject response);

            public void onError(String response);

        }
}
