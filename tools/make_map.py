#!/usr/bin/env python3
"""Writes src/main/assets/yangon.map and yangon_zg.map from yangon.osm: mapsforge binary map
files (format version 4) with one zoom interval (base 14, zooms 10-21), the streets and the
lake as ways, the named places and bus stops as POIs.

Names are multilingual: the default is the Burmese name (Myanmar Unicode in yangon.map, Zawgyi
in yangon_zg.map), then "\\ren\\b" and the English name. Ways are stored whole in every tile
their bounding box touches; empty tiles take no bytes.
"""
import math
import os
import re
import struct
import xml.etree.ElementTree as ET

TOOLS = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(TOOLS, "..", "src", "main", "assets")

BBOX = (16.77, 96.12, 16.87, 96.20)  # minLat, minLon, maxLat, maxLon
START = (16.78, 96.155)
BASE_ZOOM, MIN_ZOOM, MAX_ZOOM = 14, 10, 21
DATE = 1514764800000  # 2018-01-01, kept fixed so the files build the same every time
POI_KEYS = ("amenity", "shop", "railway", "leisure", "place", "highway", "religion")
WAY_KEYS = ("highway", "natural")


def micro(deg):
    return int(round(deg * 1000000))


def vbe_u(n):
    out = bytearray()
    while n > 0x7F:
        out.append((n & 0x7F) | 0x80)
        n >>= 7
    out.append(n)
    return bytes(out)


def vbe_s(n):
    out = bytearray()
    m = abs(n)
    while m > 0x3F:
        out.append((m & 0x7F) | 0x80)
        m >>= 7
    out.append(m | (0x40 if n < 0 else 0))
    return bytes(out)


def string(s):
    b = s.encode("utf-8")
    return vbe_u(len(b)) + b


def tile_x(lon, z):
    return int((lon + 180.0) / 360.0 * (1 << z))


def tile_y(lat, z):
    s = math.sin(math.radians(lat))
    y = (0.5 - math.log((1 + s) / (1 - s)) / (4 * math.pi)) * (1 << z)
    return int(y)


def tile_lon(x, z):
    return x / (1 << z) * 360.0 - 180.0


def tile_lat(y, z):
    return math.degrees(math.atan(math.sinh(math.pi * (1 - 2.0 * y / (1 << z)))))


# Myanmar Unicode to Zawgyi, for the letters and signs these names use: vowel sign E and medial
# ra move before the consonant, medials and asat take Zawgyi's code points, kinzi and the one
# stacked consonant used (ka) take Zawgyi's glyph code points.
STACKED = {"\u1000": "\u1060"}
CLUSTER = re.compile("([\u1000-\u1021])(\u1064)?(\u1039[\u1000-\u1021])?(\u103b)?(\u103c)?"
                     "(\u103d)?(\u103e)?(\u1031)?")


def uni2zg(s):
    s = re.sub("\u1004\u103a\u1039([\u1000-\u1021])", "\\1\u1064", s)
    s = s.replace("\u1037\u103a", "\u103a\u1037")
    out = []
    i = 0
    while i < len(s):
        m = CLUSTER.match(s, i)
        if m:
            c, kinzi, stacked, ya, ra, wa, ha, e = m.groups()
            part = (e or "") + ("\u103b" if ra else "") + c + (kinzi or "")
            if stacked:
                part += STACKED[stacked[1]]
            part += "\u103a" if ya else ""
            if wa and ha:
                part += "\u108a"
            else:
                part += ("\u103c" if wa else "") + ("\u103d" if ha else "")
            out.append(part)
            i = m.end()
        else:
            out.append("\u1039" if s[i] == "\u103a" else s[i])
            i += 1
    return "".join(out)


def label(tags, zawgyi):
    my = tags["name"]
    if zawgyi:
        my = uni2zg(my)
    return my + "\ren\b" + tags["name:en"]


def read_osm():
    root = ET.parse(os.path.join(TOOLS, "yangon.osm")).getroot()
    nodes, pois, ways = {}, [], []
    for n in root.iter("node"):
        lat, lon = float(n.get("lat")), float(n.get("lon"))
        nodes[n.get("id")] = (lat, lon)
        tags = {t.get("k"): t.get("v") for t in n.iter("tag")}
        kinds = ["%s=%s" % (k, tags[k]) for k in POI_KEYS if k in tags]
        if kinds and "name" in tags:
            pois.append((lat, lon, kinds, tags))
    for w in root.iter("way"):
        tags = {t.get("k"): t.get("v") for t in w.iter("tag")}
        kinds = ["%s=%s" % (k, tags[k]) for k in WAY_KEYS if k in tags]
        if kinds:
            ways.append(([nodes[nd.get("ref")] for nd in w.iter("nd")], kinds, tags))
    return pois, ways


def write(path, pois, ways, zawgyi):
    poi_tags = sorted({k for p in pois for k in p[2]})
    way_tags = sorted({k for w in ways for k in w[1]})
    x0, x1 = tile_x(BBOX[1], BASE_ZOOM), tile_x(BBOX[3], BASE_ZOOM)
    y0, y1 = tile_y(BBOX[2], BASE_ZOOM), tile_y(BBOX[0], BASE_ZOOM)

    tiles = []
    for ty in range(y0, y1 + 1):
        for tx in range(x0, x1 + 1):
            top, left = tile_lat(ty, BASE_ZOOM), tile_lon(tx, BASE_ZOOM)
            bottom, right = tile_lat(ty + 1, BASE_ZOOM), tile_lon(tx + 1, BASE_ZOOM)
            top_m, left_m = micro(top), micro(left)
            poi_data = b""
            n_pois = 0
            for lat, lon, kinds, tags in pois:
                if bottom <= lat < top and left <= lon < right:
                    n_pois += 1
                    poi_data += vbe_s(micro(lat) - top_m) + vbe_s(micro(lon) - left_m)
                    poi_data += bytes([(5 << 4) | len(kinds)])
                    poi_data += b"".join(vbe_u(poi_tags.index(k)) for k in kinds)
                    poi_data += bytes([0x80]) + string(label(tags, zawgyi))
            way_data = b""
            n_ways = 0
            for coords, kinds, tags in ways:
                lats = [c[0] for c in coords]
                lons = [c[1] for c in coords]
                if max(lats) < bottom or min(lats) >= top or max(lons) < left or min(lons) >= right:
                    continue
                n_ways += 1
                body = struct.pack(">H", 0xFFFF) + bytes([(5 << 4) | len(kinds)])
                body += b"".join(vbe_u(way_tags.index(k)) for k in kinds)
                body += bytes([0x80]) + string(label(tags, zawgyi))
                body += vbe_u(1) + vbe_u(len(coords))
                prev = (top_m, left_m)
                for lat, lon in coords:
                    body += vbe_s(micro(lat) - prev[0]) + vbe_s(micro(lon) - prev[1])
                    prev = (micro(lat), micro(lon))
                way_data += vbe_u(len(body)) + body
            if n_pois == 0 and n_ways == 0:
                tiles.append(b"")
                continue
            zoom_table = vbe_u(n_pois) + vbe_u(n_ways)
            zoom_table += (vbe_u(0) + vbe_u(0)) * (MAX_ZOOM - MIN_ZOOM)
            tiles.append(zoom_table + vbe_u(len(poi_data)) + poi_data + way_data)

    index = b""
    offset = 5 * len(tiles)
    for t in tiles:
        index += offset.to_bytes(5, "big")
        offset += len(t)
    subfile = index + b"".join(tiles)

    def header(subfile_start):
        h = struct.pack(">i", 4)
        h += struct.pack(">q", subfile_start + len(subfile))
        h += struct.pack(">q", DATE)
        h += struct.pack(">iiii", *[micro(v) for v in BBOX])
        h += struct.pack(">h", 256)
        h += string("Mercator")
        h += bytes([0x40 | 0x20 | 0x10 | 0x08 | 0x04])
        h += struct.pack(">ii", micro(START[0]), micro(START[1]))
        h += bytes([BASE_ZOOM])
        h += string("my,en")
        h += string("Central Yangon, names in Myanmar %s and English"
                    % ("Zawgyi" if zawgyi else "Unicode"))
        h += string("tools/make_map.py")
        h += struct.pack(">h", len(poi_tags)) + b"".join(string(t) for t in poi_tags)
        h += struct.pack(">h", len(way_tags)) + b"".join(string(t) for t in way_tags)
        h += bytes([1, BASE_ZOOM, MIN_ZOOM, MAX_ZOOM])
        h += struct.pack(">qq", subfile_start, len(subfile))
        return b"mapsforge binary OSM" + struct.pack(">i", len(h)) + h

    start = len(header(0))
    data = header(start) + subfile
    assert len(header(start)) == start
    with open(path, "wb") as f:
        f.write(data)


def main():
    pois, ways = read_osm()
    write(os.path.join(ASSETS, "yangon.map"), pois, ways, False)
    write(os.path.join(ASSETS, "yangon_zg.map"), pois, ways, True)


if __name__ == "__main__":
    main()
