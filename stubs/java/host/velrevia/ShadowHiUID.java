// Host stand-in (Robolectric shadow) for the natives of com.velrevia.getuid.HiUID, which have no library here: the
// UID list is a plain text file whose first line is the position (from 1) of the next UID to use and whose
// other lines are the UIDs.
package host.velrevia;

import com.velrevia.getuid.HiUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@Implements(HiUID.class)
public class ShadowHiUID {

    private static List<String> lines(String path) throws IOException {
        return new ArrayList<>(Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8));
    }

    private static boolean hasHeader(List<String> lines) {
        return !lines.isEmpty() && lines.get(0).matches("\\d+");
    }

    /** Adds the UIDs of the comma- or space-separated list that the file lacks; returns how many it holds; -2 when the file was not started, -1 on failure. */
    @Implementation
    protected static int HiGetUidList(String path, String uids) {
        try {
            List<String> lines = lines(path);
            if (!hasHeader(lines)) return -2;
            for (String uid : uids.trim().split("[,\\s]+")) {
                if (!uid.isEmpty() && !lines.subList(1, lines.size()).contains(uid)) lines.add(uid);
            }
            Files.write(Paths.get(path), lines, StandardCharsets.UTF_8);
            return lines.size() - 1;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The number of UIDs in the file; -2 when its first line is not a position, -1 when it cannot be read. */
    @Implementation
    protected static int HiCheckFileData(String path) {
        try {
            List<String> lines = lines(path);
            return hasHeader(lines) ? lines.size() - 1 : -2;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Starts the file at the given position when its first line is missing or damaged; keeps the UIDs. */
    @Implementation
    protected static int HiFirstWriteData(String path, int position) {
        try {
            List<String> lines = lines(path);
            if (hasHeader(lines)) return 0;
            if (!lines.isEmpty() && lines.get(0).trim().isEmpty()) lines.remove(0);
            lines.add(0, String.valueOf(position));
            Files.write(Paths.get(path), lines, StandardCharsets.UTF_8);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The UID at position id[0]; with id[0] < 1 the one at the file's next position, whose number goes into id[0]. */
    @Implementation
    protected static String HiFindUidP2P(String path, int[] id) {
        try {
            List<String> lines = lines(path);
            if (!hasHeader(lines)) return null;
            if (id[0] < 1) id[0] = Integer.parseInt(lines.get(0));
            return id[0] < lines.size() ? lines.get(id[0]) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
