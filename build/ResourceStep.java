// Build step (generate-sources): unpacks the AARs' classes into target/classes, compiles src/main/res and the
// AARs' res with aapt into target/aapt/resources.ap_, writes each library's R class with the merged ids and
// fails when the kept R.java differs from the compiled ids. Args: basedir, build directory, AAR paths.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class ResourceStep {
    /**
     * Without DOTALL the body can't span lines, so only single-line macros are found, and the lazy
     * body stops at the first closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"(\\w+)\">(.*?)</macro>");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), out = Path.of(args[1]), aapt = out.resolve("aapt"), libRes = out.resolve("aar-res");
        Path gen = out.resolve("generated-sources/r");
        // Clears the last run's outputs so an AAR dropped from the list leaves no copied res or R
        // class behind; out/classes is kept.
        for (Path p : List.of(libRes, gen, aapt)) delete(p);
        Files.createDirectories(aapt);
        // -I links the framework resource apk so android: references resolve, and each AAR with
        // res later appends its own -S directory.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base + "/src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base + "/src/main/res"));
        Map<String, List<List<String>>> rTxt = new TreeMap<>(); // library package -> its AARs' R.txt lines
        String[] aars = args.length > 2 ? args[2].split(File.pathSeparator) : new String[0];
        // The index names each AAR's copy directory (aar-res/0, aar-res/1, ...), so equal entry
        // paths in different AARs don't collide.
        for (int i = 0; i < aars.length; i++) {
            Map<String, byte[]> res = new TreeMap<>();
            String pkg = null;
            List<String> r = List.of();
            try (ZipFile zip = new ZipFile(aars[i])) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // A class at the same path in a later AAR's jar overwrites the earlier one.
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) unzip(zip.getInputStream(e), out.resolve("classes"));
                    else if (n.startsWith("res/")) res.put(n, zip.getInputStream(e).readAllBytes());
                    else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) r = new String(zip.getInputStream(e).readAllBytes()).lines().toList();
                }
            }
            // An AAR without a package or R.txt gets no R class, though its res, if any, is still
            // compiled; several AARs may share a package.
            if (pkg != null && !r.isEmpty()) rTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(r);
            if (res.isEmpty()) continue;
            Map<String, String> macros = new HashMap<>();
            // Macros are gathered from all this AAR's files before any is rewritten, since one
            // file may use another's macro; a duplicate name keeps the last value in path order.
            for (byte[] b : res.values()) for (Matcher m = MACRO.matcher(new String(b)); m.find(); ) macros.put(m.group(1), m.group(2));
            Path dir = libRes.resolve(String.valueOf(i));
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                Path p = dir.resolve(e.getKey());
                Files.createDirectories(p.getParent());
                // Only XML goes through fix, and other files are copied byte for byte.
                Files.write(p, e.getKey().endsWith(".xml") ? fix(e.getKey(), new String(e.getValue()), macros).getBytes() : e.getValue());
            }
            cmd.addAll(List.of("-S", dir.resolve("res").toString()));
        }
        // The merged R.txt is written into the aapt directory, which is where it is read next.
        cmd.addAll(List.of("-J", aapt.toString(), "--output-text-symbols", aapt.toString(), "-F", aapt + "/resources.ap_"));
        // A nonzero exit stops the step before any R class is written.
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> ids = new HashMap<>(); // "type name" -> id in the merged table
        for (String l : Files.readAllLines(aapt.resolve("R.txt"))) {
            // Only "int type name value" lines are kept, e.g. key "attr bar" with "0x7f030010", so
            // int[] arrays never enter ids.
            String[] f = l.split(" ", 4);
            if (f[0].equals("int")) ids.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, List<List<String>>> c : rTxt.entrySet()) {
            Map<String, Map<String, String>> types = new TreeMap<>(); // type -> name -> declaration
            // AARs of one package share types, so a name declared twice keeps the later AAR's
            // declaration.
            for (List<String> r : c.getValue()) libraryFields(r, ids, types);
            StringBuilder s = new StringBuilder("package " + c.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
                s.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) s.append("        ").append(d).append("\n");
                s.append("    }\n");
            }
            Path p = gen.resolve(c.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(p.getParent());
            Files.writeString(p, s.append("}\n"));
        }
        checkKeptR(base.resolve("src/main/java/pk/alremex/R.java"), ids);
    }

    // aapt v1 (Android 10) rejects some newer resource forms: rewrite them in the copy.
    static String fix(String name, String s, Map<String, String> macros) {
        s = s.replace("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        s = MACRO.matcher(s).replaceAll("");
        for (Map.Entry<String, String> m : macros.entrySet()) s = s.replace("@macro/" + m.getKey(), m.getValue());
        s = s.replaceAll("@android:color/system_\\w+", "#FF808080");
        s = s.replaceAll("<attr format=\"\\w+\" name=\"(android:\\w+)\"", "<attr name=\"$1\"");
        // E.g. <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%</item>.
        s = s.replaceAll("<dimen name=\"(\\w+)\">([\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = s.replaceAll("\\s*android:lStar=\"[^\"]*\"", "").replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "")
                .replaceAll("\\s*<item name=\"android:lStar\">[^<]*</item>", "");
        // Outside values folders @id/ becomes @+id/, so aapt creates ids that no values file
        // declares.
        if (!name.startsWith("res/values")) s = s.replace("\"@id/", "\"@+id/");
        return s;
    }

    // Fields of one library's R from its R.txt: names from the library, ids from the merged table. Styleable
    // arrays keep their framework attr ids, take the merged ids for the rest and are sorted again (indexes follow).
    static void libraryFields(List<String> lines, Map<String, String> ids, Map<String, Map<String, String>> types) {
        Map<String, List<Long>> arrays = new LinkedHashMap<>();
        Map<String, Integer> index = new LinkedHashMap<>(); // "styleable field" -> index in the library's array
        // Name of the latest int[] line; the index lines after it belong to that array, so each
        // array must come before its index lines.
        String styleable = null;
        for (String l : lines) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            if (f[0].equals("int[]")) {
                arrays.put(styleable = f[2], new ArrayList<>());
                // An empty { } yields one empty string, which is skipped, and Long.decode reads
                // the 0x form.
                for (String v : f[3].replaceAll("[{} ]", "").split(",")) if (!v.isEmpty()) arrays.get(styleable).add(Long.decode(v));
            } else if (f[1].equals("styleable")) {
                int k = Integer.parseInt(f[3]);
                List<Long> a = arrays.get(styleable);
                // Top byte 0x01 marks a framework attr and is kept; otherwise the merged id of the
                // attr named after the array prefix is used, or -1. E.g. Foo = {0x01010034,
                // 0x7f040001}, Foo_bar at 1 looks up "attr bar", say 0x7f030010.
                if (a.get(k) >>> 24 != 1) a.set(k, Long.decode(ids.getOrDefault("attr " + f[2].substring(styleable.length() + 1), "-1")));
                index.put(styleable + " " + f[2], k);
            } else if (ids.containsKey(f[1] + " " + f[2])) {
                // Other fields appear only if the merged table has that type and name.
                types.computeIfAbsent(f[1], t -> new TreeMap<>()).put(f[2], "public static final int " + f[2] + " = " + ids.get(f[1] + " " + f[2]) + ";");
            }
        }
        Map<String, String> fields = types.computeIfAbsent("styleable", t -> new TreeMap<>());
        Map<String, List<Long>> sorted = new HashMap<>();
        for (Map.Entry<String, List<Long>> e : arrays.entrySet()) {
            // Dropping -1 and sorting gives the final array, so the example becomes {0x01010034,
            // 0x7f030010}.
            List<Long> v = e.getValue().stream().filter(x -> x >= 0).sorted().toList();
            sorted.put(e.getKey(), v);
            StringJoiner j = new StringJoiner(", ", "public static final int[] " + e.getKey() + " = { ", " };");
            for (long x : v) j.add(String.format("0x%08x", x));
            fields.put(e.getKey(), j.toString());
        }
        for (Map.Entry<String, Integer> e : index.entrySet()) {
            String[] n = e.getKey().split(" ");
            long v = arrays.get(n[0]).get(e.getValue());
            // The index is the value's position in the sorted array, 1 for Foo_bar; a field whose
            // attr was missing is left out.
            if (v >= 0) fields.put(n[1], "public static final int " + n[1] + " = " + sorted.get(n[0]).indexOf(v) + ";");
        }
    }

    // The kept R.java stays the app's R: every id it shares with the compiled table must match (attr aside:
    // aapt v1 puts attr at type 0x01).
    static void checkKeptR(Path rJava, Map<String, String> ids) throws IOException {
        List<String> diff = new ArrayList<>();
        String type = null;
        for (String l : Files.readAllLines(rJava)) {
            Matcher c = Pattern.compile("class (\\w+)").matcher(l), f = Pattern.compile("int (\\w+) = (\\d+);").matcher(l);
            if (c.find()) type = c.group(1);
            else if (f.find() && !type.equals("attr")) {
                String id = ids.get(type + " " + f.group(1));
                // Names absent from the compiled table are skipped; 2131689500 in R.java equals
                // aapt's 0x7f0f001c.
                if (id != null && Long.decode(id) != Long.parseLong(f.group(2)))
                    diff.add(type + "/" + f.group(1) + ": R.java " + String.format("0x%08x", Long.parseLong(f.group(2))) + ", aapt " + id);
            }
        }
        // All mismatches are gathered first, so one failure lists them all.
        if (!diff.isEmpty())
            throw new IllegalStateException("R.java ids differ from the compiled resources (res/values/public.xml):\n  " + String.join("\n  ", diff));
    }

    static void unzip(InputStream in, Path to) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            Path p = to.resolve(e.getName());
            Files.createDirectories(p.getParent());
            // Files.copy reads only the current entry from z.
            Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void delete(Path p) throws IOException {
        // Reverse order puts children before parents, so each directory is empty when it is
        // deleted; a missing path is a no-op.
        if (Files.exists(p)) try (var w = Files.walk(p)) { w.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
