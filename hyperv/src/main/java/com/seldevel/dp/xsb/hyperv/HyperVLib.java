/*
 * Binds the native HyperVLib module, loaded once when the class initialises, and exposes its
 * readDisk call.
 */
package com.seldevel.dp.xsb.hyperv;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HyperVLib {
	private static final String NativeLibraryModuleName = "HyperVLib";

	private static final Logger logger = LoggerFactory.getLogger(HyperVLib.class);

	static {
		try {
			System.loadLibrary(NativeLibraryModuleName);

		} catch (Exception e) {
			logger.info("Unable to load native library module: {}. Exception: {}", NativeLibraryModuleName,
					e.toString());
		}
	}

	/**
	 * Implemented in the native module; the caller supplies the byte buffer.
	 */
	public static native long readDisk(String path, long offset, long length, byte[] buffer) throws Exception;
}
