/*
 * Drives the camera SDK under Robolectric with native graphics. PlayLocal plays, pauses, seeks and
 * converts recordings that the recording helper writes as FrameFile files into a temporary folder.
 * The static AES, JPEG, UID-list and HiLitosSDK calls are checked by their return values and
 * listener reports. Player callbacks arrive off the test thread, so the state and picture lists
 * are each locked on use, and await polls them while idling the main looper. JUnit builds a new
 * instance per test, so both lists start empty in every test.
 */
package com.syvazo.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.velrevia.AesCode.DoAes;
import com.velrevia.coder.JPGDecoder;
import com.velrevia.control.HiGLMonitor;
import com.velrevia.getuid.HiUID;
import com.velrevia.sdk.PlayLocal;
import com.velrevia.tools.HiLitosSDK;

import host.velrevia.FrameFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The camera SDK's local playback, MP4 conversion, AES, JPEG decoding, UID list and Litos requests, each from
 * its public call.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraSdkTest {
    /**
     * The folder and every recording written into it are removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One [state, time] pair per state callback, in arrival order; filled from the player's
     * thread, so every read and write locks the list.
     */
    private final List<int[]> states = new ArrayList<>();
    /**
     * First Y byte of each 320x240 picture handed to the monitor; since frame i carries 10 + i,
     * this lists which frames were shown, in order.
     */
    private final List<Integer> pictures = new ArrayList<>();

    /**
     * Builds a player wired to both lists; a test that needs a different monitor builds its own
     * player instead.
     */
    private PlayLocal player() {
        PlayLocal player = new PlayLocal();
        // Of the six callback values only state and time are kept.
        player.registerPlayLocalStateListener((w, h, fileTime, time, audio, state) -> {
            synchronized (states) {
                states.add(new int[]{state, time});
            }
        });
        player.setLiveShowMonitor(new HiGLMonitor(RuntimeEnvironment.getApplication()) {
            @Override
            public int setYuvFrameData(byte[] yuv, int width, int height) {
                synchronized (pictures) {
                    // Only pictures of the recorded size are counted.
                    if (width == 320 && height == 240) pictures.add(yuv[0] & 0xff);
                }
                // Passing the frame on keeps the monitor's own handling and its return value.
                return super.setYuvFrameData(yuv, width, height);
            }
        });
        return player;
    }

    /** frames at 25 a second, a key frame each second; each picture's first payload byte counts up from 10. */
    private String recording(String name, int frames, int codec) throws Exception {
        FrameFile f = new FrameFile();
        // Header: 320x240, total length frames*40 ms (100 frames give 4000), 25 per second, then
        // the codec as passed; the -1 entry is copied as it stands.
        int[] info = {320, 240, frames * 40, 25, -1, codec};
        System.arraycopy(info, 0, f.info, 0, 6);
        for (int i = 0; i < frames; i++) {
            // The value wraps after 200 frames; the tests use at most 100, giving 10 to 109, all
            // distinct.
            byte luma = (byte) (10 + i % 200);
            // For codec 5, key frames hold two start-coded units before the luma byte and other
            // frames hold one; for codec 4, every frame is a single unit whose header byte differs
            // for key frames.
            byte[] frame = codec == 5
                    ? (i % 25 == 0 ? new byte[]{0, 0, 0, 1, 0x40, 1, 0, 0, 0, 1, 0x26, 1, luma} : new byte[]{0, 0, 0, 1, 2, 1, luma})
                    : new byte[]{0, 0, 0, 1, (byte) (i % 25 == 0 ? 0x65 : 0x41), luma};
            // Codec 4 key frames are preceded by two short units at the same timestamp, so 30
            // frames make 32 video entries.
            if (i % 25 == 0 && codec == 4) {
                f.add(FrameFile.VIDEO, 1, i * 40, new byte[]{0, 0, 0, 1, 0x67, 0x42}, 6);
                f.add(FrameFile.VIDEO, 1, i * 40, new byte[]{0, 0, 0, 1, 0x68, (byte) 0xce}, 6);
            }
            // Type 1 marks key frames and type 2 the rest; timestamps step 40 ms, so key frames
            // fall at 0, 1000, 2000 and 3000 ms.
            f.add(FrameFile.VIDEO, i % 25 == 0 ? 1 : 2, i * 40, frame, frame.length);
        }
        String path = new File(tmp.getRoot(), name).getPath();
        f.write(path);
        return path;
    }

    /**
     * True once any callback of the given state reported a time of at least minTime, which is how
     * a landed seek is detected.
     */
    private boolean seen(int state, int minTime) {
        synchronized (states) {
            for (int[] s : states) if (s[0] == state && s[1] >= minTime) return true;
            return false;
        }
    }

    /**
     * Number of callbacks so far in one state, whatever their time.
     */
    private int count(int state) {
        synchronized (states) {
            int n = 0;
            for (int[] s : states) if (s[0] == state) n++;
            return n;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Five-second budget; the assert fails the test with "timed out" instead of letting it
        // hang.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs whatever was posted to the main looper, which Robolectric otherwise holds back.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void playsPausesSeeksAndStopsARecording() throws Exception {
        PlayLocal player = player();
        // 100 frames last 4 seconds, with key frames at 0, 1, 2 and 3 s.
        assertEquals(0, player.StartPlayLocal(recording("rec.h264", 100, 4)));
        // States 0 and 1 must both arrive before the repeated state-2 callbacks.
        await(() -> count(2) >= 3);
        assertEquals(0, states.get(0)[0]);
        assertEquals(1, states.get(1)[0]);
        player.PlayLocal_pause();
        // Gives a frame already in flight time to land before the baseline is taken.
        Thread.sleep(100);
        int shown = count(2);
        Thread.sleep(200);
        // While paused, at most one more state-2 callback may arrive in 200 ms; playing would add
        // about five at 40 ms each.
        assertTrue(count(2) <= shown + 1);
        player.PlayLocal_Resume();
        // Seeking to 3 targets the key frame at 3000 ms.
        player.PlayLocal_Seek(3, true);
        await(() -> seen(2, 3000));
        // Fewer than 40 state-2 callbacks in all shows the seek skipped ahead rather than playing
        // through the 75 frames before it.
        assertTrue(count(2) < 40);
        player.StopPlayLocal();
        // Stop has already delivered state 4 as the last callback when it returns.
        assertEquals(4, states.get(states.size() - 1)[0]);
        synchronized (pictures) {
            assertEquals(10, (int) pictures.get(0));
            // 85 is frame 75, the key frame at 3000 ms.
            assertTrue(pictures.contains(10 + 75));
        }
    }

    @Test
    public void decodesAnH265Mp4AsH265() throws Exception {
        PlayLocal player = player();
        // Five codec-5 frames with a single key frame; the first picture must still carry 10.
        assertEquals(0, player.StartPlayLocal(recording("rec.mp4", 5, 5)));
        // A single state-3 callback follows the last of the five frames.
        await(() -> count(3) == 1);
        player.StopPlayLocal();
        synchronized (pictures) {
            assertEquals(10, (int) pictures.get(0));
        }
    }

    @Test
    public void startsAgainAfterAFileThatFailsToOpen() throws Exception {
        PlayLocal player = player();
        // A missing file returns -1, and the next start must still succeed and play to its end.
        assertEquals(-1, player.StartPlayLocal(new File(tmp.getRoot(), "gone.h264").getPath()));
        assertEquals(0, player.StartPlayLocal(recording("rec.h264", 5, 4)));
        await(() -> count(3) == 1);
        player.StopPlayLocal();
    }

    @Test
    public void showsTheFirstPictureAfterASeekNext() throws Exception {
        List<Integer> shown = new ArrayList<>();
        PlayLocal player = new PlayLocal();
        player.setLiveShowMonitor(new HiGLMonitor(RuntimeEnvironment.getApplication()) {
            @Override
            public int setYuvFrameData(byte[] yuv, int width, int height) {
                // The frame is handed on first, so the seek below runs inside the display callback
                // on the player's own thread.
                int taken = super.setYuvFrameData(yuv, width, height);
                synchronized (shown) {
                    shown.add(yuv[0] & 0xff);
                }
                if ((yuv[0] & 0xff) == 10 + 20) player.PlayLocal_Seek(3, true); // the user seeks as picture 20 shows
                return taken;
            }
        });
        assertEquals(0, player.StartPlayLocal(recording("rec.h264", 100, 4)));
        await(() -> {
            synchronized (shown) {
                return shown.contains(10 + 75);
            }
        });
        player.StopPlayLocal();
        synchronized (shown) {
            // The picture right after 30 (frame 20) must be 85 (frame 75): no frame queued before
            // the seek may show once it is taken.
            assertEquals(shown.toString(), 10 + 75, (int) shown.get(shown.indexOf(10 + 20) + 1));
        }
    }

    @Test
    public void convertsARecordingToMp4() throws Exception {
        PlayLocal player = player();
        String out = new File(tmp.getRoot(), "out.mp4").getPath();
        // An .mp4 source is refused with -1, and the next conversion still returns 0.
        assertEquals(-1, player.Start2Mp4(recording("in.mp4", 5, 4), out));
        assertEquals(0, player.Start2Mp4(recording("rec.h264", 30, 4), out));
        // A single state-13 callback comes once conversion finishes; state 10 leads and state 12
        // comes between.
        await(() -> count(13) == 1);
        player.Stop2Mp4();
        assertEquals(10, states.get(0)[0]);
        // One state-12 callback per picture frame, 30, although the input holds 32 video entries.
        assertEquals(30, count(12));
        // 30 frames at 40 ms make 1200 ms, reported as 1.
        assertEquals(1, new PlayLocal().GetFileTime(out));
        FrameFile mp4 = FrameFile.read(out);
        assertEquals(30, mp4.count(FrameFile.VIDEO));
    }

    @Test
    public void encryptsAndDecryptsInPlace() {
        // 35 bytes: two whole 16-byte blocks and a 3-byte tail.
        byte[] plain = "0123456789abcdef0123456789abcdefXYZ".getBytes(StandardCharsets.US_ASCII);
        byte[] buf = plain.clone();
        assertEquals(0, DoAes.Encrypt(buf, buf.length));
        assertFalse(new String(buf, 0, 16, StandardCharsets.ISO_8859_1).equals("0123456789abcdef"));
        // The tail past the last whole block stays as it was.
        assertEquals("XYZ", new String(buf, 32, 3, StandardCharsets.US_ASCII));
        assertEquals(0, DoAes.Decrypt(buf, buf.length));
        assertArrayEquals(plain, buf);
    }

    @Test
    public void decodesAJpegToYuvAndRescalesIt() throws Exception {
        Bitmap red = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File jpg = tmp.newFile("snap.jpg");
        try (OutputStream out = new FileOutputStream(jpg)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        long[] handle = new long[1];
        // init writes the decoder handle into handle[0]; later calls take it by value, and uninit
        // releases it.
        assertEquals(0, JPGDecoder.HIJPGDec_init(handle));
        int[] size = new int[2];
        // 4:2:0 layout: 512 luma bytes plus two 128-byte chroma planes, 768 in all.
        byte[] yuv = new byte[32 * 16 * 3 / 2];
        // size receives the width, then the height.
        assertEquals(0, JPGDecoder.HIJPGDec_decoder(handle[0], jpg.getPath(), size, yuv));
        assertArrayEquals(new int[]{32, 16}, size);
        // Halving both sides gives 16x8: 128 luma bytes plus two 32-byte chroma planes, 192 bytes.
        byte[] small = JPGDecoder.HIJPGDec_swsscaleYUV(yuv, 32, 16, 16, 8, size);
        JPGDecoder.HIJPGDec_uninit(handle[0]);
        assertEquals(16 * 8 * 3 / 2, small.length);
        assertEquals(82, small[0] & 0xff, 3); // BT.601 luma of red
        // Index 160 is 128 luma bytes plus the 32 of the first chroma plane, so it is the first
        // byte of the second plane.
        assertEquals(240, small[16 * 8 * 5 / 4] & 0xff, 3); // its red difference
    }

    @Test
    public void keepsTheUidListFileAndLooksUidsUp() {
        // Creates the UID list file if it is not there yet.
        HiUID.isExistCreat(RuntimeEnvironment.getApplication());
        String file = HiUID.getFilename(RuntimeEnvironment.getApplication(),
                HiUID.getFilePath(RuntimeEnvironment.getApplication()));
        // Stores the comma-separated list and returns how many UIDs it holds.
        assertEquals(2, HiUID.HiGetUidList(file, "AAAA-000001-BCDEF,AAAA-000002-CDEFG"));
        // A second call keeps the stored list rather than emptying it.
        HiUID.isExistCreat(RuntimeEnvironment.getApplication());
        assertEquals(2, HiUID.HiCheckFileData(file));
        int[] id = {0};
        // Passing 0 returns the first UID and writes back its position 1; passing 2 returns the
        // second.
        assertEquals("AAAA-000001-BCDEF", HiUID.HiFindUidP2P(file, id));
        assertEquals(1, id[0]);
        assertEquals("AAAA-000002-CDEFG", HiUID.HiFindUidP2P(file, new int[]{2}));
    }

    @Test
    public void sendsRequestsWithRetriesAndPassesDeviceMessagesBack() throws Exception {
        List<Object[]> results = new ArrayList<>();
        HiLitosSDK sdk = new HiLitosSDK((result, type, total, count) -> results.add(new Object[]{result, type, total}));
        int port;
        // Takes a free port and closes it again, so nothing listens there until the SDK's own
        // server socket opens it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        try (MockWebServer device = new MockWebServer()) {
            device.enqueue(new MockResponse().setBody("online"));
            // The second reply drops the connection, so "wifi set" can only arrive if
            // HttpRequestExt tries again.
            device.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
            device.enqueue(new MockResponse().setBody("wifi set"));
            assertEquals(0, sdk.HttpRequest(device.getHostName(), device.getPort(), "/status.cgi", 2, 1));
            await(() -> results.size() == 1);
            // The third field, 6, matches the byte length of "online".
            assertArrayEquals(new Object[]{"online", 2, 6}, results.get(0));
            assertEquals(0, sdk.HttpRequestExt(device.getHostName(), device.getPort(), "/wifi.cgi?cmd=set",
                    "Home 1".getBytes(StandardCharsets.UTF_8), "p&w".getBytes(StandardCharsets.UTF_8), 2, 3));
            await(() -> results.size() == 2);
            assertEquals("wifi set", results.get(1)[0]);
            // Skips the status request and the dropped attempt; the third request taken is the
            // retry.
            device.takeRequest();
            device.takeRequest();
            // ssid and pwd are appended form-encoded: the space becomes + and & becomes %26.
            assertEquals("/wifi.cgi?cmd=set&ssid=Home+1&pwd=p%26w", device.takeRequest().getPath());
        }
        // nothing listens on port yet: each request reports its own failure
        assertEquals(-1, sdk.HttpRequest("127.0.0.1", port, "/status.cgi", 1, 1));
        assertEquals(-1, sdk.HttpRequestExt("127.0.0.1", port, "/wifi.cgi?cmd=set",
                "Home 1".getBytes(StandardCharsets.UTF_8), "p&w".getBytes(StandardCharsets.UTF_8), 1, 1));
        // Both failures still reach the listener, which brings the count to 4.
        await(() -> results.size() == 4);
        // The connect loop below retries until this listener accepts.
        sdk.litoscreateServerSocket(port);
        await(() -> {
            try (Socket s = new Socket("127.0.0.1", port)) {
                // The listener reports the text without its line break, with 1 and 0 beside it.
                new PrintWriter(s.getOutputStream(), true).println("alarm 1");
                return true;
            } catch (IOException e) {
                return false; // not listening yet
            }
        });
        await(() -> results.size() == 5);
        sdk.litosstopServerSocket();
        assertArrayEquals(new Object[]{"alarm 1", 1, 0}, results.get(4));
        // 家 takes 3 UTF-8 bytes, so "家 1" is 5 valid bytes.
        assertEquals(1, sdk.HiIsTextUTF8("家 1".getBytes(StandardCharsets.UTF_8), 5));
        // 0xe5 opens a three-byte sequence that 'a' cannot continue, so the check returns 0.
        assertEquals(0, sdk.HiIsTextUTF8(new byte[]{(byte) 0xe5, 'a'}, 2));
        // Counts characters, not bytes: 4 bytes give 2.
        assertEquals(2, sdk.HiGetUTF8Count("家a".getBytes(StandardCharsets.UTF_8)));
        // The same two characters take 3 bytes in GBK and still count as 2.
        assertEquals(2, sdk.HiGetGBKCount("家a".getBytes("GBK")));
    }
}
