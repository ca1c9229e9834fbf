// Stand-in for the Facebook SDK's com.facebook.GraphResponse: the answer object of a Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    /**
     * The answer, or null when the request had no signed-in user.
     */
    public JSONObject getJSONObject() {
        return object;
    }
}
