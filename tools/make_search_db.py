#!/usr/bin/env python3
"""Writes stubs/mapservice/data/yangon_townships.db, the place search database the map service
serves in its search zip, from yangon.osm: the OSM nodes, ways and tags as tables nodes,
way_nodes, node_tags and way_tags, each node with the township (English name) of the nearest
place=suburb node.
"""
import os
import sqlite3
import xml.etree.ElementTree as ET

TOOLS = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(TOOLS, "..", "stubs", "mapservice", "data", "yangon_townships.db")

SCHEMA = """
CREATE TABLE nodes (id INTEGER PRIMARY KEY, lat REAL, lon REAL, township TEXT);
CREATE TABLE way_nodes (way_id INTEGER, node_id INTEGER);
CREATE TABLE node_tags (node_id INTEGER, key TEXT, value TEXT);
CREATE TABLE way_tags (way_id INTEGER, key TEXT, value TEXT);
"""


def main():
    root = ET.parse(os.path.join(TOOLS, "yangon.osm")).getroot()
    nodes = []
    node_tags = []
    townships = []
    for n in root.iter("node"):
        nid, lat, lon = int(n.get("id")), float(n.get("lat")), float(n.get("lon"))
        nodes.append((nid, lat, lon))
        tags = {t.get("k"): t.get("v") for t in n.iter("tag")}
        node_tags += [(nid, k, v) for k, v in tags.items()]
        if tags.get("place") == "suburb":
            townships.append((lat, lon, tags["name:en"]))
    way_nodes = []
    way_tags = []
    for w in root.iter("way"):
        wid = int(w.get("id"))
        way_nodes += [(wid, int(nd.get("ref"))) for nd in w.iter("nd")]
        way_tags += [(wid, t.get("k"), t.get("v")) for t in w.iter("tag")]

    def township(lat, lon):
        return min(townships, key=lambda t: (t[0] - lat) ** 2 + (t[1] - lon) ** 2)[2]

    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.executescript(SCHEMA)
    db.executemany("INSERT INTO nodes VALUES (?, ?, ?, ?)",
                   [(i, lat, lon, township(lat, lon)) for i, lat, lon in nodes])
    db.executemany("INSERT INTO way_nodes VALUES (?, ?)", way_nodes)
    db.executemany("INSERT INTO node_tags VALUES (?, ?, ?)", node_tags)
    db.executemany("INSERT INTO way_tags VALUES (?, ?, ?)", way_tags)
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
