// Stand-in for the app's content server (not part of the app): answers the caption and emoji API,
// serves the template JSON files and libvideokit.zip, all built from the files of a data folder.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Data layout: Caption/categories/&lt;name&gt;/*.txt (one caption per file), Caption/templates/*.json
 * (LongCaptions), Emoji/categories/&lt;name&gt;/*.json (stickers), Emoji/tags.txt (ShortCaptions, one
 * a line), ffmpeg/&lt;ABI&gt;/libvideokit.so (zipped on request). Templates are served as json/&lt;file name&gt;.
 */
public class ContentServer extends NanoHTTPD {
    private final File data;
    private final Gson gson = new Gson();

    /** Port 0 takes any free port; see getBaseUrl() once started. */
    public ContentServer(File dataDir, int port) {
        super("127.0.0.1", port);
        data = dataDir;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("Content server at " + server.getBaseUrl());
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            // The body must be read, or the next request on a kept-alive connection breaks
            session.parseBody(new HashMap<String, String>());
            String[] seg = session.getUri().replaceAll("^/+", "").split("/");
            if (seg.length == 2 && seg[0].equals("Caption")) {
                return json(gson.toJson(captions()).getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 2 && seg[0].equals("Emoji")) {
                return json(gson.toJson(emojis()).getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 2 && seg[0].equals("json")) {
                File file = template(seg[1]);
                if (file != null) {
                    return json(Files.readAllBytes(file.toPath()));
                }
            } else if (seg.length == 3 && seg[0].equals("ffmpeg") && seg[2].equals("libvideokit.zip")
                    && new File(data, "ffmpeg/" + seg[1] + "/libvideokit.so").isFile()) {
                byte[] zip = zip(new File(data, "ffmpeg/" + seg[1] + "/libvideokit.so"));
                return newFixedLengthResponse(Response.Status.OK, "application/zip", new ByteArrayInputStream(zip), zip.length);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }

    private Response json(byte[] bytes) {
        return newFixedLengthResponse(Response.Status.OK, "application/json", new ByteArrayInputStream(bytes), bytes.length);
    }

    private Map<String, Object> captions() throws IOException {
        List<Object> categories = new ArrayList<>();
        for (File folder : list(new File(data, "Caption/categories"))) {
            List<String> texts = new ArrayList<>();
            for (File file : list(folder)) {
                texts.add(read(file).trim());
            }
            categories.add(category("caption_cat_", categories.size() + 1, folder.getName(), texts));
        }
        List<Object> longCaptions = new ArrayList<>();
        for (File file : list(new File(data, "Caption/templates"))) {
            longCaptions.add(map("long_cap_id", "" + (longCaptions.size() + 1), "longcap_jsondata", "json/" + file.getName()));
        }
        return map("Categories", categories, "LongCaptions", longCaptions);
    }

    private Map<String, Object> emojis() throws IOException {
        List<Object> categories = new ArrayList<>();
        int id = 0;
        for (File folder : list(new File(data, "Emoji/categories"))) {
            String catId = "" + (categories.size() + 1);
            List<Object> stickers = new ArrayList<>();
            for (File file : list(folder)) {
                // The app matches a font file whose path contains this name
                JsonObject lottie = gson.fromJson(read(file), JsonObject.class);
                String font = lottie.getAsJsonObject("fonts").getAsJsonArray("list").get(0).getAsJsonObject().get("fFamily").getAsString();
                stickers.add(map("id", "" + (++id), "emoji_cat_id", catId, "emoji_jsondata", "json/" + file.getName(), "emoji_font_name", font));
            }
            categories.add(category("emoji_cat_", categories.size() + 1, folder.getName(), stickers));
        }
        List<Object> tags = new ArrayList<>();
        for (String line : read(new File(data, "Emoji/tags.txt")).split("\n")) {
            if (!line.trim().isEmpty()) {
                tags.add(map("short_cap_id", "" + (tags.size() + 1), "short_cap", line.trim()));
            }
        }
        return map("Categories", categories, "ShortCaptions", tags);
    }

    private static Map<String, Object> category(String prefix, int index, String name, List<?> items) {
        return map(prefix + "id", "" + index, prefix + "name", name, prefix + "priority", "" + index, "data", items);
    }

    /** The template file of that name, looked up among the caption and sticker templates. */
    private File template(String name) {
        List<File> folders = new ArrayList<>(list(new File(data, "Emoji/categories")));
        folders.add(new File(data, "Caption/templates"));
        for (File folder : folders) {
            for (File file : list(folder)) {
                if (file.getName().equals(name) && file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    private static byte[] zip(File so) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(so.getName()));
            out.write(Files.readAllBytes(so.toPath()));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static List<File> list(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
