package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in backend: its parameters (query, then form / JSON / multipart body; a later value of a key
 * wins), uploaded files, the signed-in user and helpers that check what the user may do.
 */
public class Call {
    /** A refused request: answered as success=false with this message. */
    public static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    final Store store;
    final HttpExchange exchange;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The JSON body, when there is one. */
    JsonObject json;
    Store.User user;
    String token;
    /** Message of a successful answer. */
    String message = "操作成功";

    Call(Store store, HttpExchange exchange) throws Exception {
        this.store = store;
        this.exchange = exchange;
        decode(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String rawType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String type = rawType.toLowerCase();
        if (type.startsWith("application/json") && body.length > 0) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("请求格式错误");
            }
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, rawType.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            decode(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void decode(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, head).contains("filename=")) {
                files.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void put(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /** The parameter's last value, or null. */
    public String p(String key) {
        List<String> values = params.get(key);
        return values == null ? null : values.get(values.size() - 1);
    }

    /** The parameter, or null when absent or empty. */
    public String opt(String key) {
        String value = p(key);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** The parameter; refuses the request with the message when it is absent or empty. */
    public String need(String key, String failMessage) {
        String value = opt(key);
        if (value == null) {
            throw fail(failMessage);
        }
        return value;
    }

    public int num(String key, int otherwise) {
        String value = opt(key);
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw fail("参数" + key + "格式错误");
        }
    }

    /** Every parameter with its last value. */
    public Map<String, Object> all() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : params.keySet()) {
            map.put(key, p(key));
        }
        return map;
    }

    public static Fail fail(String message) {
        return new Fail(message);
    }

    /** The tenant named by tenant_id, in which the user must be an approved member. */
    public Store.Tenant tenant() {
        return tenant(need("tenant_id", "请先选择组织"), false);
    }

    public Store.Tenant tenant(String tenantId, boolean admin) {
        Store.Tenant t = store.tenants.get(tenantId);
        if (t == null || t.cancelled) {
            throw fail("组织不存在或已注销");
        }
        Store.Member m = store.member(t.id, user.id);
        if (m == null || m.auditState != 1) {
            throw fail("您不是该组织的成员");
        }
        if (admin && m.isAdmin != 1) {
            throw fail("只有组织管理员可以操作");
        }
        return t;
    }

    /** Checks the SMS / e-mail code last sent to the target. */
    public void checkCode(String target, String code) {
        if (!code.equals(store.codes.get(target))) {
            throw fail("验证码错误");
        }
    }

    /**
     * Stores the image sent under the key (a multipart file, or a base64 form value, with or without a
     * data: prefix) and returns its URL.
     */
    public String saveImage(String key) {
        byte[] image = files.get(key);
        if (image == null) {
            String base64 = need(key, "请选择图片");
            try {
                image = java.util.Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw fail("图片数据错误");
            }
        }
        String ext = image.length < 12 ? null
                : image[0] == (byte) 0xFF && image[1] == (byte) 0xD8 ? "jpg"
                : image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G' ? "png"
                : image[0] == 'G' && image[1] == 'I' && image[2] == 'F' ? "gif"
                : image[8] == 'W' && image[9] == 'E' && image[10] == 'B' && image[11] == 'P' ? "webp" : null;
        if (ext == null) {
            throw fail("不支持的图片格式");
        }
        String name = java.util.UUID.randomUUID() + "." + ext;
        store.files.put(name, image);
        return fileUrl(name);
    }

    /** Public URL of a stored file, on the host the request came in by. */
    public String fileUrl(String name) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/api/" + Backend.FILES + name;
    }
}
