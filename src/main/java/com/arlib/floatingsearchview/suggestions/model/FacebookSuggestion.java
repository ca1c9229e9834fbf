/*
 * Holds one search suggestion's title, image URL and location in public fields set by the
 * constructor; the getters return those fields as stored, with no copying or checks.
 */
package com.arlib.floatingsearchview.suggestions.model;

import android.location.Location;

public class FacebookSuggestion {

    public String title;
    public String imageUrl;
    public Location location;

    public FacebookSuggestion(String title, String imageUrl, Location location) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.location = location;

    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Location getLocation() {
        return location;
    }

}
