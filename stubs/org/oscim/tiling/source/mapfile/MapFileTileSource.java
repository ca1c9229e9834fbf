package org.oscim.tiling.source.mapfile;

import org.oscim.core.BoundingBox;
import org.oscim.tiling.TileSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Stand-in for the map renderer's MapFileTileSource: a mapsforge binary map file. open() reads
 * and checks the file's header (magic bytes, header size, version, file size, bounding box, tile
 * size, projection) and keeps what it tells in getMapInfo(); no tiles are read.
 */
public class MapFileTileSource extends TileSource {
    private static final String MAGIC = "mapsforge binary OSM";
    private static final int MIN_VERSION = 3;
    private static final int MAX_VERSION = 5;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private File mMapFile;
    private String mPreferredLanguage;
    private MapInfo mMapInfo;

    public void setMapFile(String filename) {
        this.mMapFile = new File(filename);
    }

    public void setPreferredLanguage(String language) {
        this.mPreferredLanguage = language;
    }

    /**
     * The header of the last file opened successfully; it stays after close().
     */
    public MapInfo getMapInfo() {
        return mMapInfo;
    }

    @Override
    public OpenResult open() {
        if (mMapFile == null)
            return new OpenResult("no map file set");
        if (!mMapFile.isFile() || !mMapFile.canRead())
            return new OpenResult("cannot read map file: " + mMapFile);
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(mMapFile));
            byte[] magic = new byte[MAGIC.length()];
            in.readFully(magic);
            if (!MAGIC.equals(new String(magic, UTF_8)))
                return new OpenResult("invalid magic byte: " + mMapFile);
            int headerSize = in.readInt();
            if (headerSize <= 0 || headerSize > mMapFile.length() - magic.length - 4)
                return new OpenResult("invalid header size: " + headerSize);
            byte[] header = new byte[headerSize];
            in.readFully(header);
            return readHeader(ByteBuffer.wrap(header));
        } catch (IOException e) {
            return new OpenResult("cannot read map file: " + e.getMessage());
        } catch (BufferUnderflowException e) {
            return new OpenResult("header too short: " + mMapFile);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing was written
                }
            }
        }
    }

    /**
     * Reads the header fields that follow the header size.
     */
    private OpenResult readHeader(ByteBuffer header) {
        int version = header.getInt();
        if (version < MIN_VERSION || version > MAX_VERSION)
            return new OpenResult("unsupported file version: " + version);
        long fileSize = header.getLong();
        if (fileSize != mMapFile.length())
            return new OpenResult("invalid file size: " + fileSize + " (the file has " + mMapFile.length() + " bytes)");
        header.getLong(); // creation date
        int minLat = header.getInt();
        int minLon = header.getInt();
        int maxLat = header.getInt();
        int maxLon = header.getInt();
        if (minLat < -90000000 || maxLat > 90000000 || minLon < -180000000 || maxLon > 180000000
                || minLat > maxLat || minLon > maxLon)
            return new OpenResult("invalid bounding box: " + minLat + ", " + minLon + ", " + maxLat + ", " + maxLon);
        int tileSize = header.getShort();
        if (tileSize <= 0)
            return new OpenResult("invalid tile size: " + tileSize);
        String projection = readString(header);
        if (!"Mercator".equals(projection))
            return new OpenResult("unsupported projection: " + projection);
        mMapInfo = new MapInfo(new BoundingBox(minLat, minLon, maxLat, maxLon));
        return OpenResult.SUCCESS;
    }

    /**
     * A UTF-8 string preceded by its length as a variable-byte unsigned int (7 bits a byte, least
     * significant first, high bit set on all but the last byte).
     */
    private static String readString(ByteBuffer buffer) {
        int length = 0;
        int shift = 0;
        byte b;
        do {
            b = buffer.get();
            length |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0 && shift < 32);
        if (length < 0 || length > buffer.remaining())
            throw new BufferUnderflowException();
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, UTF_8);
    }

    /**
     * Nothing stays open: open() reads the header and closes the file.
     */
    @Override
    public void close() {
    }
}
