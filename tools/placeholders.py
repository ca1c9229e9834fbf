#!/usr/bin/env python3
"""Writes the app's placeholder art: one solid shape per PNG, on a transparent background.

Run from the project root: python3 tools/placeholders.py
Standard library only (zlib + struct). Each entry of ART is
(folder under src/main/res, name, shape, colour, size in px).
"""
import os
import struct
import zlib

RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res")

# Event types each have their own colour: flood in blue shades, traffic in orange shades, police
# dark navy, accident red, map error purple. Map markers are circles (police a square), the same
# events as icons are rounded squares.
ART = [
    # map markers of the event layers
    ("drawable", "water_one_location", "circle", "#90CAF9", 48),
    ("drawable", "water_two", "circle", "#1E88E5", 48),
    ("drawable", "water_three_location", "circle", "#0D47A1", 48),
    ("drawable", "car_one", "circle", "#FFCC80", 48),
    ("drawable", "car_two_location", "circle", "#FB8C00", 48),
    ("drawable", "ic_car_three_location", "circle", "#E65100", 48),
    ("drawable", "police_location", "square", "#14213D", 48),
    ("drawable", "car_crash_location", "circle", "#D50000", 48),
    ("drawable", "maps_location", "circle", "#8E24AA", 48),
    # event icons (bottom sheet, event menu, car mode button)
    ("drawable", "ic_water", "rounded", "#90CAF9", 48),
    ("drawable", "ic_water_two", "rounded", "#1E88E5", 48),
    ("drawable", "ic_water_three", "rounded", "#0D47A1", 48),
    ("drawable", "ic_car", "rounded", "#FFCC80", 48),
    ("drawable", "ic_car_two", "rounded", "#FB8C00", 48),
    ("drawable", "ic_car_three", "rounded", "#E65100", 48),
    ("drawable", "ic_police_cap", "square", "#14213D", 48),
    ("drawable", "ic_crash", "rounded", "#D50000", 48),
    ("drawable", "ic_map", "rounded", "#8E24AA", 48),
    # other map markers: searched place, route end, bus stop
    ("drawable", "ic_maps_and_flags", "triangle_down", "#2E7D32", 48),
    ("drawable", "ic_oval_cut", "triangle_down", "#C2185B", 48),
    ("drawable", "ic_pin", "circle", "#00897B", 24),
    # turn arrows of the instruction bar (drawn on the teal bar)
    ("drawable", "ic_stright", "triangle_up", "#FFFFFF", 48),
    ("drawable", "ic_left", "triangle_left", "#FFFFFF", 48),
    ("drawable", "ic_right", "triangle_right", "#FFFFFF", 48),
    ("drawable", "ic_slight_left", "triangle_up_left", "#FFF59D", 48),
    ("drawable", "ic_slight_right", "triangle_up_right", "#FFF59D", 48),
    ("drawable", "ic_round", "circle", "#FFFFFF", 48),
    # buttons and small icons
    ("drawable", "ic_placeholder_final", "circle", "#FFFFFF", 24),
    ("drawable", "ic_clear_white_48dp", "square", "#FFFFFF", 24),
    ("drawable", "ic_drive", "triangle_up", "#FFFFFF", 24),
    ("drawable", "ic_walking", "rounded", "#424242", 24),
    ("drawable", "ic_warning", "triangle_up", "#212121", 24),
    ("drawable", "ic_compass", "triangle_up", "#D32F2F", 24),
    ("drawable", "ic_direction", "diamond", "#FFFFFF", 24),
    ("drawable", "ic_back", "triangle_left", "#FFFFFF", 24),
    ("drawable", "ic_swap", "diamond", "#FFF59D", 24),
    ("drawable", "circle_white", "circle", "#FFFFFF", 48),
    ("mipmap-mdpi", "ic_bus", "rounded", "#37474F", 24),
    ("mipmap-mdpi", "ic_noti", "circle", "#FFFFFF", 24),
]


def inside(shape, x, y):
    """x, y in 0..1 (pixel sample position); True when the point is in the shape."""
    m = 0.08  # margin around every shape
    if shape == "circle":
        return (x - 0.5) ** 2 + (y - 0.5) ** 2 <= (0.5 - m) ** 2
    if shape == "square":
        return m <= x <= 1 - m and m <= y <= 1 - m
    if shape == "rounded":
        r = 0.2
        if not (m <= x <= 1 - m and m <= y <= 1 - m):
            return False
        cx = min(max(x, m + r), 1 - m - r)
        cy = min(max(y, m + r), 1 - m - r)
        return (x - cx) ** 2 + (y - cy) ** 2 <= r ** 2
    if shape == "diamond":
        return abs(x - 0.5) + abs(y - 0.5) <= 0.5 - m
    corners = {
        "triangle_up": ((0.5, m), (1 - m, 1 - m), (m, 1 - m)),
        "triangle_down": ((m, m), (1 - m, m), (0.5, 1 - m)),
        "triangle_left": ((m, 0.5), (1 - m, m), (1 - m, 1 - m)),
        "triangle_right": ((1 - m, 0.5), (m, 1 - m), (m, m)),
        "triangle_up_left": ((m, m), (1 - m, 0.35), (0.35, 1 - m)),
        "triangle_up_right": ((1 - m, m), (0.65, 1 - m), (m, 0.35)),
    }[shape]
    signs = []
    for i in range(3):
        (ax, ay), (bx, by) = corners[i], corners[(i + 1) % 3]
        signs.append((bx - ax) * (y - ay) - (by - ay) * (x - ax) >= 0)
    return all(signs) or not any(signs)


def png(size, shape, colour):
    r, g, b = (int(colour[i:i + 2], 16) for i in (1, 3, 5))
    rows = []
    n = 4  # 4x4 samples per pixel for smooth edges
    for py in range(size):
        row = bytearray([0])  # filter type 0
        for px in range(size):
            hits = sum(inside(shape, (px + (sx + 0.5) / n) / size, (py + (sy + 0.5) / n) / size)
                       for sx in range(n) for sy in range(n))
            row += bytes([r, g, b, round(255 * hits / (n * n))])
        rows.append(bytes(row))

    def chunk(kind, data):
        body = kind + data
        return struct.pack(">I", len(data)) + body + struct.pack(">I", zlib.crc32(body) & 0xFFFFFFFF)

    header = struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0)  # 8-bit RGBA
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header)
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def main():
    for folder, name, shape, colour, size in ART:
        path = os.path.join(RES, folder, name + ".png")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(png(size, shape, colour))
    print("%d images written under %s" % (len(ART), os.path.normpath(RES)))


if __name__ == "__main__":
    main()
