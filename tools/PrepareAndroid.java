import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.tools.ToolProvider;

/**
 * Build step of pom.xml (run by maven-antrun-plugin before compile). It does with Debian's aapt (v1) what
 * Android's Gradle plugin would do:
 * <ol>
 * <li>rewrites the pre-AndroidX AARs (android.support references) to AndroidX with jetifier-processor;</li>
 * <li>explodes every AAR into target/aar/NAME and unzips its classes.jar and libs/*.jar into target/classes;</li>
 * <li>rewrites the AAR resources that aapt v1 can't read (aapt2 syntax, API 31 attributes);</li>
 * <li>writes the merged manifest: package = application id, class names absolute against the namespace, and the
 * AARs' application components;</li>
 * <li>links src/main/res and every AAR's res into target/app.ap_, writes one R class for the namespace and each
 * package that reads ids, and compiles them into target/classes;</li>
 * <li>writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and
 * resources are.</li>
 * </ol>
 * Steps 1-3 run when an AAR changed, steps 4-5 when the manifest, res or assets changed too.
 * Arguments are key=value pairs; see the antrun execution in pom.xml.
 */
public class PrepareAndroid {

    private static final Pattern ID_TAG = Pattern.compile("<id name=");
    private static final Pattern FRAMEWORK_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern FORWARD_ID = Pattern.compile("\"@id/");
    private static final Pattern LSTAR_ATTR = Pattern.compile("\\s*<attr name=\"android:lStar\"\\s*/>");
    private static final Pattern LSTAR_FIELD = Pattern.compile("(public static (?:final )?int ColorStateListItem_lStar\\s*=\\s*(\\d+);)");
    private static final Pattern MANIFEST_PACKAGE = Pattern.compile("<manifest\\b([^>]*?)\\s+package=\"[^\"]*\"");
    private static final Pattern APPLICATION = Pattern.compile("<application\\b[^>]*>(.*)</application>", Pattern.DOTALL);
    private static final Pattern RELATIVE_CLASS = Pattern.compile("(android:(?:name|targetActivity|backupAgent|parentActivityName|manageSpaceActivity)=\")\\.");

    private final Map<String, String> args = new LinkedHashMap<>();

    public static void main(String[] argv) throws Exception {
        PrepareAndroid prepare = new PrepareAndroid();
        for (String arg : argv) {
            int at = arg.indexOf('=');
            prepare.args.put(arg.substring(0, at), arg.substring(at + 1));
        }
        prepare.run();
    }

    private Path path(String key) {
        return Path.of(args.get(key));
    }

    private void run() throws Exception {
        Path aarFiles = path("aarFiles");
        Path aarDir = path("aarDir");
        Path classes = path("classes");
        Path apk = path("apk");
        Path stamp = aarDir.resolve(".exploded");
        List<Path> aars = list(aarFiles, ".aar");

        if (newest(Stream.concat(aars.stream(), Stream.of(path("tool"), path("pom")))) > modified(stamp)) {
            explode(aars, aarDir, classes);
            Files.writeString(stamp, "");
        }
        List<Path> inputs = new ArrayList<>(List.of(stamp, path("manifest")));
        inputs.addAll(list(path("res"), ""));
        inputs.addAll(list(path("assets"), ""));
        if (newest(inputs.stream()) > modified(apk)) {
            link(aarDir, classes, apk);
        }
        writeTestConfig();
    }

    private void explode(List<Path> aars, Path aarDir, Path classes) throws Exception {
        deleteTree(aarDir);
        Files.createDirectories(classes);
        Processor jetifier = null;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            if (mentionsSupportLibrary(aar)) {
                if (jetifier == null) {
                    jetifier = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, true, null);
                }
                Path jetified = Files.createTempFile(name, ".aar");
                jetified.toFile().deleteOnExit();
                jetifier.transform2(java.util.Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true, true);
                aar = jetified;
                System.out.println("jetified " + name);
            }
            Path dir = aarDir.resolve(name);
            unzip(aar, dir);
            for (Path jar : list(dir, ".jar")) {
                if (jar.getFileName().toString().equals("classes.jar") || jar.getParent().endsWith("libs")) {
                    unzip(jar, classes);
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                for (Path xml : list(res, ".xml")) {
                    rewriteResource(xml, xml.getParent().getFileName().toString().startsWith("values"));
                }
            }
        }
        System.out.println("exploded " + aars.size() + " AARs into " + aarDir);
    }

    /** Rewrites what aapt v1 can't link: aapt2's id tag, formats on framework attrs, forward ids, android:lStar (API 31). */
    private static void rewriteResource(Path xml, boolean values) throws IOException {
        rewrite(xml, text -> {
            if (!values) {
                return FORWARD_ID.matcher(text).replaceAll("\"@+id/");
            }
            String out = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=");
            out = FRAMEWORK_ATTR.matcher(out).replaceAll(attr -> Matcher.quoteReplacement(FORMAT.matcher(attr.group()).replaceAll("")));
            return LSTAR_ATTR.matcher(out).replaceAll("");
        });
    }

    /** Writes the file's UTF-8 text back changed, where the change changes it. */
    private static void rewrite(Path file, UnaryOperator<String> change) throws IOException {
        String text = Files.readString(file, StandardCharsets.UTF_8);
        String out = change.apply(text);
        if (!out.equals(text)) {
            Files.writeString(file, out, StandardCharsets.UTF_8);
        }
    }

    private void link(Path aarDir, Path classes, Path apk) throws Exception {
        Path manifest = path("mergedManifest");
        String namespace = args.get("namespace");
        String source = Files.readString(path("manifest"), StandardCharsets.UTF_8);
        String merged = MANIFEST_PACKAGE.matcher(source).replaceFirst("<manifest$1");
        merged = merged.replaceFirst("<manifest\\b", "<manifest package=\"" + args.get("applicationId") + "\"");
        merged = RELATIVE_CLASS.matcher(merged).replaceAll("$1" + namespace + ".");
        // The libraries' application components, as Android's manifest merger adds them to the app's.
        StringBuilder components = new StringBuilder();
        try (Stream<Path> dirs = Files.list(aarDir)) {
            for (Path library : dirs.map(dir -> dir.resolve("AndroidManifest.xml")).filter(Files::isRegularFile)
                    .sorted().toList()) {
                String text = Files.readString(library, StandardCharsets.UTF_8);
                Matcher libraryPackage = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                if (libraryPackage.find()) {
                    text = RELATIVE_CLASS.matcher(text).replaceAll("$1" + libraryPackage.group(1) + ".");
                }
                Matcher application = APPLICATION.matcher(text);
                if (application.find()) {
                    components.append(application.group(1).replace("${applicationId}", args.get("applicationId")));
                }
            }
        }
        merged = merged.replace("</application>", components + "</application>")
                .replaceFirst("<manifest\\b", "<manifest xmlns:tools=\"http://schemas.android.com/tools\"");
        Files.createDirectories(manifest.getParent());
        Files.writeString(manifest, merged, StandardCharsets.UTF_8);

        TreeSet<String> packages = new TreeSet<>(Arrays.asList(args.get("extraPackages").split("[:,\\s]+")));
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", args.get("frameworkRes"), "-S", args.get("res")));
        try (Stream<Path> dirs = Files.list(aarDir)) {
            for (Path dir : dirs.sorted().toList()) {
                if (Files.isDirectory(dir.resolve("res"))) {
                    command.addAll(List.of("-S", dir.resolve("res").toString()));
                }
                Path rTxt = dir.resolve("R.txt");
                if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
                    Matcher matcher = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (matcher.find()) {
                        packages.add(matcher.group(1));
                    }
                }
            }
        }
        packages.remove(namespace);
        if (Files.isDirectory(path("assets"))) {
            command.addAll(List.of("-A", args.get("assets")));
        }
        Path generated = path("generated");
        deleteTree(generated);
        Files.createDirectories(generated);
        command.addAll(List.of("-J", generated.toString(), "-F", apk.toString(),
                "--custom-package", namespace, "--extra-packages", String.join(":", packages)));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            Files.deleteIfExists(apk);
            throw new IllegalStateException("aapt failed: " + String.join(" ", command));
        }

        List<Path> rClasses = list(generated, ".java");
        for (Path r : rClasses) {
            // android:lStar is gone from the AAR resources: its index is the app attribute lStar's, which the
            // compat inflater reads below API 31 anyway.
            rewrite(r, text -> LSTAR_FIELD.matcher(text).replaceFirst("$1 public static int ColorStateListItem_android_lStar=$2;"));
        }
        // The app's classes hold R's ids as compiled-in constants: new ids mean compiling them again.
        for (String compiled : List.of("com/zalroria", "com/tornerix")) {
            deleteTree(classes.resolve(compiled));
            deleteTree(path("testClasses").resolve(compiled));
        }
        List<String> javac = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn", "-encoding", "UTF-8",
                "--release", "17"));
        rClasses.forEach(r -> javac.add(r.toString()));
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            throw new IllegalStateException("R classes did not compile");
        }
        System.out.println("linked resources into " + apk + " with R classes for " + namespace + " and "
                + packages.size() + " more packages");
    }

    private void writeTestConfig() throws IOException {
        Path config = path("testClasses").resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + path("mergedManifest").toAbsolutePath() + "\n"
                + "android_resource_apk=" + path("apk").toAbsolutePath() + "\n"
                + "android_custom_package=" + args.get("namespace") + "\n");
    }

    private static boolean mentionsSupportLibrary(Path aar) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName();
                if (name.endsWith(".jar") ? jarMentionsSupportLibrary(zip) : name.endsWith(".xml") && mentions(zip)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean jarMentionsSupportLibrary(InputStream in) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
            if (entry.getName().endsWith(".class") && mentions(jar)) {
                return true;
            }
        }
        return false;
    }

    private static boolean mentions(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        return text.contains("android/support/") || text.contains("android.support.");
    }

    private static void unzip(Path archive, Path into) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(archive))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path target = into.resolve(entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).filter(f -> f.toString().endsWith(suffix)).sorted().toList();
        }
    }

    private static long newest(Stream<Path> files) {
        return files.mapToLong(PrepareAndroid::modified).max().orElse(0);
    }

    private static long modified(Path file) {
        File f = file.toFile();
        return f.exists() ? f.lastModified() : 0;
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : files.sorted((a, b) -> b.compareTo(a)).toList()) {
                    Files.delete(f);
                }
            }
        }
    }
}
