/*
 * A graph node for a shortest-path search: its list of Edge adjacencies, a best-known distance
 * that starts at Double.MAX_VALUE, and a previous link for tracing the path back. compareTo orders
 * nodes by minDistance, so a priority queue of vertices gives the closest one first.
 */
package com.velbeno.yangonmap.dev.data.model;

import java.util.ArrayList;
import java.util.List;

public class Vertex implements Comparable<Vertex> {

    public List<Edge> adjacencies;
    public double minDistance = Double.MAX_VALUE;
    public Vertex previous;
    public final String id;

    public Vertex ( String argName)
    { id = argName; adjacencies = new ArrayList<>(); }

    /**
     * This constructor leaves adjacencies null, unlike the one-argument form.
     */
    public Vertex(String id, double minDistance) {
        this.id = id;
        this.minDistance = minDistance;
    }

    @Override
    public String toString()
    { return "id="+id+": min distance"+minDistance; }

    @Override
    public int compareTo(Vertex other)
    { return Double.compare(minDistance, other.minDistance); }
}
