/*
 * Runs aapt twice with one base command to produce the app's R sources and resources.ap_. main
 * gathers the res folders, the library package names and the assets folder. The probe pass's app R
 * gives collect the set of names that exist now. collect then turns each committed R field still
 * in that set into a public.xml entry that carries its committed id. That file joins the second
 * pass as its own res folder, so the probe must run first and the pins must be on disk before the
 * final pass.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Links the app's resources with the AARs' by Debian's aapt and generates R for the app and each library.
 * The ids of the R classes committed under src/main/java stay: a first pass finds which of their names exist,
 * and the second pass pins those with a public.xml. Attrs are left out: aapt (aapt1) must give attr the first
 * type id, and no code reads R.attr. Writes Robolectric's test_config.properties too.
 * args: project root, libs' aars folder, framework-res.apk, this module's target folder.
 */
public class Link {
    /**
     * Matches either a class header, with the R type in group 1, or an int field, with its name in
     * group 2 and its hex or decimal value in group 3; e.g. int app_name=0x7f0b0001; gives
     * app_name and 0x7f0b0001, while int[] fields never match.
     */
    private static final Pattern FIELD = Pattern.compile("static final class (\\w+) |int (\\w+) ?= ?(0x[0-9a-f]+|\\d+);");

    public static void main(String[] args) throws Exception {
        File root = new File(args[0]), aars = new File(args[1]), target = new File(args[3]);
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", new File(root, "src/main/AndroidManifest.xml").getPath(), "-I", args[2]));
        StringBuilder packages = new StringBuilder();
        List<String> resDirs = new ArrayList<>(List.of(new File(root, "src/main/res").getPath()));
        File[] libs = aars.listFiles();
        // Sorting fixes the order of the -S folders and of --extra-packages across runs, which
        // listFiles does not.
        java.util.Arrays.sort(libs);
        for (File lib : libs) {
            if (new File(lib, "res").isDirectory()) {
                resDirs.add(new File(lib, "res").getPath());
                // A library with a res folder needs a package attribute in its manifest, or
                // group(1) throws.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(new File(lib, "AndroidManifest.xml")));
                m.find();
                packages.append(packages.length() > 0 ? ":" : "").append(m.group(1));
            }
        }
        aapt.add("--extra-packages");
        // Names are joined by colons in sorted order, e.g. a.b and c.d give a.b:c.d; the value is
        // empty when no library has a res folder.
        aapt.add(packages.toString());
        File assets = new File(root, "src/main/assets");
        if (assets.isDirectory()) {
            aapt.add("-A");
            aapt.add(assets.getPath());
        }
        File probe = new File(target, "r-probe");
        run(aapt, resDirs, "-J", probe.getPath(), null);

        Set<String> existing = new HashSet<>();
        collect(new File(probe, "com/dl/equipment/R.java"), existing, null);
        StringBuilder pins = new StringBuilder("<resources>\n");
        for (String committed : new String[] {"src/main/java/com/dl/equipment/R.java", "src/main/java/androidx/cardview/R.java"}) {
            collect(new File(root, committed), existing, pins);
        }
        File pinDir = new File(target, "r-pins/values");
        pinDir.mkdirs();
        Files.write(new File(pinDir, "public.xml").toPath(), pins.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        // Index 1 puts the pins folder right after the app's own res and ahead of every library's.
        resDirs.add(1, pinDir.getParent());
        run(aapt, resDirs, "-J", new File(target, "generated-sources/r").getPath(), new File(target, "resources.ap_").getPath());

        File config = new File(target, "test-classes/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("android_merged_manifest=" + new File(root, "src/main/AndroidManifest.xml").getAbsolutePath()
                + "\nandroid_resource_apk=" + new File(target, "resources.ap_").getAbsolutePath()
                + "\nandroid_merged_assets=" + assets.getAbsolutePath()
                + "\nandroid_custom_package=com.dl.equipment\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Reads "type name" pairs of an R.java; with pins, writes a public line for each that exists. */
    private static void collect(File r, Set<String> existing, StringBuilder pins) throws IOException {
        String type = null;
        Matcher m = FIELD.matcher(read(r));
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
            } else if (!type.equals("styleable") && !type.equals("attr")) {
                String key = type + " " + m.group(2);
                if (pins == null) {
                    existing.add(key);
                } else if (existing.contains(key)) {
                    // Style names appear in R with underscores for dots, so Theme_App is written
                    // back as Theme.App.
                    String name = type.equals("style") ? m.group(2).replace('_', '.') : m.group(2);
                    pins.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name,
                            Long.decode(m.group(3))));
                    if (type.equals("id")) {
                        pins.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                    }
                }
            }
        }
    }

    private static void run(List<String> aapt, List<String> resDirs, String flag, String out, String apk) throws Exception {
        new File(out).mkdirs();
        // Copies the base command so one pass's -S, -J and -F arguments do not leak into the next.
        List<String> cmd = new ArrayList<>(aapt);
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        cmd.add(flag);
        cmd.add(out);
        if (apk != null) {
            cmd.add("-F");
            cmd.add(apk);
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt run stops here, before any later file is written.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
