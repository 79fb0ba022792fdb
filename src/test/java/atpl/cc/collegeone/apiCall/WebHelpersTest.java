/*
 * Checks both network helpers against the test server of ServerTest: WebServiceCall hands a parsed
 * JSON body to onResponse or an error text to onError, and the shared OkHttp client of ApiClient
 * posts a login straight to the base URL.
 */
package atpl.cc.collegeone.apiCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import CollegeOneSDK.Auth.CollegeOneAuth;
import atpl.cc.collegeone.ServerTest;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WebHelpersTest extends ServerTest {

    @Test
    public void webServiceCallHandsTheJsonOrTheErrorToItsListener() {
        // One-slot arrays let the callbacks store results the test then waits for.
        JSONObject[] answer = new JSONObject[1];
        String[] error = new String[1];
        WebServiceCall call = new WebServiceCall(new WebServiceCall.MyApiListener() {
            @Override
            public void onResponse(JSONObject response) {
                answer[0] = response;
            }

            @Override
            public void onError(String response) {
                error[0] = response;
            }
        });
        // The same call object is reused; a static file under the base URL is expected to succeed.
        call.makeCallData(RuntimeEnvironment.getApplication(), CollegeOneAuth.BASE_URL + "files/school-info.json");
        waitUntil(() -> answer[0] != null);
        assertEquals("Acme School", answer[0].optString("name"));

        // Asked with no sign-in step in this test, the years endpoint is expected to end in
        // onError.
        call.makeCallData(RuntimeEnvironment.getApplication(), CollegeOneAuth.urlApi + "years");
        waitUntil(() -> error[0] != null);
        assertTrue(error[0].startsWith("Error : "));
    }

    @Test
    public void apiClientSendsThroughItsInterceptorToTheServer() throws Exception {
        assertEquals(CollegeOneAuth.BASE_URL, ApiClient.getServerUrl());
        Request login = new Request.Builder().url(ApiClient.getServerUrl() + "api/login")
                .post(RequestBody.create("{\"email\":\"ana@acme.test\",\"password\":\"ana123\"}", MediaType.get("application/json")))
                .build();
        // execute blocks on the test thread, and try-with-resources closes the response and its
        // body.
        try (Response response = ApiClient.okHttpClient.newCall(login).execute()) {
            assertEquals(200, response.code());
            assertEquals("student", new JSONObject(response.body().string()).getString("role"));
        }
    }
}
