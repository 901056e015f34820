// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): multipart/form-data parser.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a multipart/form-data body into its parts. */
public final class Multipart {
    /** One part: its form name, file name (null for a plain field), content type and bytes. */
    public record Part(String name, String filename, String type, byte[] bytes) {
        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)");

    private Multipart() {
    }

    /** Parses body sent with this Content-Type header. Bytes go through ISO-8859-1, which maps each byte to one char. */
    public static List<Part> parse(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] pieces = all.split("(?:\r\n)?--" + Pattern.quote(b.group(1)), -1);
        for (int i = 1; i < pieces.length; i++) {
            String piece = pieces[i];
            int end = piece.indexOf("\r\n\r\n");
            if (piece.startsWith("--") || end < 0) continue;
            String head = piece.substring(0, end);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = TYPE.matcher(head);
            // The header text is UTF-8 on the wire; re-decode the file name from its raw bytes.
            String filename = f.find() ? new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
            parts.add(new Part(n.find() ? n.group(1) : "", filename, t.find() ? t.group(1).trim() : null,
                    piece.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }
}
