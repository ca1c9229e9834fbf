package com.velbeno.yangonmap.dev.data.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Dijkstra's shortest paths over Vertex.adjacencies. The search state lives on the vertices
 * (minDistance, previous), so callers reset them before each query.
 */
public class Router {

    /**
     * Settles vertices from source in order of distance until target is settled.
     */
    public static void shortestPath(Vertex source, Vertex target) {
        source.minDistance = 0;
        PriorityQueue<Vertex> queue = new PriorityQueue<>();
        queue.add(source);
        while (!queue.isEmpty()) {
            Vertex u = queue.poll();
            if (u == target) {
                break;
            }
            for (Edge e : u.adjacencies) {
                Vertex v = e.target;
                double distance = u.minDistance + e.weight;
                if (distance < v.minDistance) {
                    // re-queued with its new key; PriorityQueue cannot reorder in place
                    queue.remove(v);
                    v.minDistance = distance;
                    v.previous = u;
                    queue.add(v);
                }
            }
        }
    }

    /**
     * The vertices from the source of the last search to target, source first.
     */
    public static List<Vertex> path(Vertex target) {
        List<Vertex> path = new ArrayList<>();
        for (Vertex v = target; v != null; v = v.previous) {
            path.add(v);
        }
        Collections.reverse(path);
        return path;
    }
}
