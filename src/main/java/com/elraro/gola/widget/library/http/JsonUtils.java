/*
 * Provides lazily built, shared Gson instances and a fastjson passthrough for parsing JSON.
 * getGson builds a lenient, null-serializing, pretty-printing Gson with HTML escaping off and an
 * int adapter that turns non-numeric values into 0. getJson builds a second lenient Gson that
 * takes field names from the ParamNames annotation through AnnotateNaming. Each instance is cached
 * in a static field on its first call and reused after that.
 */
package com.elraro.gola.widget.library.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON工具类
 *
*/
public class JsonUtils {
	
	/**
	 * Filled by getGson on first use. Because the field is public, any non-null value assigned
	 * here is returned as is and never rebuilt.
	 */
	public static Gson gson;

	private static Gson annotatedGson;

	/**
	 * Runtime retention lets AnnotateNaming read the value by reflection while Gson maps a field.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ParamNames {
		public String value();
	}

	public static class AnnotateNaming implements FieldNamingStrategy {
		private AnnotateNaming() {
		}

		@Override
		public String translateName(Field f) {
			// A field without ParamNames keeps its Java name: userId maps to "userId", while
			// @ParamNames("user_id") maps it to "user_id".
			ParamNames a = f.getAnnotation(ParamNames.class);
			if (a == null) {
				return FieldNamingPolicy.IDENTITY.translateName(f);
			}
			return a.value();
		}
	}

	public static Gson getGson() {
		if (gson == null) {

			gson = new GsonBuilder()
					.setLenient()
					.enableComplexMapKeySerialization()
					.serializeNulls()
					.setPrettyPrinting()
					.disableHtmlEscaping()
					.registerTypeAdapter(int.class, new JsonDeserializer<Integer>() {
						@Override
						public Integer deserialize(
								JsonElement json, Type typeOfT, JsonDeserializationContext context)
								throws JsonParseException {
							// A value such as "abc" for an int field makes getAsInt throw
							// NumberFormatException, so the field gets 0 instead of the whole
							// parse failing.
							try {
								return json.getAsInt();
							} catch (NumberFormatException e) {
								return 0;
							}
						}
					}).create();
		}
		return gson;
	}

	public static JSONObject parseObject(String json) {
		return JSON.parseObject(json);
	}

	/**
	 * Uses the getGson instance, so ParamNames annotations are ignored here.
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		return getGson().fromJson(json, classOfT);
	}

	/**
	 * Unlike getGson, this instance has no int fallback and no pretty printing, and it keeps HTML
	 * escaping.
	 */
	public static Gson getJson() {
		if (annotatedGson == null) {
			GsonBuilder abuilder = new GsonBuilder();
			abuilder.setLenient();
			abuilder.setFieldNamingStrategy(new AnnotateNaming());
			abuilder.serializeNulls();
			annotatedGson = abuilder.create();
		}

		return annotatedGson;
	}

}
