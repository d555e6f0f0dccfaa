/*
 * Abstract base for models that convert to and from org.json objects. Subclasses supply toJson and
 * parseFields; the static helpers create instances by reflection and fill them from JSON, and
 * convert lists of models to and from JSON arrays. Failures are logged and become null results or
 * skipped items instead of exceptions.
 */
package com.ixlalia.rank.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel implements Serializable {
	private static final long serialVersionUID = -5951264999900393983L;

	public abstract JSONObject toJson() throws JSONException;
	
	protected abstract void parseFields(JSONObject json);

	/**
	 * Returns null for null input or for text that does not parse as a JSON object.
	 */
	public static <T extends JsonModel> T fromJsonString(Class<T> clazz,
			String jsonString) {
		T modelInstance = null;
		if (jsonString != null) {
			try {
				JSONObject json = new JSONObject(jsonString);
				modelInstance = fromJson(clazz, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return modelInstance;
	}

	public static <T extends JsonModel> T fromJson(Class<T> clazz,
			JSONObject json) {
		T modelInstance = null;
		if (json == null) {
			return modelInstance;
		}
		try {
			// Needs an accessible no-argument constructor; otherwise the reflection exception is
			// logged and null is returned.
			modelInstance = clazz.newInstance();
			modelInstance.parseFields(json);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return modelInstance;
	}

	/**
	 * A model whose toJson throws is left out of the array; datas must not be null, since size()
	 * is called on it.
	 */
	public static <K extends JsonModel> JSONArray toJsonArray(
			ArrayList<K> datas) {
		JSONArray jsonArray = new JSONArray();
		if (datas.size() > 0) {
			for (K modelItem : datas) {
				try {
					jsonArray.put(modelItem.toJson());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonArray;
	}

	/**
	 * Appends to itemList without clearing it; array slots that are not JSON objects give null
	 * from optJSONObject and are skipped.
	 */
	public static <K extends JsonModel> void fillList(JSONArray jsonArray,
			ArrayList<K> itemList, Class<K> clazz) {
		if (jsonArray == null || jsonArray.length() == 0) {
			return;
		}
		K modelItem;
		final int countLength = jsonArray.length();
		for (int j = 0; j < countLength; j++) {
			modelItem = fromJson(clazz, jsonArray.optJSONObject(j));
			if (modelItem != null) {
				itemList.add(modelItem);
			}
		}
	}

	/**
	 * Defaults to true; subclasses override it to require their fields.
	 */
	public boolean isValid() {
		return true;
	}
}
