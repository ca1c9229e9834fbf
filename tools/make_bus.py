#!/usr/bin/env python3
"""Writes the app's bus data from the stops in yangon.osm and the services below:
src/main/assets/bus_info.txt, svcs.txt, router.txt and databases/bus.sqlite.

A stop is an OSM node tagged highway=bus_stop; its ref is the stop id used by all four files.
A service is an ordered list of OSM nodes: its stops and the street nodes between them (the
drawn bus path). A loop service ends at the stop it starts from.
"""
import os
import sqlite3
import xml.etree.ElementTree as ET

TOOLS = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(TOOLS, "..", "src", "main", "assets")

# number, colour, OSM nodes in driving order (3001-3008 are the stops with ref 1-8)
SERVICES = [
    # Sule to Hledan by Shwedagon Pagoda Road, U Wisara Road and Insein Road
    ("21", "#E53935", [3001, 1002, 1003, 3002, 1021, 1030, 1031, 3004, 1032, 1050, 1051,
                       1052, 3006, 1060, 3007]),
    # University to Sule by Pyay Road, U Wisara Road, Bogyoke Aung San Road and Pansodan Road
    ("36", "#1E88E5", [3008, 1063, 1064, 3006, 1052, 1051, 1050, 1032, 3004, 1031, 1030, 1021,
                       3002, 1003, 1022, 3003, 1012, 1002, 3001]),
    # loop: Central Station, Kandawgyi, Shwedagon, Bogyoke Market, Sule, Central Station
    ("61", "#43A047", [3003, 1022, 1040, 1041, 1042, 3005, 1043, 1044, 1032, 3004, 1031,
                       1030, 1021, 3002, 1003, 1002, 3001, 1002, 1012, 1022, 3003]),
]

# Services listed at each stop, in the order the app tries them for a ride from that stop:
# it takes the first one whose stop list has the ride's end after its start, or the end first
# (its loop rule). 36 and 61 come before 21 so that a ride back to Sule, where 21 starts, is
# not put on 21.
ARRIVING = {
    "1": ["21", "61", "36"],
    "2": ["61", "36", "21"],
    "3": ["61", "36"],
    "4": ["61", "36", "21"],
    "5": ["61"],
    "6": ["36", "21"],
    "7": ["21"],
    "8": ["36"],
}

# Walking transfers between stops that no bus joins (both ways): Hledan, where 21 ends, and
# University, where 36 starts, by Hledan Road.
WALKS = [("7", "8")]

# router.txt edge weight of a ride over n stops, and the line prefix that gives it: fewer
# rides first, then shorter rides (two rides, 200 or more, always cost more than one).
# A walk is a four-space indent, weight 50.
RIDE_PREFIX = [(2, 100, " "), (3, 160, " |"), (4, 170, " >"), (5, 180, " <"), (999, 190, " =")]
WALK_PREFIX = "    "


def ride_prefix(n):
    for most, weight, prefix in RIDE_PREFIX:
        if n <= most:
            return weight, prefix


def main():
    root = ET.parse(os.path.join(TOOLS, "yangon.osm")).getroot()
    nodes = {}
    stops = {}
    for n in root.iter("node"):
        nodes[int(n.get("id"))] = (n.get("lat"), n.get("lon"))
        tags = {t.get("k"): t.get("v") for t in n.iter("tag")}
        if tags.get("highway") == "bus_stop":
            stops[int(n.get("id"))] = (tags["ref"], tags["name:en"], tags["name:my"],
                                       n.get("lat"), n.get("lon"))
    by_ref = sorted(stops.values(), key=lambda s: int(s[0]))

    with open(os.path.join(ASSETS, "bus_info.txt"), "w", encoding="utf-8", newline="\n") as f:
        for ref, en, my, lat, lon in by_ref:
            f.write("~".join([ref, en, my, lat, lon, ",".join(ARRIVING[ref])]) + "\n")

    with open(os.path.join(ASSETS, "svcs.txt"), "w", encoding="utf-8", newline="\n") as f:
        for number, colour, path in SERVICES:
            f.write("~".join([number, colour] + [",".join(nodes[i]) for i in path]) + "\n")

    # cheapest ride between each pair of stops over all services
    edges = {}
    for number, colour, path in SERVICES:
        seq = [stops[i][0] for i in path if i in stops]
        # rides go forward along the list; on a loop (first stop = last stop) that includes
        # the rides back to where it starts, which the app's loop rule accepts
        for a in range(len(seq)):
            for b in range(a + 1, len(seq)):
                if seq[a] == seq[b]:
                    continue
                weight, prefix = ride_prefix(b - a)
                key = (seq[a], seq[b])
                if key not in edges or weight < edges[key][0]:
                    edges[key] = (weight, prefix)
    for x, y in WALKS:
        edges[(x, y)] = (50, WALK_PREFIX)
        edges[(y, x)] = (50, WALK_PREFIX)

    with open(os.path.join(ASSETS, "router.txt"), "w", encoding="utf-8", newline="\n") as f:
        for ref, *_ in by_ref:
            f.write(ref + "\n")
            for (x, y), (weight, prefix) in sorted(edges.items(), key=lambda e: int(e[0][1])):
                if x == ref:
                    f.write(prefix + y + "\n")

    os.makedirs(os.path.join(ASSETS, "databases"), exist_ok=True)
    path = os.path.join(ASSETS, "databases", "bus.sqlite")
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE stop_list (stop_id TEXT, lat REAL, lng REAL)")
    db.executemany("INSERT INTO stop_list VALUES (?, ?, ?)",
                   [(ref, float(lat), float(lon)) for ref, en, my, lat, lon in by_ref])
    # SQLiteAssetHelper leaves a copied database alone when this equals the app's version (1)
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.close()


if __name__ == "__main__":
    main()
