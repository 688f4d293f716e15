package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

import com.google.gson.annotations.SerializedName;
import mapping.FieldName;

/**
 * Converts the web-service objects to and from JSON. The key of a field is its FieldName (value,
 * else name), else its SerializedName value, else the field name itself.
 */
public class JsonConverter {

    private static final FieldNamingStrategy NAMING = new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            FieldName fieldName = f.getAnnotation(FieldName.class);
            if (fieldName != null) {
                if (fieldName.value().length() > 0) {
                    return fieldName.value();
                }
                if (fieldName.name().length() > 0) {
                    return fieldName.name();
                }
            }
            SerializedName serialized = f.getAnnotation(SerializedName.class);
            if (serialized != null && serialized.value().length() > 0) {
                return serialized.value();
            }
            return f.getName();
        }
    };

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(NAMING).create();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
