/*
 * Loads a routing graph from the router.txt asset into vertices and weighted edges, then answers
 * shortest-path queries between vertex ids. The constructor parses the file once; an IOException
 * is printed and leaves the graph partly or wholly empty. Each route call resets the previous link
 * and minDistance on every vertex before handing the start and end vertices to Router. This reset
 * is needed because those fields live on Vertex objects that are shared between queries.
 */
package com.velbeno.yangonmap.utils;

import android.content.Context;

import com.velbeno.yangonmap.dev.data.model.Edge;
import com.velbeno.yangonmap.dev.data.model.Router;
import com.velbeno.yangonmap.dev.data.model.Vertex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class CQRouter {

    /**
     * One Vertex per trimmed id, so every edge that names the same stop points to the same object.
     */
    private HashMap<String, Vertex> vmap;
    /**
     * Keyed by from, to and weight, so a repeated line in the file reuses the same Edge object.
     */
    private HashMap<String, Edge> edgeMap;

    final Context c;

    public CQRouter(Context c) {
        this.c = c;
        vmap = new HashMap<>();
        edgeMap = new HashMap<>();
        try {
            readingFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An id that is absent from the graph is passed on to Router as null.
     */
    public List<Vertex> route(String fromID, String toID) {
        // Without this reset, distances and back-links left over from an earlier query would skew
        // the new search.
        for (String v : vmap.keySet()) {
            Vertex c = vmap.get(v);
            c.previous = null;
            c.minDistance = Double.MAX_VALUE;
        }
        Vertex from = vmap.get(fromID);
        Vertex to = vmap.get(toID);
        Router.shortestPath(from,to);
        return Router.path(to);
    }

    /**
     * In router.txt, a line that starts with a space is an edge from the most recent vertex line.
     * Any other line starts a new vertex, whose id is its trimmed text.
     */
    private void readingFile() throws IOException {
        InputStream myinput = c.getAssets().open("router.txt");

        BufferedReader in = new BufferedReader(new InputStreamReader(myinput));
        String line;
        Vertex currentV = null;

        String from_id = "";
        while ((line = in.readLine()) != null) {
            if (line.substring(0, 1).equalsIgnoreCase(" ")) {
                Edge e = getEdge(from_id, line);
                if (e != null)
                    currentV.adjacencies.add(e);
            } else {
                from_id = line.trim();
                Vertex v;
                if (!vmap.containsKey(from_id)) {
                    v = new Vertex(from_id);
                    vmap.put(from_id, v);
                } else
                    v = vmap.get(from_id);
                currentV = v;
            }
        }
        in.close();
    }

    /**
     * The weight comes from the form of the line. It is 100 by default and 50 when the line starts
     * with four spaces. A marker after the indentation then overrides it: | gives 160, > gives
     * 170, < gives 180 and = gives 190. For example, "    >B" yields an edge to B with weight 170,
     * not 50.
     */
    private  Edge getEdge(String from_id, String s) {
        int weight = 100;
        if(s.length() >= 4 && s.substring(0, 4).equalsIgnoreCase("    "))
            weight = 50;
        s = s.trim();
        // a leading marker character replaces the indentation weight
        if (s.substring(0, 1).equalsIgnoreCase("|")) {
            s = s.substring(1, s.length());
            weight = 160;
        }
        else if (s.substring(0, 1).equalsIgnoreCase(">")) {
            s = s.substring(1, s.length());
            weight = 170;
        }
        else if (s.substring(0, 1).equalsIgnoreCase("<")) {
            s = s.substring(1, s.length());
            weight = 180;
        }
        else if (s.substring(0, 1).equalsIgnoreCase("=")) {
            s = s.substring(1, s.length());
            weight = 190;
        }
        // A target vertex is created on first mention, so an edge may point to a vertex whose own
        // line appears later in the file.
        String stop_id = s.trim();
        Vertex v;
        if (!vmap.containsKey(stop_id)) {
            v = new Vertex(stop_id);
            vmap.put(stop_id, v);
        } else
            v = vmap.get(stop_id);

        Edge e;
        // Because the weight is part of the key, the same pair of stops written with two different
        // markers yields two distinct edges.
        String key = from_id + "_" + stop_id+"_"+weight;
        if (!edgeMap.containsKey(key)) {
            e = new Edge(v, weight);
            edgeMap.put(key, e);
        } else
            e = edgeMap.get(key);

        return  e;
    }


}
