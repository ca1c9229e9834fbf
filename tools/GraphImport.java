import com.graphhopper.GraphHopper;
import com.graphhopper.storage.Directory;
import com.graphhopper.storage.index.LocationIndex;
import com.graphhopper.storage.index.LocationIndexTree;
import com.graphhopper.util.CmdArgs;

import java.io.File;

/**
 * Imports tools/yangon.osm into src/main/assets/yangon-gh with GraphHopper 0.7.0: car and foot
 * (car first: it is the vehicle of a request that names none), no contraction hierarchies (the
 * app loads with CH off), street names from name:en, small storage segments so the files stay
 * small. Run from the project folder (see tools/README.md).
 */
public class GraphImport {

    public static void main(String[] args) {
        String osm = args.length > 0 ? args[0] : "tools/yangon.osm";
        String out = args.length > 1 ? args[1] : "src/main/assets/yangon-gh";
        deleteAll(new File(out));

        CmdArgs config = new CmdArgs();
        config.put("osmreader.osm", osm);
        config.put("graph.location", out);
        config.put("graph.flag_encoders", "car,foot");
        config.put("graph.dataaccess", "RAM_STORE");
        config.put("graph.dataaccess.segment_size", "4096");
        config.put("prepare.ch.weightings", "no");
        // keep every street: the default drops networks under 200 nodes, i.e. all of this one
        config.put("prepare.min_network_size", "1");
        config.put("prepare.min_one_way_network_size", "1");
        config.put("osmreader.preferred_language", "en");

        GraphHopper hopper = new GraphHopper() {
            // as GraphHopper's own (resolution 300, region search 4), with small segments too
            @Override
            protected LocationIndex createLocationIndex(Directory dir) {
                LocationIndexTree index = new LocationIndexTree(getGraphHopperStorage(), dir);
                index.setResolution(300);
                index.setMaxRegionSearch(4);
                index.setSegmentSize(4096);
                if (!index.loadExisting()) {
                    index.prepareIndex();
                }
                return index;
            }
        }.forDesktop();
        hopper.init(config);
        hopper.setCHEnabled(false);
        hopper.importOrLoad();
        // a fixed import date, so that a rebuild gives the same files
        hopper.getGraphHopperStorage().getProperties().put("osmreader.import.date", "2018-01-01T00:00:00Z");
        hopper.getGraphHopperStorage().flush();
        System.out.println(out + ": " + hopper.getGraphHopperStorage().getNodes() + " nodes, "
                + hopper.getGraphHopperStorage().getAllEdges().getMaxId() + " edges");
        hopper.close();
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteAll(c);
            }
        }
        f.delete();
    }
}
