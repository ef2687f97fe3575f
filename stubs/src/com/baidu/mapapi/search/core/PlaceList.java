// Part of the stand-in for Baidu's place server (behind SuggestionSearch and GeoCoder): reads the
// place list from stubs/places.json, or from the file named by the system property baidu.places.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

    public static final class Place {
        public final String name;
        public final String city;
        public final String district;
        public final String address;
        public final LatLng location;

        Place(String name, String city, String district, String address, LatLng location) {
            this.name = name;
            this.city = city;
            this.district = district;
            this.address = address;
            this.location = location;
        }
    }

    private PlaceList() {
    }

    /** Read afresh on each call, so a changed file or property takes effect at once. */
    public static List<Place> load() {
        File file = new File(System.getProperty("baidu.places", "stubs/places.json"));
        try {
            JSONArray array = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("places");
            List<Place> places = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                places.add(new Place(o.getString("name"), o.getString("city"), o.getString("district"),
                        o.getString("address"), new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
            return places;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the place list " + file.getAbsolutePath(), e);
        }
    }
}
