// Stand-in for the renamed com.google.gson.Gson: hands on to the real gson, keying fields by
// ar.c_2 and keeping only fields marked ar.a_2 (the renamed @SerializedName and @Expose).
package aq;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

import ar.a_2;
import ar.c_2;

public class k_2 {
    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    c_2 name = f.getAnnotation(c_2.class);
                    return name != null ? name.a() : f.getName();
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(a_2.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            })
            .create();

    /** toJson */
    public String b(Object src) {
        return gson.toJson(src);
    }

    /** fromJson */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
