/*
 * Gson type adapter that writes a Date as English text in UTC and reads the same shape back.
 * Converter registers it for Date, so every Date field handled there goes through this one format.
 * The formatter is built once per adapter and reused for each call.
 */
package com.pelsalia.phpdocs.utils;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GsonUTCDateAdapter implements JsonDeserializer<Date>,
        JsonSerializer<Date> {

    private final DateFormat dateFormat;
    String tag = "GsonUTCDateAdapter";

    public GsonUTCDateAdapter() {
        dateFormat = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        // Dates are formatted and parsed in UTC
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public JsonElement serialize(Date date, Type type,
            JsonSerializationContext jsonSerializationContext) {
        // The output has the day name, the day, the month abbreviation, the year, the 24-hour time
        // and the zone name, which is UTC because of the zone set above.
        return new JsonPrimitive(dateFormat.format(date));
    }

    @Override
    public Date deserialize(JsonElement jsonElement,
            Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        try {
            Log.d(tag, "deserialize input : "+jsonElement.getAsString());
            Date date = dateFormat.parse(jsonElement.getAsString());
            Log.d(tag, "deserialize output : "+date);
            return date;

        } catch (ParseException e) {
            Log.e(tag, "deserialize exp : "+e.toString());
            // Text that doesn't match the pattern ends in a JsonParseException, so Gson stops
            // reading the whole document instead of leaving the field null.
            throw new JsonParseException(e);
        }
    }
}
