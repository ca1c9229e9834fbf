// Stand-in for the Facebook SDK's com.facebook.GraphRequest: only the "me" request, answered in
// process (no network) with the signed-in user's fields.
//
// Settings (Java system properties):
//   facebook.user.name  the user's name in the answer (default "Test User")
// The user's id is the id in the access token (see LoginButton: facebook.user.id).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public static final String USER_NAME_PROPERTY = "facebook.user.name";

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * "fields" (comma separated) picks the answer's fields among id and name; without it both
     * are answered.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    /**
     * Answers on the main looper: the requested fields of the token's user, or a null object when
     * there is no token.
     */
    public void executeAsync() {
        final JSONObject object = accessToken == null ? null : answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(object, new GraphResponse());
                }
            }
        });
    }

    private JSONObject answer() {
        JSONObject object = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        try {
            for (String field : fields.split(",")) {
                String name = field.trim();
                if (name.equals("id")) {
                    object.put("id", accessToken.getUserId());
                } else if (name.equals("name")) {
                    object.put("name", System.getProperty(USER_NAME_PROPERTY, "Test User"));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        return object;
    }
}
