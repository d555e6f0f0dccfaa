/*
 * Static helpers for closing streams quietly, joining strings, and reading and writing
 * length-prefixed String and int arrays on Data streams. Each write method emits an int count and
 * then the elements, which the matching read method consumes in the same order.
 */
package com.ixlalia.crackdef.utils;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ArrayUtils {
	/**
	 * Ignores null and only logs an IOException from close, so it can sit in finally blocks
	 * without throwing.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Concatenates with no separator, e.g. {"ab","c"} gives "abc"; a null array gives null, an
	 * empty array gives "", and a null element appends "null".
	 */
	public static String stringArrayToAtring(String[] datas) {
		if (datas == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < datas.length; j++) {
			sb.append(datas[j]);
		}
		return sb.toString();
	}

	public static String[] readStringArray(DataInputStream stream)
			throws IOException {
		// A negative count makes the allocation throw NegativeArraySizeException, which is not an
		// IOException.
		int count = stream.readInt();
		String[] datas = new String[count];
		for (int j = 0; j < count; j++) {
			datas[j] = stream.readUTF();
		}
		return datas;
	}

	public static void writeStringArray(String[] datas, DataOutputStream stream)
			throws IOException {
		// A null array is written as count 0, so it reads back as an empty array.
		if (datas == null) {
			stream.writeInt(0);
			return;
		}

		int count = datas.length;
		stream.writeInt(count);
		for (int j = 0; j < count; j++) {
			stream.writeUTF(datas[j]);
		}
	}

	public static int[] readIntArray(DataInputStream stream) throws IOException {
		int count = stream.readInt();
		int[] datas = new int[count];
		for (int j = 0; j < count; j++) {
			datas[j] = stream.readInt();
		}
		return datas;
	}

	public static void writeIntArray(int[] datas, DataOutputStream stream)
			throws IOException {
		if (datas == null) {
			stream.writeInt(0);
			return;
		}

		int count = datas.length;
		stream.writeInt(count);
		for (int j = 0; j < count; j++) {
			stream.writeInt(datas[j]);
		}
	}
	
}
