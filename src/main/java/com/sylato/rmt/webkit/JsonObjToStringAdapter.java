/*
 * Gson deserializer that keeps any JSON value as its raw JSON text in a String field. An object
 * becomes its serialized form, a string keeps its quotes, and a Java null element yields an empty
 * string.
 */
package com.sylato.rmt.webkit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonObjToStringAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json != null ? json.toString() : "";
    }
}
