/*
 * Each archive's resources are rewritten right after it is unpacked, and its libs jars are
 * extracted ahead of its classes.jar. All code lands in one shared folder, so a path present in
 * two archives keeps the copy written last. usesSupportLibrary decides per archive whether
 * Jetifier runs, and unzip extracts archives and jars alike.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks each AAR of args[0] into args[1]/NAME, runs Jetifier (as Gradle does) over the ones
 * built against the old support library, and unpacks all their classes into args[2].
 */
public class AarTool {
    public static void main(String[] args) throws IOException {
        // Both output folders existing counts as done; their contents are not checked.
        if (new File(args[1]).isDirectory() && new File(args[2]).isDirectory()) {
            return; // done by an earlier build; mvn clean redoes it
        }
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        for (File aar : aars) {
            File dir = new File(args[1], aar.getName().replace(".aar", ""));
            unzip(aar, dir);
            // With no res folder listFiles returns null, which fixResources treats as empty.
            fixResources(new File(dir, "res"));
            File[] jars = new File(dir, "libs").listFiles((d, n) -> n.endsWith(".jar"));
            for (File jar : jars == null ? new File[0] : jars) {
                unzip(jar, new File(args[2]));
            }
            File classes = new File(dir, "classes.jar");
            if (!classes.exists()) {
                continue;
            }
            if (usesSupportLibrary(classes)) {
                File jetified = new File(dir, "classes-jetified.jar");
                Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, false, null);
                // Writes the rewritten classes to classes-jetified.jar and leaves classes.jar as
                // it was.
                processor.transform2(Collections.singleton(new FileMapping(classes, jetified)), true, false);
                classes = jetified;
            }
            unzip(classes, new File(args[2]));
        }
    }

    /** Rewrites what aapt2 accepts and Debian's aapt (aapt1) does not, so that aapt can link them. */
    private static void fixResources(File res) throws IOException {
        File[] dirs = res.listFiles();
        for (File dir : dirs == null ? new File[0] : dirs) {
            for (File xml : dir.listFiles((d, n) -> n.endsWith(".xml"))) {
                String s = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
                String fixed = s;
                if (dir.getName().startsWith("values")) {
                    // <id name= becomes the <item type="id" name= form, and attrs naming an
                    // android: attribute lose their format, e.g. <attr format="string"
                    // name="android:text" becomes <attr name="android:text"; the pattern needs
                    // format before name.
                    fixed = fixed.replace("<id name=", "<item type=\"id\" name=")
                            .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                    fixed = dropRepeatedAttrs(fixed);
                } else {
                    // "@id/x" becomes "@+id/x", so an id first met as a reference is created
                    // there.
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                // Unchanged files are not rewritten and keep their timestamps.
                if (!fixed.equals(s)) {
                    Files.write(xml.toPath(), fixed.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String dropRepeatedAttrs(String values) {
        StringBuilder out = new StringBuilder();
        Set<String> seen = new HashSet<>();
        Pattern attr = Pattern.compile("<attr name=\"([^\"]+)\"\\s*/>");
        // The -1 limit keeps trailing empty pieces, so the text keeps its line breaks: "a\n"
        // splits to "a" and "", is rebuilt as "a\n\n" and trimmed back to "a\n".
        for (String line : values.split("\n", -1)) {
            // Repeats are counted per declare-styleable; lines before the first one share a set.
            if (line.contains("<declare-styleable")) {
                seen.clear();
            }
            Matcher m = attr.matcher(line);
            // Only self-closing attr references match, and only the first one on a line; a line
            // whose name was already seen is dropped whole.
            if (m.find() && !seen.add(m.group(1))) {
                continue;
            }
            out.append(line).append('\n');
        }
        return out.substring(0, out.length() - 1);
    }

    private static boolean usesSupportLibrary(File jar) throws IOException {
        boolean found = false;
        try (ZipFile zip = new ZipFile(jar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().startsWith("androidx/")) {
                    // Any androidx entry marks the jar as already migrated, whatever its classes
                    // reference.
                    return false;
                }
                if (entry.getName().endsWith(".class")) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        // ISO-8859-1 maps each byte to one char, so class bytes can be searched as
                        // text; the loop goes on after a hit because a later androidx entry still
                        // yields false.
                        found |= new String(in.readAllBytes(), "ISO-8859-1").contains("android/support/v4/");
                    }
                }
            }
        }
        return found;
    }

    private static void unzip(File file, File dest) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                // Folders come from mkdirs on each file's parent, and no META-INF entry reaches
                // dest.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
            }
        }
    }
}
