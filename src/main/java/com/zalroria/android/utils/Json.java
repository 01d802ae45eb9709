/*
 * Reads single fields out of JSON text, returning defaults instead of throwing, and checks whether
 * text parses. It also maps one named member to a class with Gson and counts the entries of a JSON
 * array.
 */
package com.zalroria.android.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json {
    /**
     * A missing or null field, a parse error or any other exception gives the default: "" here, 0
     * for getInt and getLong, and false for getBoolean.
     */
    public static String getString(String source, String name) {
        String value = "";
        try {
            JSONObject json = new JSONObject(source);
            if (!json.isNull(name)) {
                value = json.getString(name);
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static int getInt(String source, String name) {
        int value = 0;
        try {
            JSONObject json = new JSONObject(source);
            if (!json.isNull(name)) {
                value = json.getInt(name);
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static long getLong(String source, String name) {
        long value = 0;
        try {
            JSONObject json = new JSONObject(source);
            if (!json.isNull(name)) {
                value = json.getLong(name);
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    public static boolean getBoolean(String source, String name) {
        boolean value = false;
        try {
            JSONObject json = new JSONObject(source);
            if (!json.isNull(name)) {
                value = json.getBoolean(name);
            }
        } catch (Exception e) {
            //ignore
        }
        return value;
    }

    /**
     * Unlike the getters above, this catches nothing, so text that is not a JSON object makes it
     * throw. An absent name gives a null element, which Gson maps to null.
     */
    public static Object getObject(String source, String name, Class clazz) {
        Gson gson = new Gson();
        // get root json object
        JsonObject jsonObject = gson.fromJson(source, JsonElement.class).getAsJsonObject();
        // retrieve content json object and convert to data object
        return gson.fromJson(jsonObject.get(name), clazz);
    }

    /**
     * "[1,2,3]" gives 3. An object, invalid text or null gives 0.
     */
    public static int arrayLength(String source) {
        try {
            JSONArray array = new JSONArray(source);
            return array.length();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only a JsonSyntaxException counts as malformed. Any other throwable, or a null source, which
     * Gson parses to null, returns false.
     */
    public static boolean isMalformedJson(String source) {
        try {
            Gson gson = new Gson();
            gson.fromJson(source, Object.class);
        } catch (JsonSyntaxException ex) {
            return true;
        } catch (Throwable e) {
            return false;
        }
        return false;
    }
}
