// Stand-in for Firebase Realtime Database, written for this project: helpers for the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * The tree is immutable: a node is null (absent), a Long, Double, String, Boolean, or a non-empty
 * TreeMap of child nodes. A write copies the maps along its path and shares everything else, so a
 * snapshot can keep a node without copying it.
 */
final class Nodes {
    private static final Pattern INT_KEY = Pattern.compile("0|-?[1-9][0-9]{0,9}");

    /** Keys that are 32-bit integers come first, in numeric order, then the other keys as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private Nodes() {}

    private static Long intKey(String key) {
        if (!INT_KEY.matcher(key).matches()) return null;
        long n = Long.parseLong(key);
        return n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? n : null;
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    static Object read(Object node, String path) {
        for (String s : segments(path)) node = children(node).get(s);
        return node;
    }

    /** Returns a new node equal to {@code node} with {@code value} (already normalized) placed at the path. */
    static Object write(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children(node));
        String key = path.get(depth);
        Object child = write(copy.get(key), path, depth + 1, value);
        if (child == null) copy.remove(key); else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /** Turns an app value into a tree node: numbers to Long/Double, lists and objects to maps. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        // Uses this device's clock; with the real client, the server puts its own time in place of
        // TIMESTAMP.
        if (ServerValue.TIMESTAMP.equals(value)) return System.currentTimeMillis();
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), e.getValue());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) put(map, String.valueOf(i), list.get(i));
        } else {
            // Reads only public fields; the real client also reads public getters and skips
            // members marked @Exclude.
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    put(map, f.getName(), f.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object node = normalize(value);
        if (node != null) map.put(key, node);
    }

    /** A mutable copy in plain Java types, as DataSnapshot.getValue() hands out. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children(node).entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    /** Reads a node as {@code type}; primitive types give their boxed value, an absent node gives null. */
    static Object convert(Object node, Class<?> type) {
        if (node == null) return null;
        if (type == Object.class) return toPlain(node);
        if (type == String.class || type == Boolean.class || type == boolean.class) {
            if ((type == String.class ? String.class : Boolean.class).isInstance(node)) return node;
        } else if (node instanceof Number) {
            Number n = (Number) node;
            // A value outside the int range wraps here, while the real client throws instead.
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
        } else if (node instanceof Map && !type.isPrimitive() && !Number.class.isAssignableFrom(type)) {
            return toObject(children(node), type);
        }
        throw new IllegalArgumentException("Failed to convert a value of type "
                + node.getClass().getName() + " to " + type.getName());
    }

    /** Builds a model object with its no-arg constructor and fills its public fields by name. */
    private static Object toObject(Map<String, Object> node, Class<?> type) {
        try {
            Object obj = type.getDeclaredConstructor().newInstance();
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) continue;
                Object child = node.get(f.getName());
                // A List or Map field has no constructor to call, so converting into it throws
                // here; the real client builds such fields.
                if (child != null) f.set(obj, convert(child, f.getType()));
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot build " + type.getName() + " from the database", e);
        }
    }

    /** Query order of child values: absent, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }
}
