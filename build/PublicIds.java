/*
 * Pins resource ids in two passes that feed one sorted set of keys such as "layout/main". The
 * first pass scans every .java file under src/main/java for app-package int constants and maps
 * type/name to the number. The second pass walks src/main/res and collects the type/name of each
 * resource defined there. Only keys found by both passes become public entries, written in key
 * order.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes src/main/res/values/public.xml so that aapt gives every resource the project
 * defines the number that the code's id tables hold for it. Run as: java build/PublicIds.java DIR
 */
public class PublicIds {
    /**
     * A name's position in this array is the type byte that an id carries in bits 16 to 23. Slot 0
     * is null, and ids whose type is 0 or 18 and above are dropped.
     */
    static final String[] TYPES = {null, "attr", "drawable", "mipmap", "layout", "anim", "xml", "raw",
            "string", "dimen", "style", "bool", "integer", "array", "color", "id", "plurals", "menu"};
    /**
     * Matches hex ids 0x7fXXXXXX or the same range written in decimal, where the 0x7f package byte
     * makes every value start with 21.
     */
    static final Pattern CONSTANT = Pattern.compile(
            "static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0x7[fF][0-9a-fA-F]{6}|21\\d{8})\\s*;");
    static final Pattern VALUE = Pattern.compile(
            "<(string-array|integer-array|string|integer|color|dimen|bool|plurals|array|attr|item|style|drawable)\\b([^>]*?)\\bname=\"([\\w.]+)\"([^>]*)>");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");
    static final Pattern TYPE_ATTR = Pattern.compile("type=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        Path base = Path.of(args.length > 0 ? args[0] : ".");
        Map<String, Integer> ids = new TreeMap<>();
        try (Stream<Path> files = Files.walk(base.resolve("src/main/java"))) {
            // Casting the stream's iterator to Iterable allows a plain loop, so the IOException
            // from readString can leave main, which a lambda could not throw.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = CONSTANT.matcher(Files.readString(file, StandardCharsets.UTF_8));
                while (m.find()) {
                    // Parsed as long because a ten-digit decimal can exceed int. For example
                    // 0x7f040002 gives (id >> 16) & 0xff = 4, so the key is "layout/" plus the
                    // field name.
                    int id = (int) Long.decode(m.group(2)).longValue();
                    int type = (id >> 16) & 0xff;
                    if (type > 0 && type < TYPES.length) ids.put(TYPES[type] + "/" + m.group(1), id);
                }
            }
        }
        Path res = base.resolve("src/main/res");
        Path out = res.resolve("values/public.xml");
        TreeSet<String> defined = new TreeSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                if (file.equals(out)) continue;
                String dir = file.getParent().getFileName().toString().split("-")[0];
                String name = file.getFileName().toString();
                boolean xml = name.endsWith(".xml");
                if (!dir.equals("values")) defined.add(dir + "/" + name.substring(0, name.indexOf('.')));
                if (!xml) continue;
                String text = Files.readString(file, StandardCharsets.UTF_8);
                Matcher n = NEW_ID.matcher(text);
                while (n.find()) defined.add("id/" + n.group(1));
                if (!dir.equals("values")) continue;
                Matcher v = VALUE.matcher(text);
                while (v.find()) {
                    String type = v.group(1);
                    if (type.equals("item")) {
                        // An item's type attribute may come before or after name, so both
                        // attribute groups are searched, and an item without one is skipped.
                        Matcher t = TYPE_ATTR.matcher(v.group(2) + v.group(4));
                        if (!t.find()) continue;
                        type = t.group(1);
                    }
                    if (type.endsWith("array")) type = "array";
                    if (!v.group(3).startsWith("android:")) defined.add(type + "/" + v.group(3));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Made by build/PublicIds.java -->\n<resources>\n");
        for (String key : defined) {
            // Java fields cannot hold dots, so style Theme.Dialog is looked up as
            // style/Theme_Dialog while the entry keeps the dotted name. Keys without a constant
            // are left for aapt to number.
            Integer id = ids.get(key.replace('.', '_'));
            if (id == null) continue;
            int slash = key.indexOf('/');
            xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                    key.substring(0, slash), key.substring(slash + 1), id));
        }
        xml.append("</resources>\n");
        Files.createDirectories(out.getParent());
        // Leaving identical output unwritten keeps its modification time.
        if (!Files.exists(out) || !Files.readString(out).contentEquals(xml)) Files.writeString(out, xml);
    }
}
