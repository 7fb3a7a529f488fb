// Stand-in for the Bukkit server API (stubs/, see README): only what this project and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Top-level keys and their values; a key that is not set reads its default. */
public abstract class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    final Map<String, Object> defaults = new LinkedHashMap<>();

    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean isSet(String path) {
        return values.containsKey(path);
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public abstract void save(File file) throws IOException;
}
