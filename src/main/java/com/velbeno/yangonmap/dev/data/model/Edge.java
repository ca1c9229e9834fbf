/*
 * A weighted, directed link to a target Vertex, as held in each Vertex's adjacency list.
 */
package com.velbeno.yangonmap.dev.data.model;

import java.io.Serializable;

public class Edge implements Serializable {

    double weight;
    public Vertex target;

    public Edge(Vertex argTarget, double argWeight )
    { target = argTarget; weight = argWeight; }
}
