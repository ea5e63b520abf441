/*
 * Prepares AAR dependencies for a plain Maven build of an Android app. main unpacks each runtime
 * AAR's jars into the classes folder and its res tree into a numbered folder under aar-res, then
 * unpacks the test-only AARs into test-classes. While unpacking, the instance collects three
 * results: the manifest packages of the libraries, the packages whose R classes library bytecode
 * names, and the res folders written. ResRewriter then edits those folders in place, using
 * attribute names that aapt dumps from the framework APK. Only after that does runAapt pass them
 * to aapt, so the order of steps in main must hold.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper, run by exec-maven-plugin from the project folder:
 * java build/AarPrep.java FRAMEWORK_RES_APK MAIN_AAR_LIST TEST_AAR_LIST [BUILD_DIR, default target]
 * (the lists are dependency:build-classpath files of AARs, runtime and test scope).
 * Unzips each AAR's classes.jar and libs/*.jar into BUILD_DIR/classes (test-only AARs into
 * BUILD_DIR/test-classes), copies each res/ folder with the rewrites aapt v1 needs against API 29,
 * runs aapt to make BUILD_DIR/resources.ap_ and R.java (for the app and for each library package
 * that library bytecode references), and writes Robolectric's test_config.properties.
 */
public class AarPrep {
    /**
     * Static and mutable so that main can move every output under the optional fourth argument
     * before any path is resolved from it; it must be set before anything else reads it.
     */
    static Path TARGET = Path.of("target").toAbsolutePath();
    /** A class constant naming an R class: tag 1 (Utf8), two length bytes, "pkg/R$type". */
    static final Pattern R_REF = Pattern.compile("\\x01[\\x00-\\xff]{2}([A-Za-z0-9_/]+)/R\\$[a-z]+");
    /**
     * Finds an API-level qualifier in a res folder name, such as values-v31 or drawable-v30-night;
     * the last group requires a dash or the end of the name after the digits.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    /**
     * Packages, in dotted form, whose R classes some unpacked class file names; unjar fills it for
     * main and test AARs alike.
     */
    final Set<String> referencedPackages = new TreeSet<>();
    /**
     * Package attributes from main-scope AAR manifests; test AARs are unpacked with a null resDir,
     * so they never add here.
     */
    final Set<String> libraryPackages = new TreeSet<>();
    /**
     * One res folder per main AAR that has at least one kept res entry, in list order; aapt gets
     * them after the app's own src/main/res.
     */
    final List<Path> resDirs = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path frameworkRes = Path.of(args[0]);
        if (args.length > 3) TARGET = Path.of(args[3]).toAbsolutePath();
        List<String> mainAars = readList(Path.of(args[1]));
        List<String> testAars = readList(Path.of(args[2]));
        // An AAR on both lists is unpacked only once, as main, so its classes land in classes and
        // its resources reach aapt.
        testAars.removeAll(mainAars);

        AarPrep prep = new AarPrep();
        Path resRoot = TARGET.resolve("aar-res");
        // Cleared so that a numbered folder never mixes in files from an earlier build, where
        // index i may have been a different AAR.
        deleteTree(resRoot);
        for (int i = 0; i < mainAars.size(); i++) {
            // Each folder is named by the AAR's index, so the third AAR writes under aar-res/2/res
            // and two AARs with the same file name never collide.
            prep.unpack(Path.of(mainAars.get(i)), TARGET.resolve("classes"), resRoot.resolve(String.valueOf(i)));
        }
        for (String aar : testAars) {
            prep.unpack(Path.of(aar), TARGET.resolve("test-classes"), null);
        }
        // Must run after every unpack and before runAapt: it needs the full resDirs list for the
        // macro table, and it rewrites the files that aapt will read.
        new ResRewriter(frameworkAttributes(frameworkRes)).rewrite(prep.resDirs);
        prep.runAapt(frameworkRes);
        writeTestConfig();
    }

    static List<String> readList(Path file) throws IOException {
        String text = Files.readString(file).trim();
        // A blank list file gives an empty list rather than one empty path. The result is copied
        // into an ArrayList because main calls removeAll on it, which the fixed-size Arrays.asList
        // view would reject.
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(java.io.File.pathSeparator)));
    }

    /** Extracts classes and libs jars into classesDir and res/ into resDir (when not null). */
    void unpack(Path aar, Path classesDir, Path resDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // A nested jar is read through a second ZipInputStream over the current entry;
                // unjar must not close it, because closing it would also close the AAR stream.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unjar(new ZipInputStream(zip), classesDir);
                } else if (resDir != null && name.equals("AndroidManifest.xml")) {
                    // A plain text search of the manifest for the package attribute; only the
                    // first match is used, and no match adds nothing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) {
                        libraryPackages.add(m.group(1));
                    }
                } else if (resDir != null && name.startsWith("res/")) {
                    // The second path segment is the folder directly under res/, such as
                    // values-v31 for res/values-v31/values.xml.
                    Matcher v = VERSION_QUALIFIER.matcher(name.split("/")[1]);
                    // Example: drawable-v30 is skipped because 30 > 29, while values-v29 and
                    // values-night are kept.
                    if (v.find() && Integer.parseInt(v.group(1)) > 29) {
                        continue; // API 30+ folders name framework resources API 29 lacks
                    }
                    Path out = resDir.resolve(name);
                    Files.createDirectories(out.getParent());
                    Files.write(out, zip.readAllBytes());
                    // The contains check keeps one entry per AAR, however many res files it has.
                    if (!resDirs.contains(resDir.resolve("res"))) {
                        resDirs.add(resDir.resolve("res"));
                    }
                }
            }
        }
    }

    /** Writes the entries of a nested jar (the stream is not closed) and notes the R classes its bytecode references. */
    void unjar(ZipInputStream jar, Path dir) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory()) {
                continue;
            }
            // Read before the name check because every entry, class file or not, is written out
            // below.
            byte[] bytes = jar.readAllBytes();
            if (e.getName().endsWith(".class")) {
                // ISO-8859-1 maps each byte to one char, so the regex sees the raw constant pool
                // bytes. The captured slash form, such as a/b/c, is stored as a.b.c.
                Matcher m = R_REF.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
                while (m.find()) {
                    referencedPackages.add(m.group(1).replace('/', '.'));
                }
            }
            // Files.write truncates an existing file, so a later jar's entry replaces a same-named
            // entry from an earlier jar.
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.write(out, bytes);
        }
    }

    /**
     * Collects the names of attributes in the framework's android:attr type from aapt's resource
     * dump. run throws if aapt fails, which stops the build.
     */
    static Set<String> frameworkAttributes(Path frameworkRes) throws Exception {
        Set<String> attrs = new TreeSet<>();
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):").matcher(run(List.of("aapt", "dump", "resources", frameworkRes.toString())));
        while (m.find()) {
            attrs.add(m.group(1));
        }
        return attrs;
    }

    void runAapt(Path frameworkRes) throws Exception {
        // R classes are made only for library packages that library bytecode actually refers to,
        // meaning packages in both sets. A library whose classes never name its own R gets none.
        Set<String> extra = new TreeSet<>(libraryPackages);
        extra.retainAll(referencedPackages);
        Path gen = TARGET.resolve("generated-sources/aapt");
        // Wiped so that R.java files for packages that are no longer needed don't stay among the
        // generated sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java under package folders in -J, -F writes the resources package that the
        // test config points to, and --auto-add-overlay lets a later -S folder add resources that
        // earlier folders lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes.toString(),
                "-J", gen.toString(), "-F", TARGET.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        for (Path res : resDirs) {
            cmd.addAll(List.of("-S", res.toString()));
        }
        // aapt writes one more R class for each colon-separated package named here.
        cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
        System.out.println("aapt: " + resDirs.size() + " library res folders, R for app and " + extra);
        run(cmd);
    }

    static void writeTestConfig() throws IOException {
        // Written into test-classes so the file is on the test classpath at
        // com/android/tools/test_config.properties, where Robolectric looks for it.
        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Path main = Path.of("src/main").toAbsolutePath();
        // The paths are absolute so tests find the files from any working directory; the trailing
        // empty string ends the file with a newline.
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + main.resolve("AndroidManifest.xml"),
                "android_merged_resources=" + main.resolve("res"),
                "android_merged_assets=" + main.resolve("assets"),
                "android_resource_apk=" + TARGET.resolve("resources.ap_"),
                "android_custom_package=garvino.atomicclock", ""));
    }

    static String run(List<String> cmd) throws Exception {
        // Merging stderr into stdout, and reading all of it before waitFor, keeps the child
        // process from blocking on a full pipe and puts aapt's errors into the exception.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (p.waitFor() != 0) {
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed:\n" + out);
        }
        return out;
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                // Reverse path order puts every child before its parent, so each folder is already
                // empty when its delete runs.
                paths.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** The rewrites that let aapt v1 with API 29's framework-res.apk take current library resources. */
    static class ResRewriter {
        final Set<String> frameworkAttrs;
        /**
         * Maps each macro name to its trimmed body. It is gathered from the values files of every
         * library before any file is rewritten, so one library can use another library's macro.
         */
        final Map<String, String> macros = new HashMap<>();

        ResRewriter(Set<String> frameworkAttrs) {
            this.frameworkAttrs = frameworkAttrs;
        }

        void rewrite(List<Path> resDirs) throws IOException {
            List<Path> xmls = new ArrayList<>();
            for (Path res : resDirs) {
                try (Stream<Path> files = Files.walk(res)) {
                    // Every .xml file under each res folder is collected once and used by both
                    // passes below.
                    files.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add);
                }
            }
            Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
            for (Path xml : xmls) {
                if (isValues(xml)) {
                    Matcher m = macro.matcher(Files.readString(xml));
                    while (m.find()) {
                        // If a name is defined twice, the body seen last wins; a body that holds a
                        // nested element doesn't match the pattern and is left alone.
                        macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
            for (Path xml : xmls) {
                String text = Files.readString(xml);
                // Macro definitions are removed from values files before the other rewrites run.
                String fixed = isValues(xml) ? values(text.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "")) : other(text);
                fixed = replace(fixed, Pattern.compile("@macro/(\\w+)"), m -> macros.get(m.group(1)));
                // Files that didn't change are not written again.
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }

        static boolean isValues(Path xml) {
            // Decides by folder name, so values-night/strings.xml counts as a values file and
            // layout/main.xml does not.
            return xml.getParent().getFileName().toString().startsWith("values");
        }

        String values(String text) {
            // Example: <id name="x"/> becomes <item type="id" name="x"/>.
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen whose value ends in %, such as 50%, becomes a fraction item.
            text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // a style item setting a platform attribute API 29 lacks goes
            text = replace(text, Pattern.compile("\\s*<item name=\"android:(\\w+)\">[^<]*</item>"), m -> known(m) ? m.group() : "");
            // a styleable entry for a platform attribute: no format; one API 29 lacks becomes a local android_NAME
            return replace(text, Pattern.compile("<attr\\s[^>]*?name=\"android:(\\w+)\"[^>]*?(/?)>"),
                    m -> known(m) ? "<attr name=\"android:" + m.group(1) + "\"" + m.group(2) + ">"
                            : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|float|integer|boolean|color|dimension|string\"" + m.group(2) + ">");
        }

        String other(String text) {
            // Every quoted @id/ reference becomes @+id/, so an id that a file only refers to still
            // gets created.
            text = text.replace("\"@id/", "\"@+id/");
            // an XML attribute of a platform attribute API 29 lacks goes
            return replace(text, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), m -> known(m) ? m.group() : "");
        }

        /**
         * In each pattern above, group 1 is the attribute name without android:.
         */
        boolean known(Matcher m) {
            return frameworkAttrs.contains(m.group(1));
        }

        /**
         * Works like replaceAll with a function, but quoteReplacement keeps a $ or backslash in
         * the new text literal.
         */
        static String replace(String text, Pattern pattern, java.util.function.Function<Matcher, String> with) {
            Matcher m = pattern.matcher(text);
            StringBuilder out = new StringBuilder();
            while (m.find()) {
                m.appendReplacement(out, Matcher.quoteReplacement(with.apply(m)));
            }
            return m.appendTail(out).toString();
        }
    }
}
