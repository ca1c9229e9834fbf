// Stand-in for the Facebook SDK's com.facebook.GraphResponse: the response of a Graph request,
// handed to the callback beside the answer object.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
