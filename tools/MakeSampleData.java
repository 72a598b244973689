// Makes the small sample catalogue that the local server (stubs/localserver) serves and the app's
// bundled catalogue files, in the formats the app's loaders read:
//  - resources/incolor_0_9_9.json.zip: the zipped JSON catalogue (books, artists, pages, activities,
//    choice, unlock_tag) of RemoteDataSource and Main2RemoteStaticDataSource, with per picture the art
//    (line art), idx (one colour per region) and thumb images and assets/coverSvg/<name>.zip (the
//    SVG outline as first entry);
//  - public/incolor{,-medium,-small}.json.zip: the same pictures in the older gallery's catalogue
//    (RemoteDataSource2, one file per screen size), whose images are whole addresses;
//  - public/<name>.zip for the colour-by-number screens: <name>.csv (region table) and <name>.webp
//    (index image), both DES-encrypted with the key the code holds (IoUtils.desCipher, UtilsKt),
//    <name>.svg (outline) and the optional <name>-color.webp; public/<name>.webp thumbnails and the
//    theme images public/shapes(-large).webp; the category pictures basic-1..10 have only these two;
//  - src/main/assets/patch: cbn.bin, cbn_lang.bin, cbn_themes.txt, cbn_init.txt (the bundled
//    colour-by-number catalogue of ColorByNumberDataSource) and pickups.json.
// Images are PNG data (BitmapFactory reads them by content, whatever the file is named).
// Run from the project root: java tools/MakeSampleData.java
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class MakeSampleData {
    static final int SIZE = 128;
    static final long CREATED = 1600000000000L;
    static final long CATEGORY_CREATED = 1553900000000L;
    static final File DATA = new File("stubs/data");
    static final File PATCH = new File("src/main/assets/patch");

    record Region(Shape shape, int color, String svg) {}

    record Picture(String name, List<Region> regions, int background, boolean texture, boolean page, int size) {
        Picture(String name, List<Region> regions, int background, boolean texture, boolean page) {
            this(name, regions, background, texture, page, SIZE);
        }
    }

    static Region rect(int x, int y, int w, int h, int color) {
        return new Region(new Rectangle2D.Float(x, y, w, h), color,
                String.format("<rect x=\"%d\" y=\"%d\" width=\"%d\" height=\"%d\"/>", x, y, w, h));
    }

    static Region circle(int cx, int cy, int r, int color) {
        return new Region(new Ellipse2D.Float(cx - r, cy - r, 2 * r, 2 * r), color,
                String.format("<circle cx=\"%d\" cy=\"%d\" r=\"%d\"/>", cx, cy, r));
    }

    static Region triangle(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
        Path2D.Float p = new Path2D.Float();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        p.lineTo(x3, y3);
        p.closePath();
        return new Region(p, color, String.format("<path d=\"M%d %dL%d %dL%d %dZ\"/>", x1, y1, x2, y2, x3, y3));
    }

    public static void main(String[] args) throws Exception {
        List<Picture> pictures = List.of(
                new Picture("sample-circle", List.of(circle(52, 56, 32, 0xF2C84B), rect(92, 84, 24, 24, 0xE5533D)), 0x9CD3F0, false, true),
                // At 512 px, so that a painted work's paint file reaches the 1 KB the loader asks for.
                new Picture("sample-house", List.of(rect(0, 416, 512, 96, 0x6AB04C), rect(112, 240, 288, 176, 0xF0D9A8),
                        triangle(80, 240, 256, 80, 432, 240, 0xC0392B), rect(224, 304, 64, 112, 0x7B4F2C)), 0xBFE3F5, false, false, 512),
                new Picture("sample-flower", List.of(circle(64, 50, 12, 0xF7D038), circle(38, 50, 12, 0xE86FA5),
                        circle(90, 50, 12, 0xE86FA5), circle(64, 24, 12, 0xE86FA5), circle(64, 76, 12, 0xE86FA5),
                        rect(61, 88, 6, 32, 0x4E9A3A)), 0xFFF6E0, true, false));
        for (Picture p : pictures) {
            writePicture(p);
        }
        // The event page of the home list's banner ("activities").
        Picture event = new Picture("sample-balloon", List.of(circle(64, 50, 30, 0xE5533D),
                triangle(58, 80, 70, 80, 64, 90, 0xE5533D), rect(63, 90, 2, 30, 0x555555)), 0xDFF2E1, false, true);
        writePicture(event);
        byte[] house = png(render(pictures.get(1), true, true));
        put("resources/banner/shapes.png", house);
        put("public/shapes.webp", house);
        put("public/shapes-large.webp", house);

        // The catalogue: one book of two pictures (one free by unlock_tag, one for subscribers),
        // one page that an ad unlocks (choice.ad), two daily gifts and one event page (activities).
        String json = "{\"unlock_tag\":[\"sample-house\"],\"choice\":{\"ad\":[\"sample-circle\"],\"sub\":[]},"
                + "\"books\":[{\"id\":1,\"name\":\"Shapes\",\"cover\":\"resources%2Fcover%2Fshapes-cover.png\","
                + "\"createdAt\":" + CREATED + ",\"updatedAt\":" + CREATED + ",\"seriesId\":1,\"accessFlag\":1,"
                + "\"tags\":\"creative\",\"patterns\":[" + entry("sample-house", "assets%2Fart", "") + ","
                + entry("sample-flower", "assets%2Fart", "") + "]}],\"artists\":[],"
                + "\"pages\":[" + entry("sample-circle", "assets%2Fpage%2Fart", ",\"tags_\":\"creative(1)\"") + ","
                // The daily gifts of the pickup page (gifttag): the page and the event picture again.
                + entry("sample-circle", "assets%2Fpage%2Fart", ",\"gifttag\":\"1\"") + ","
                + entry("sample-balloon", "assets%2Fpage%2Fart", ",\"gifttag\":\"1\"") + "],"
                + "\"activities\":[" + entry("sample-balloon", "assets%2Fpage%2Fart", "") + "]}";
        put("resources/incolor_0_9_9.json.zip", zip("incolor_0_9_9.json", json.getBytes(StandardCharsets.UTF_8)));

        // The older gallery (RemoteDataSource2): its home banner takes the last five books, so five
        // books: "Shapes" with the two book pictures, then one a picture. Addresses are the storage
        // objects' (LocalServer points them at itself).
        StringBuilder old = new StringBuilder("{\"top\":[],\"books\":[");
        String[][] oldBooks = {{"Shapes", "assets%2Fart%2Fsample-house", "assets%2Fart%2Fsample-flower"},
                {"House", "assets%2Fart%2Fsample-house"}, {"Flower", "assets%2Fart%2Fsample-flower"},
                {"Circle", "assets%2Fpage%2Fart%2Fsample-circle"}, {"Balloon", "assets%2Fpage%2Fart%2Fsample-balloon"}};
        for (int i = 0; i < oldBooks.length; i++) {
            old.append(i > 0 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"").append(oldBooks[i][0])
                    .append("\",\"cover\":\"").append(storage("resources%2Fbanner%2Fshapes.png")).append("\",\"bg\":\"")
                    .append(storage("resources%2Fbanner%2Fshapes.png")).append("\",\"createdAt\":").append(CREATED + i)
                    .append(",\"updatedAt\":").append(CREATED).append(",\"series\":\"").append(oldBooks[i][0])
                    .append("\",\"seriesId\":").append(i + 1).append(",\"accessFlag\":1,\"tags\":\"creative\",\"patterns\":[");
            for (int j = 1; j < oldBooks[i].length; j++) {
                String name = oldBooks[i][j].substring(oldBooks[i][j].lastIndexOf("%2F") + 3);
                old.append(j > 1 ? "," : "").append("{\"name\":\"").append(name).append("\",\"art\":\"")
                        .append(storage(oldBooks[i][j] + ".webp")).append("\",\"idx\":\"")
                        .append(storage("resources%2Flarge%2Findex%2F" + name + ".webp")).append("\",\"thumb\":\"")
                        .append(storage("resources%2Flarge%2Fthumb%2F" + name + ".webp")).append("\",\"createdAt\":")
                        .append(CREATED).append(",\"updatedAt\":").append(CREATED).append('}');
            }
            old.append("]}");
        }
        old.append("]}");
        for (String suffix : new String[] {"", "-medium", "-small"}) {
            put("public/incolor" + suffix + ".json.zip", zip("incolor" + suffix + ".json", old.toString().getBytes(StandardCharsets.UTF_8)));
        }

        // The category pictures of colour by number (only their thumbnail and .zip): ten, as its
        // first run reads the tenth newest; basic-1 is the newest.
        List<Picture> basics = new ArrayList<>();
        int[] colors = {0xE5533D, 0x6AB04C, 0x3D7EE5, 0xE86FA5, 0x7B4F2C, 0x4E9A3A, 0xC0392B, 0x8E5BD1, 0x2BA3A0, 0xF08A24};
        for (int i = 0; i < colors.length; i++) {
            // A square frame around a circle, a square or a triangle, growing with i.
            int h = 16 + i * 4;
            Region inner = i % 3 == 0 ? circle(64, 64, h, 0xF2C84B) : i % 3 == 1 ? rect(64 - h, 64 - h, 2 * h, 2 * h, 0xF2C84B)
                    : triangle(64 - h, 64 + h, 64, 64 - h, 64 + h, 64 + h, 0xF2C84B);
            basics.add(new Picture("basic-" + (i + 1), List.of(rect(8, 8, 112, 112, colors[i]), inner), 0x9CD3F0, false, true));
            writeNumbered(basics.get(i));
        }

        // The bundled colour-by-number catalogue: one theme ("internal", so the first run takes it)
        // and one category, "Basics", dated before the loader's startTime (2019-03-31), as are its pictures
        // (the loader gives basic-3, a name ending in "-3", an ad lock).
        String cbn = "{\"themes\":[{\"name\":\"Shapes\",\"thumb\":\"shapes\",\"bgColor\":\"#FFF6E0\",\"pics\":["
                + cbnPics(pictures, CREATED, 0) + "]}],\"categories\":[{\"name\":\"Basics\",\"createdAt\":" + CATEGORY_CREATED
                + ",\"updatedAt\":" + CATEGORY_CREATED + ",\"pics\":[" + cbnPics(basics, CATEGORY_CREATED, 1000) + "]}]}";
        PATCH.mkdirs();
        Files.write(new File(PATCH, "cbn.bin").toPath(), zip("cbn.json", cbn.getBytes(StandardCharsets.UTF_8)));
        Files.write(new File(PATCH, "cbn_lang.bin").toPath(), zip("cbn_lang.json",
                "{\"Shapes\":{\"de\":\"Formen\",\"fr\":\"Formes\"}}".getBytes(StandardCharsets.UTF_8)));
        Files.writeString(new File(PATCH, "cbn_themes.txt").toPath(), "shapes,internal\n");
        Files.writeString(new File(PATCH, "cbn_init.txt").toPath(), "sample-house\n");
        // The bundled pickups: the ad page is also the editors' pick of the library's first page.
        Files.writeString(new File(PATCH, "pickups.json").toPath(), "[" + entry("sample-circle", "assets%2Fpage%2Fart", ",\"ad\":true") + "]\n");
    }

    /** The colour-by-number catalogue's pictures, the first dated created, each next step ms older. */
    static String cbnPics(List<Picture> pictures, long created, long step) {
        StringBuilder pics = new StringBuilder();
        for (Picture p : pictures) {
            long at = created - pictures.indexOf(p) * step;
            pics.append(pics.length() > 0 ? "," : "").append("{\"name\":\"").append(p.name)
                    .append("\",\"createdAt\":").append(at).append(",\"updatedAt\":").append(at).append('}');
        }
        return pics.toString();
    }

    static String entry(String name, String artFolder, String extra) {
        return "{\"name\":\"" + name + "\",\"art\":\"" + artFolder + "%2F" + name + ".webp\","
                + "\"idx\":\"resources%2Flarge%2Findex%2F" + name + ".webp\",\"thumb\":\"resources%2Flarge%2Fthumb%2F"
                + name + ".webp\",\"createdAt\":" + CREATED + ",\"updatedAt\":" + CREATED + ",\"ration\":1" + extra + "}";
    }

    static String storage(String object) {
        return "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/" + object + "?alt=media";
    }

    static void writePicture(Picture p) throws Exception {
        String n = p.name;
        byte[] thumb = png(render(p, true, true));
        put((p.page ? "assets/page/art/" : "assets/art/") + n + ".webp", png(render(p, false, true)));
        put("resources/large/index/" + n + ".webp", png(index(p)));
        put("resources/large/thumb/" + n + ".webp", thumb);
        put("assets/coverSvg/" + n + ".zip", zip(n + ".svg", svg(p).getBytes(StandardCharsets.UTF_8)));
        writeNumbered(p);
    }

    /** A colour-by-number picture on the local server: public/<name>.webp (thumbnail) and .zip. */
    static void writeNumbered(Picture p) throws Exception {
        String n = p.name;
        BufferedImage index = index(p);
        byte[] indexPng = png(index);
        String svg = svg(p);
        put("public/" + n + ".webp", png(render(p, true, true)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            add(z, n + ".csv", des(csv(p, index).getBytes(StandardCharsets.US_ASCII)));
            add(z, n + ".webp", des(indexPng));
            add(z, n + ".svg", svg.getBytes(StandardCharsets.UTF_8));
            if (p.texture) {
                add(z, n + "-color.webp", png(render(p, true, false)));
            }
        }
        put("public/" + n + ".zip", bytes.toByteArray());
    }

    /** Region i (1 = background) has the index colour R = i, G = 0, B = 0. */
    static BufferedImage index(Picture p) {
        BufferedImage img = new BufferedImage(p.size, p.size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFF010000, true));
        g.fillRect(0, 0, p.size, p.size);
        for (int i = 0; i < p.regions.size(); i++) {
            g.setColor(new Color(0xFF000000 | (i + 2) << 16, true));
            g.fill(p.regions.get(i).shape);
        }
        g.dispose();
        return img;
    }

    /** Header: source w,h, index w,h, outline w,h, minRadius[, texture]; then per region:
     *  hexId, hexRGB, labelX, labelY, size (inscribed radius), left, top, width, height. */
    static String csv(Picture p, BufferedImage index) {
        StringBuilder sb = new StringBuilder();
        sb.append(p.size).append(',').append(p.size).append(',').append(p.size).append(',').append(p.size).append(',')
                .append(p.size).append(',').append(p.size).append(",4").append(p.texture ? ",texture" : "").append('\n');
        for (int r = 1; r <= p.regions.size() + 1; r++) {
            int key = 0xFF000000 | r << 16;
            int color = r == 1 ? p.background : p.regions.get(r - 2).color;
            int left = p.size, top = p.size, right = -1, bottom = -1, bestX = 0, bestY = 0, best = -1;
            for (int y = 0; y < p.size; y++) {
                for (int x = 0; x < p.size; x++) {
                    if (index.getRGB(x, y) != key) {
                        continue;
                    }
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                    int d = distance(index, x, y, key);
                    if (d > best) {
                        best = d;
                        bestX = x;
                        bestY = y;
                    }
                }
            }
            sb.append(String.format("%02X00,%06X,%d,%d,%d,%d,%d,%d,%d\n", r, color, bestX, bestY, best,
                    left, top, right - left + 1, bottom - top + 1));
        }
        return sb.toString();
    }

    /** Distance from (x, y) to the nearest pixel of another region (the image edge counts). */
    static int distance(BufferedImage index, int x, int y, int key) {
        for (int d = 1; ; d++) {
            for (int i = -d; i <= d; i++) {
                if (other(index, x + i, y - d, key) || other(index, x + i, y + d, key)
                        || other(index, x - d, y + i, key) || other(index, x + d, y + i, key)) {
                    return d;
                }
            }
        }
    }

    static boolean other(BufferedImage index, int x, int y, int key) {
        return x < 0 || y < 0 || x >= index.getWidth() || y >= index.getHeight() || index.getRGB(x, y) != key;
    }

    static String svg(Picture p) {
        StringBuilder sb = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + p.size + "\" height=\""
                + p.size + "\" viewBox=\"0 0 " + p.size + " " + p.size + "\">\n<g fill=\"none\" stroke=\"#000000\" stroke-width=\"2\">\n");
        for (Region r : p.regions) {
            sb.append(r.svg).append('\n');
        }
        return sb.append("</g>\n</svg>\n").toString();
    }

    /** The picture coloured (fill) and/or its outlines (line). */
    static BufferedImage render(Picture p, boolean fill, boolean line) {
        BufferedImage img = new BufferedImage(p.size, p.size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (fill) {
            g.setColor(new Color(p.background));
            g.fillRect(0, 0, p.size, p.size);
            for (Region r : p.regions) {
                g.setColor(new Color(r.color));
                g.fill(r.shape);
            }
        }
        if (line) {
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(2));
            for (Region r : p.regions) {
                g.draw(r.shape);
            }
        }
        g.dispose();
        return img;
    }

    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** DES with the key the app's code holds (IoUtils.desCipher, UtilsKt: eight zero bytes). */
    static byte[] des(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[8], "DES"));
        return cipher.doFinal(plain);
    }

    static byte[] zip(String entry, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            add(z, entry, content);
        }
        return bytes.toByteArray();
    }

    static void add(ZipOutputStream z, String name, byte[] content) throws Exception {
        ZipEntry e = new ZipEntry(name);
        e.setTime(CREATED);
        z.putNextEntry(e);
        z.write(content);
        z.closeEntry();
    }

    static void put(String path, byte[] bytes) throws Exception {
        File f = new File(DATA, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }
}
