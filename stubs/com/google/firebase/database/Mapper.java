// Stand-in for Firebase Realtime Database (no registry here serves it): converts objects to tree values and back.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mapper {

    private Mapper() {
    }

    /** To tree form: null, String, Long, Double, Boolean or a non-empty LinkedHashMap (lists become "0", "1", ... keys). */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key becomes a string through String.valueOf here, while Firebase rejects
                // maps whose keys are not strings.
                put(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                put(map, String.valueOf(i++), item);
            }
        } else if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = propertyName(method);
                if (name == null) continue;
                try {
                    put(map, name, method.invoke(value));
                } catch (Exception e) {
                    // These conversion failures throw a plain RuntimeException, while Firebase
                    // throws DatabaseException, so code catching DatabaseException will not catch
                    // them here.
                    throw new RuntimeException("Could not read property " + name + " of " + value.getClass(), e);
                }
            }
            for (Field field : value.getClass().getFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || map.containsKey(field.getName())) continue;
                try {
                    put(map, field.getName(), field.get(value));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object converted = toTree(value);
        if (converted != null) map.put(key, converted);
    }

    /** getX() / isX() (boolean) public instance getters, as property "x"; null for other methods. */
    private static String propertyName(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class) return null;
        String name = method.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            rest = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    /** Deep copy of a tree value, so a snapshot does not change with later writes. */
    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /** From tree form to the given type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromTree(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (value == null) return null;
        if (raw == Object.class) return listIfIndexed(copy(value));
        if (raw == String.class) {
            if (value instanceof String) return value;
            throw fail(value, raw);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (value instanceof Boolean) return value;
            throw fail(value, raw);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            if (!(value instanceof Number)) throw fail(value, raw);
            Number n = (Number) value;
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Long.class || raw == long.class) return n.longValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
            if (raw == Short.class || raw == short.class) return n.shortValue();
            if (raw == Byte.class || raw == byte.class) return n.byteValue();
            if (raw == Number.class) return n;
            throw fail(value, raw);
        }
        if (raw.isEnum()) {
            if (value instanceof String) return Enum.valueOf((Class<Enum>) raw, (String) value);
            throw fail(value, raw);
        }
        if (!(value instanceof Map)) throw fail(value, raw);
        Map<String, Object> map = (Map<String, Object>) value;
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                result.put(entry.getKey(), fromTree(entry.getValue(), valueType));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type itemType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> result = new ArrayList<Object>();
            for (DataSnapshot child : new DataSnapshot(null, map).getChildren()) {
                result.add(fromTree(child.getValue(Object.class), itemType));
            }
            return result;
        }
        return toBean(map, raw);
    }

    private static Object toBean(Map<String, Object> map, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Class " + type.getName()
                    + " does not define a no-argument constructor", e);
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            try {
                Method setter = findSetter(type, key);
                if (setter != null) {
                    Object converted = fromTree(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    setter.invoke(bean, converted);
                    continue;
                }
                Field field = findField(type, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(bean, fromTree(entry.getValue(), field.getGenericType()));
                }
                // Keys with no matching property are ignored.
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Could not set property " + key + " on " + type.getName(), e);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String key) {
        for (Method method : type.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length == 1
                    && method.getName().equalsIgnoreCase("set" + key)) {
                return method;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String key) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getName().equalsIgnoreCase(key)) {
                    return field;
                }
            }
        }
        return null;
    }

    /** For getValue(Object.class): maps whose keys are 0..n-1 read back as lists. */
    @SuppressWarnings("unchecked")
    private static Object listIfIndexed(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            entry.setValue(listIfIndexed(entry.getValue()));
        }
        // Only keys that are exactly 0 to size minus 1 read back as a list here. Firebase also
        // gives a list when all keys are integers and more than half the slots up to the largest
        // key hold values, filling the gaps with null. For example, keys "0" and "2" stay a map
        // here but would read back from Firebase as a three-item list.
        for (int i = 0; i < map.size(); i++) {
            if (!map.containsKey(String.valueOf(i))) return map;
        }
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < map.size(); i++) list.add(map.get(String.valueOf(i)));
        return list;
    }

    private static RuntimeException fail(Object value, Class<?> type) {
        // Firebase reports this failure as a DatabaseException, not a plain RuntimeException.
        return new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                + " to " + type.getName());
    }
}
