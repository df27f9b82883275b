/*
 * Checks that ZipUtil.unzip reports a damaged archive by calling onFinish with false. The test
 * writes a one-entry archive, overwrites some of its bytes, unzips it, and waits on a latch until
 * onFinish has stored its outcome in two fields.
 */
package com.kx.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kx.baselibrary.utils.ZipUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The emoticon pack is installed only when unzip reports its end with success.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written by the callback and read after the latch; countDown and await order those writes
     * before the reads.
     */
    private boolean finished;
    private boolean success;

    private void unzip(String zip, String out) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ZipUtil.INSTANCE.unzip(zip, out, new ZipUtil.ZipCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish(boolean ok) {
                finished = true;
                success = ok;
                done.countDown();
            }
        });
        // Waits at most ten seconds and does not throw on timeout; finished then stays false and
        // the first assert fails.
        done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void damagedPackIsReportedFailed() throws Exception {
        File zip = folder.newFile("broken.zip");
        // Writes a valid archive with one entry of 4096 zero bytes.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("emoticon.json"));
            out.write(new byte[4096]);
            out.closeEntry();
        }
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // Ten bytes, at indices 45 through 54, are set to 0xff after the archive is written, so
        // the file no longer matches what was written.
        for (int i = 45; i < 55; i++) {
            bytes[i] = (byte) 0xff;
        }
        Files.write(zip.toPath(), bytes);

        unzip(zip.getAbsolutePath(), new File(folder.getRoot(), "out").getAbsolutePath());

        // finished shows that onFinish was called at all, and success must be false.
        assertTrue(finished);
        assertFalse(success);
    }
}
