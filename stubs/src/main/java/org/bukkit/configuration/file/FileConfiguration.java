// Stand-in for the Bukkit API (no registry serves it): only what CalvoVia calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings as nested maps, addressed by dotted paths. A getter returns its default only when the
 * path is absent; numbers convert between int and double.
 */
public class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> map)) {
                return null;
            }
            node = map.get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        map.put(keys[keys.length - 1], value);
    }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value == null ? def : value instanceof Number number ? number.doubleValue() : Double.parseDouble(value.toString());
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value == null ? def : value instanceof Number number ? number.intValue() : Integer.parseInt(value.toString());
    }

    public long getLong(String path, long def) {
        Object value = get(path);
        return value == null ? def : value instanceof Number number ? number.longValue() : Long.parseLong(value.toString());
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value == null ? def : Boolean.parseBoolean(value.toString());
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    /** Empty when the path is absent or not a list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }
}
