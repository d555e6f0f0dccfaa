/*
 * Holds a string array, a single string and an int array, and converts them to and from a byte
 * array. toData writes, and fromData reads back, the string array (int count then UTF strings),
 * one UTF string, then the int array (int count then ints), all through ArrayUtils. The two
 * methods must keep this field order in step, or reads will misalign.
 */
package com.ixlalia.crackdef.data;

import com.ixlalia.crackdef.utils.ArrayUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CiYuInfo {
	public String[] ciyu;
	public String rightChar;
	public int[] errorIndexs;

	/**
	 * Returns null for null input or on any IOException, including truncated data, so a partly
	 * read object is never returned.
	 */
	public static CiYuInfo fromData(byte[] data) {
		CiYuInfo info = null;
		ByteArrayInputStream inputStream = null;
		DataInputStream dataInputStream = null;
		if (data != null) {
			try {
				inputStream = new ByteArrayInputStream(data);
				dataInputStream = new DataInputStream(inputStream);				
				info = new CiYuInfo();
				info.ciyu = ArrayUtils.readStringArray(dataInputStream);
				info.rightChar = dataInputStream.readUTF();
				info.errorIndexs = ArrayUtils.readIntArray(dataInputStream);
			} catch (IOException e) {
				e.printStackTrace();
				info = null;
			}finally{
				ArrayUtils.close(dataInputStream);
				ArrayUtils.close(inputStream);
			}
		}
		return info;
	}

	@SuppressWarnings("resource")
	public byte[] toData(){
		byte[] data = null;
		ByteArrayOutputStream outputStream = null;
		DataOutputStream stream = null;
		try {
			outputStream = new ByteArrayOutputStream();
			stream = new DataOutputStream(outputStream);
			ArrayUtils.writeStringArray(ciyu, stream);
			stream.writeUTF(rightChar);
			ArrayUtils.writeIntArray(errorIndexs, stream);
			// DataOutputStream passes writes straight to the byte stream, so the bytes are
			// complete here without a flush, before finally closes anything.
			data = outputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			ArrayUtils.close(outputStream);
			ArrayUtils.close(stream);
		}
		return data;
	}
	
}
