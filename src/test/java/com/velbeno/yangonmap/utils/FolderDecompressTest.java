/*
 * Tests FolderDecompress on a zip holding a folder entry and one file. The unpacked file must keep
 * its text, and YgnFile.deleteAll must then remove the target folder. A zip that does not exist
 * must surface as an error when the Completable is awaited.
 */
package com.velbeno.yangonmap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderDecompressTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unpacksTheGraphFolderThenDeletesIt() throws Exception {
        File zip = tmp.newFile("yangon.rtz");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // A folder entry comes before the file inside it, as in the shipped graph archive.
        out.putNextEntry(new ZipEntry("yangon-gh/"));
        out.putNextEntry(new ZipEntry("yangon-gh/nodes"));
        out.write("graph".getBytes("UTF-8"));
        out.close();
        File target = tmp.newFolder("ygnmap_tmp_gh");

        // The target is passed with a trailing slash.
        new FolderDecompress(zip.getPath(), target.getPath() + "/").unzip().blockingAwait();

        File nodes = new File(target, "yangon-gh/nodes");
        assertEquals("graph", new String(Files.readAllBytes(nodes.toPath()), "UTF-8"));
        YgnFile.deleteAll(target);
        assertFalse(target.exists());
    }

    /**
     * blockingAwait rethrows the Completable's error, wrapping a checked exception such as a
     * missing-file error in a RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void aMissingZipReachesTheSubscriber() {
        new FolderDecompress(new File(tmp.getRoot(), "none.rtz").getPath(), tmp.getRoot().getPath()).unzip().blockingAwait();
    }
}
